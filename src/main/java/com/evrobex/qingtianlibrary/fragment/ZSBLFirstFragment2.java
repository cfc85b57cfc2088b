/*
 * Quiz screen that steps through questions from the bundled "answer_zsbl.json", with a rotating
 * banner of notice lines and a per-user bookmark toggle. onActivityCreated loads the question
 * list, shows the question at index selectNum and fills the ViewFlipper. setNext and setAbove move
 * selectNum within bounds and redraw the three options; onClick routes taps to them, to the
 * bookmark toggle, or to highlighting the correct option. Bookmarks are stored in MySpUtils under
 * the login token as the full question list serialized to JSON. That list is seeded from the asset
 * on first use, read by setCollectData and written by setCollectClick.
 */
package com.evrobex.qingtianlibrary.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.activity.ZSBLStudyListActivity;
import com.evrobex.qingtianlibrary.activity.ZSBlLoginActivity;
import com.evrobex.qingtianlibrary.info.ZSBLAnswerAllInfo;
import com.evrobex.qingtianlibrary.utils.MyFileManager;
import com.evrobex.qingtianlibrary.utils.MySpUtils;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ZSBLFirstFragment2 extends ImmersionFragment implements View.OnClickListener {
    private View view;
    private TextView tv_answer_a;
    private TextView tv_answer_b;
    private TextView tv_answer_c;
    private TextView tv_answer_title;
    /**
     * Questions parsed from the asset; selectNum indexes into this list and runs from 0 to size-1.
     */
    private List<ZSBLAnswerAllInfo.DataBean.ListBean> answerlist;
    /**
     * Index of the current question. The title shows it one-based, so index 0 appears as "1. ".
     */
    private int selectNum = 0;
    private ImageView img_tv_collection;
    ViewFlipper flipper;
    /**
     * Notice lines for the flipper. The list is cleared before refilling, so a repeated
     * onActivityCreated does not duplicate its entries.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.first_fragment2, container, false);
        tv_answer_a = view.findViewById(R.id.tv_answer_a);
        tv_answer_b = view.findViewById(R.id.tv_answer_b);
        tv_answer_c = view.findViewById(R.id.tv_answer_c);
        tv_answer_title = view.findViewById(R.id.tv_answer_title);
        img_tv_collection = view.findViewById(R.id.img_tv_collection);
        flipper = view.findViewById(R.id.filpper);

        tv_answer_a.setOnClickListener(this);
        tv_answer_b.setOnClickListener(this);
        tv_answer_c.setOnClickListener(this);
        view.findViewById(R.id.btn_tv_next).setOnClickListener(this);
        view.findViewById(R.id.round_banner_bottom).setOnClickListener(this);
        view.findViewById(R.id.btn_tv_up).setOnClickListener(this);
        view.findViewById(R.id.img_tv_collection).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the flipper setup and after onCreateView, because it writes into the
        // option and title views found there.
        initStarData();

        titleList.clear();
        titleList.add("恭喜手机尾号6156,完成通关测试！");
        titleList.add("恭喜手机尾号5849,完成通关测试！");
        titleList.add("恭喜手机尾号5448,完成通关测试！");
        titleList.add("恭喜手机尾号3792,完成通关测试！");
        startFlipping(getContext(), flipper, titleList);
    }

    /**
     * Adds one notice_item row per string and then starts automatic cycling. The context must be
     * an Activity because of the cast used to get its inflater. Rows are appended to whatever the
     * flipper already holds.
     */
    public void startFlipping(Context context, ViewFlipper vf, ArrayList<String> textList) {
        int size = textList.size();
        for (int i = 0; i < size; i++) {
            View inflatView = ((Activity) context).getLayoutInflater().inflate(R.layout.notice_item, null);
            TextView tv_item = inflatView.findViewById(R.id.tv_item);
            tv_item.setText(textList.get(i));
            vf.addView(inflatView);
        }
        vf.startFlipping();
    }

    private void setCollectData() {
        // Without a stored token there is no per-user record, so the bookmark icon keeps its
        // current image.
        String token = (String) MySpUtils.get(getActivity(), ZSBLRecommendFragment.TOKEN, "");
        if (token.isEmpty()) {
            return;
        }
        // The token itself is used as the preference key. Its value is a JSON array of every
        // question, each with its is_collection flag.
        String collect = (String) MySpUtils.get(getActivity(), token, "");
        // On first use for a token, the asset's full list is stored with its flags as given, so
        // the read below finds a list.
        if (collect.isEmpty()) {
            String jsonData = MyFileManager.getAssetsJson("answer_zsbl.json", getActivity());
            ZSBLAnswerAllInfo zsblAnswerAllInfo = JSON.parseObject(jsonData, ZSBLAnswerAllInfo.class);
            List<ZSBLAnswerAllInfo.DataBean.ListBean> answerList = zsblAnswerAllInfo.getData().getList();
            String jsonString = JSON.toJSONString(answerList);
            MySpUtils.put(getActivity(), token, jsonString);
        }
        collect = (String) MySpUtils.get(getActivity(), token, "");
        List<ZSBLAnswerAllInfo.DataBean.ListBean> answerList = JSON.parseArray(collect, ZSBLAnswerAllInfo.DataBean.ListBean.class);
        // Entries are matched by pid against the question at selectNum, so the stored list and the
        // asset need the same pids. The icon is set from the matching entry's stored flag; if no
        // pid matches, the icon is left unchanged.
        for (ZSBLAnswerAllInfo.DataBean.ListBean it : answerList) {
            if (it.getPid().equals(answerlist.get(selectNum).getPid())) {
                if (it.isIs_collection()) {
                    img_tv_collection.setImageResource(R.drawable.icon_uncollection);
                } else {
                    img_tv_collection.setImageResource(R.drawable.icon_collection);
                }
            }
        }
    }

    private void initStarData() {
        String jsonData = MyFileManager.getAssetsJson("answer_zsbl.json", getContext());
        ZSBLAnswerAllInfo zsblAnswerAllInfo = JSON.parseObject(jsonData, ZSBLAnswerAllInfo.class);
        answerlist = zsblAnswerAllInfo.getData().getList();
        // Reads index selectNum without any check, so an empty question list in the asset throws
        // here.
        ZSBLAnswerAllInfo.DataBean.ListBean listBean = answerlist.get(selectNum);
        tv_answer_a.setText(listBean.getAnswer1());
        tv_answer_b.setText(listBean.getAnswer2());
        tv_answer_c.setText(listBean.getAnswer3());
        tv_answer_title.setText((selectNum + 1) + ". " + listBean.getTopic());

        // Needs answerlist and selectNum already set, because the bookmark state is looked up for
        // answerlist.get(selectNum).
        setCollectData();
    }

    @Override
    public void onClick(View v) {
        // Read before any branching, so every click, including navigation, needs answerlist to be
        // loaded.
        ZSBLAnswerAllInfo.DataBean.ListBean listBean = answerlist.get(selectNum);
        int id = v.getId();
        // Id checks come first. Any other registered view, in practice the three option texts,
        // falls through to the answer comparisons below. These test answer3, then answer2, then
        // answer1, so if several options equal the answer only the last one tested is marked, and
        // if none match the tap changes nothing.
        if (id == R.id.btn_tv_next) {
            setNext();
        } else if (id == R.id.img_tv_collection) {
            setCollectClick();
        } else if (id == R.id.btn_tv_up) {
            setAbove();
        } else if (id == R.id.round_banner_bottom) {
            Intent intent = new Intent(getActivity(), ZSBLStudyListActivity.class);
            startActivity(intent);
        } else if (listBean.getAnswer().equals(listBean.getAnswer3())) {
            // any answer click highlights the correct answer
            setTvBackground(R.drawable.shape_edit_20, R.drawable.shape_edit_20, R.drawable.shap_btn_test_select);
            // The white text stays on the highlighted option until setNext or setAbove resets all
            // three to grey.
            tv_answer_c.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (listBean.getAnswer().equals(listBean.getAnswer2())) {
            setTvBackground(R.drawable.shape_edit_20, R.drawable.shap_btn_test_select, R.drawable.shape_edit_20);
            tv_answer_b.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (listBean.getAnswer().equals(listBean.getAnswer1())) {
            setTvBackground(R.drawable.shap_btn_test_select, R.drawable.shape_edit_20, R.drawable.shape_edit_20);
            tv_answer_a.setTextColor(Color.parseColor("#FFFFFF"));
        }


    }

    private void setAbove() {
        // Stops at index 0 and shows a toast instead. Moving resets every option's text color and
        // background, so a highlight from the previous question does not carry over.
        if (answerlist != null && selectNum != 0) {
            selectNum--;
            ZSBLAnswerAllInfo.DataBean.ListBean listBean = answerlist.get(selectNum);
            tv_answer_a.setText(listBean.getAnswer1());
            tv_answer_a.setTextColor(Color.parseColor("#666666"));
            tv_answer_b.setText(listBean.getAnswer2());
            tv_answer_b.setTextColor(Color.parseColor("#666666"));
            tv_answer_c.setText(listBean.getAnswer3());
            tv_answer_c.setTextColor(Color.parseColor("#666666"));
            tv_answer_title.setText((selectNum + 1) + ". " + listBean.getTopic());
            setTvBackground(R.drawable.shape_edit_20, R.drawable.shape_edit_20, R.drawable.shape_edit_20);
            // Refreshes the bookmark icon for the newly shown question; without this call the icon
            // would still reflect the previous question.
            setCollectData();
        } else {
            ToastUtil.show("已经是第一题了");
        }
    }

    private void setNext() {
        // The upper bound is size-1. For example, with 10 questions selectNum stops at 9 and the
        // title reads "10. ", and a further tap only shows a toast.
        if (answerlist != null && selectNum < answerlist.size() - 1) {
            selectNum++;
            ZSBLAnswerAllInfo.DataBean.ListBean listBean = answerlist.get(selectNum);
            tv_answer_a.setText(listBean.getAnswer1());
            tv_answer_a.setTextColor(Color.parseColor("#666666"));
            tv_answer_b.setText(listBean.getAnswer2());
            tv_answer_b.setTextColor(Color.parseColor("#666666"));
            tv_answer_c.setText(listBean.getAnswer3());
            tv_answer_c.setTextColor(Color.parseColor("#666666"));
            tv_answer_title.setText((selectNum + 1) + ". " + listBean.getTopic());
            setTvBackground(R.drawable.shape_edit_20, R.drawable.shape_edit_20, R.drawable.shape_edit_20);
            setCollectData();
        } else {
            ToastUtil.show("已经是最后一题了");
        }
    }

    private void setCollectClick() {
        String token = (String) MySpUtils.get(getActivity(), ZSBLRecommendFragment.TOKEN, "");
        // Without a login token, the user is sent to ZSBlLoginActivity and nothing is stored.
        if (TextUtils.isEmpty(token)) {
            ToastUtil.show("请先进行登陆");
            Intent intent = new Intent(getActivity(), ZSBlLoginActivity.class);
            startActivity(intent);
            return;
        }
        String collect = (String) MySpUtils.get(getActivity(), token, "");
        // Seeds the same per-token list as setCollectData does, so a toggle works even if the icon
        // was never refreshed for this token.
        if (collect.isEmpty()) {
            String jsonData = MyFileManager.getAssetsJson("answer_zsbl.json", getActivity());
            ZSBLAnswerAllInfo zsblAnswerAllInfo = JSON.parseObject(jsonData, ZSBLAnswerAllInfo.class);
            List<ZSBLAnswerAllInfo.DataBean.ListBean> answerList = zsblAnswerAllInfo.getData().getList();
            String jsonString = JSON.toJSONString(answerList);
            MySpUtils.put(getActivity(), token, jsonString);
        }
        collect = (String) MySpUtils.get(getActivity(), token, "");
        List<ZSBLAnswerAllInfo.DataBean.ListBean> answerList = JSON.parseArray(collect, ZSBLAnswerAllInfo.DataBean.ListBean.class);
        // Flips the flag of the entry whose pid matches the current question, updates the icon,
        // shows a toast and writes the whole list back under the token. A list with duplicate pids
        // would flip and write once per match.
        for (int i = 0; i < answerList.size(); i++) {
            ZSBLAnswerAllInfo.DataBean.ListBean it = answerList.get(i);
            if (it.getPid().equals(answerlist.get(selectNum).getPid())) {
                if (it.isIs_collection()) {
                    img_tv_collection.setImageResource(R.drawable.icon_collection);
                    it.setIs_collection(false);
                    ToastUtil.show("已取消收藏");
                } else {
                    img_tv_collection.setImageResource(R.drawable.icon_uncollection);
                    it.setIs_collection(true);
                    ToastUtil.show("收藏成功");
                }
                collect = JSON.toJSONString(answerList);
                MySpUtils.put(getActivity(), token, collect);
            }
        }


    }

    /**
     * Each argument is a drawable resource, applied to options a, b and c in that order.
     */
    private void setTvBackground(int resid, int residb, int residc) {
        tv_answer_a.setBackgroundResource(resid);
        tv_answer_b.setBackgroundResource(residb);
        tv_answer_c.setBackgroundResource(residc);
    }

    /**
     * Delegates to the base class, so whether the immersion bar is used is left to
     * ImmersionFragment; initImmersionBar below applies no settings.
     */
    @Override
    public boolean immersionBarEnabled() {
        return super.immersionBarEnabled();
    }

    @Override
    public void initImmersionBar() {
    }
}
