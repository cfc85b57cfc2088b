/*
 * Shows saved questions one at a time, each with its topic and answers, with the answer hidden
 * until asked for. onCreate binds the views and calls setAdapterData, which reads a user id from
 * preferences and then a JSON list stored under that id, keeping only entries flagged as
 * collected. selectItem indexes listData and is shared by setAdapterData and onClick: previous and
 * next move it within bounds and redraw the same five text views. The panel or the empty notice is
 * shown depending on whether any collected entry exists.
 */
package com.evrobex.qingtianlibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.fragment.ZSBLRecommendFragment;
import com.evrobex.qingtianlibrary.info.ZSBLAnswerAllInfo;
import com.evrobex.qingtianlibrary.utils.MySpUtils;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionListActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvTitle, tvAnswer, tvAnswer1, tvAnswer2, tvAnswer3;
    private ImageView img_collection_title;
    /**
     * Only collected entries, in stored order; selectItem is an index into this list.
     */
    List<ZSBLAnswerAllInfo.DataBean.ListBean> listData;
    int selectItem = 0;
    private LinearLayout lin_collection_show;
    private TextView tvCollectionNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        tvTitle = findViewById(R.id.tv_title);
        tvAnswer1 = findViewById(R.id.tv_answer1);
        tvAnswer2 = findViewById(R.id.tv_answer2);
        tvAnswer3 = findViewById(R.id.tv_answer3);
        tvAnswer = findViewById(R.id.tv_answer);
        tvCollectionNo = findViewById(R.id.tv_collection_no);
        img_collection_title = findViewById(R.id.img_collection_title);
        lin_collection_show = findViewById(R.id.lin_collection_show);
        img_collection_title.setOnClickListener(this);
        findViewById(R.id.tv_see_answer).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.btn_above).setOnClickListener(this);
        findViewById(R.id.img_collection_title).setOnClickListener(this);
        // Runs last, after every view is bound, because it writes into those views.
        setAdapterData();
    }

    private void setAdapterData() {
        // A fresh empty list, so onClick can read its size even when loading returns early.
        listData = new ArrayList<>();
        // The user id is read under the TOKEN key defined by ZSBLRecommendFragment, and that id is
        // the preference key for the saved list.
        String userId = (String) MySpUtils.get(CollectionListActivity.this, ZSBLRecommendFragment.TOKEN, "");
        String sData = (String) MySpUtils.get(CollectionListActivity.this, userId, "");
        // With no saved data it returns before touching visibility, so both views keep their
        // layout defaults.
        if (sData.isEmpty()) {
            return;
        }
        List<ZSBLAnswerAllInfo.DataBean.ListBean> list = JSON.parseArray(sData, ZSBLAnswerAllInfo.DataBean.ListBean.class);
        for (ZSBLAnswerAllInfo.DataBean.ListBean newsInfo : list) {
            // Entries that are not marked as collected are dropped, so the list can be empty even
            // when saved data exists.
            if (newsInfo.isIs_collection()) {
                listData.add(newsInfo);
            }
        }
        if (listData.size() == 0) {
            tvCollectionNo.setVisibility(View.VISIBLE);
            lin_collection_show.setVisibility(View.GONE);
        } else {
            tvCollectionNo.setVisibility(View.GONE);
            lin_collection_show.setVisibility(View.VISIBLE);
            // selectItem is still 0 here, so the first collected entry is displayed.
            tvTitle.setText(listData.get(selectItem).getTopic());
            tvAnswer1.setText(listData.get(selectItem).getAnswer1());
            tvAnswer2.setText(listData.get(selectItem).getAnswer2());
            tvAnswer3.setText(listData.get(selectItem).getAnswer3());
            tvAnswer.setText(listData.get(selectItem).getAnswer());
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_see_answer) {
            tvAnswer.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_next) {
            // Example: with 3 entries the last index is 2, so Next at 2 shows the bottom toast.
            // With an empty list the limit is -1 and 0 >= -1, so Next never indexes the list.
            if (selectItem >= listData.size() - 1) {
                ToastUtil.show("已经到底了呦");
                return;
            } else {
                selectItem++;
                // The answer is hidden again for each new question until See Answer is tapped.
                tvAnswer.setVisibility(View.GONE);
                tvTitle.setText(listData.get(selectItem).getTopic());
                tvAnswer1.setText(listData.get(selectItem).getAnswer1());
                tvAnswer2.setText(listData.get(selectItem).getAnswer2());
                tvAnswer3.setText(listData.get(selectItem).getAnswer3());
                tvAnswer.setText(listData.get(selectItem).getAnswer());
            }
        } else if (id == R.id.img_collection_title) {
            finish();
        } else if (id == R.id.btn_above) {
            // Index 0 is the first entry, so Previous stops here; otherwise it steps back and
            // redraws like Next.
            if (selectItem == 0) {
                ToastUtil.show("已经到顶了呦");
                return;
            } else {
                selectItem--;
                tvAnswer.setVisibility(View.GONE);
                tvTitle.setText(listData.get(selectItem).getTopic());
                tvAnswer1.setText(listData.get(selectItem).getAnswer1());
                tvAnswer2.setText(listData.get(selectItem).getAnswer2());
                tvAnswer3.setText(listData.get(selectItem).getAnswer3());
                tvAnswer.setText(listData.get(selectItem).getAnswer());
            }
        }
    }
}
