/*
 * Home screen with three product tiles, a banner and a non-scrolling single-column study list.
 * onCreateView inflates the layout, loads the tile images from remote URLs and registers this
 * fragment as the click handler. onActivityCreated then fills the list from the bundled
 * "zsbl_study_list.json" and sets up the back arrow. onClick maps each tapped view id to a
 * ZsblWebViewActivity launch that carries a URL extra and a title extra. Apart from view
 * references, the fragment keeps no state.
 */
package com.evrobex.qingtianlibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.ZSBLAppConst;
import com.evrobex.qingtianlibrary.activity.ZsblWebViewActivity;
import com.evrobex.qingtianlibrary.adapter.ZsblHomeStudAdapter;
import com.evrobex.qingtianlibrary.info.ZsblHomelistInfo;
import com.evrobex.qingtianlibrary.utils.MyFileManager;
import com.evrobex.qingtianlibrary.utils.MyImageLoaderUtils;

import java.util.List;

public class ZSBLFirstFragment extends ImmersionFragment implements View.OnClickListener {
    /**
     * Root kept from onCreateView so that onActivityCreated can look up the list and the back
     * arrow in it.
     */
    private View view;
    private ImageView img_tab1;
    private ImageView img_tab2;
    private ImageView img_tab3;
    private RecyclerView recycler_star;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.first_fragment, container, false);
        img_tab1 = view.findViewById(R.id.img_tab1);
        img_tab2 = view.findViewById(R.id.img_tab2);
        img_tab3 = view.findViewById(R.id.img_tab3);

        // Each tile image comes from its own remote address, loaded through MyImageLoaderUtils
        // into the matching ImageView.
        MyImageLoaderUtils.loader(view.getContext(), img_tab1,
                "https://img12.360buyimg.com/n1/s200x200_jfs/t7426/281/4216781399/512941/81f54ffa/59e44a8cN2408754b.jpg");
        MyImageLoaderUtils.loader(view.getContext(), img_tab2,
                "https://img10.360buyimg.com/n1/s200x200_jfs/t23992/91/2140609726/453402/ffeb986a/5b7510deN8e5d2612.jpg");
        MyImageLoaderUtils.loader(view.getContext(), img_tab3,
                "https://img14.360buyimg.com/n1/s200x200_jfs/t1/46405/33/8783/129544/5d637423Efff5b36b/031fd6c43b47b474.jpg");
        view.findViewById(R.id.frame_tab1).setOnClickListener(this);
        view.findViewById(R.id.frame_tab2).setOnClickListener(this);
        view.findViewById(R.id.frame_tab3).setOnClickListener(this);
        view.findViewById(R.id.round_suggest_banner).setOnClickListener(this);
        view.findViewById(R.id.img_more).setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recycler_star = view.findViewById(R.id.recycler_star);
        initStarData();
        View leftImage = view.findViewById(R.id.img_back);
        // The back arrow appears only when the host activity's class name contains
        // "ZSBLRecommendActivity". In any other host it is GONE and takes no space in the layout.
        if (getActivity().getClass().getName().contains("ZSBLRecommendActivity")) {
            leftImage.setVisibility(View.VISIBLE);
        }else {
            leftImage.setVisibility(View.GONE);
        }
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the arrow finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

    }

    private void initStarData() {
        String jsonData = MyFileManager.getAssetsJson("zsbl_study_list.json", getContext());
        ZsblHomelistInfo zsblHomelistInfo = JSON.parseObject(jsonData, ZsblHomelistInfo.class);
        List<ZsblHomelistInfo.DataBean> data = zsblHomelistInfo.getData();
        // A span count of 1 makes the grid a single column, and with vertical scrolling disabled
        // the RecyclerView never scrolls its items itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_star.setLayoutManager(layoutManager);
        // Keeps the first 12 entries, indices 0 to 11. The asset must hold at least 12 entries,
        // because subList throws IndexOutOfBoundsException on a shorter list.
        data = data.subList(0, 12);
        ZsblHomeStudAdapter adapter = new ZsblHomeStudAdapter(getContext(), data);
        recycler_star.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // One intent is built up front for every click, but only the three tile branches fill and
        // start it. The banner branch builds its own intent in setTestData, and an id matching no
        // branch starts nothing.
        Intent intent = new Intent(v.getContext(), ZsblWebViewActivity.class);
        int id = v.getId();
        if (id == R.id.frame_tab1) {
            // Each tile passes its own page address with the same title text, so the web view
            // opens a different page under an identical title.
            intent.putExtra(ZSBLAppConst.WEBURL, "https://item.jd.com/12206907.html");
            intent.putExtra(ZSBLAppConst.TITLE, "商品");
            v.getContext().startActivity(intent);
        } else if (id == R.id.frame_tab2) {
            intent.putExtra(ZSBLAppConst.WEBURL, "https://item.jd.com/12419770.html");
            intent.putExtra(ZSBLAppConst.TITLE, "商品");
            v.getContext().startActivity(intent);
        } else if (id == R.id.frame_tab3) {
            intent.putExtra(ZSBLAppConst.WEBURL, "https://item.jd.com/12689854.html");
            intent.putExtra(ZSBLAppConst.TITLE, "商品");
            v.getContext().startActivity(intent);
        } else if (id == R.id.round_suggest_banner) {
            setTestData("https://www.wjx.cn/jq/43513473.aspx", "测试抽奖");
        }
    }

    /**
     * Starts the web view activity from this fragment, putting the given URL and title under the
     * same ZSBLAppConst keys that the tile branches use.
     */
    private void setTestData(String weburl, String title) {
        Intent intent = new Intent(getActivity(), ZsblWebViewActivity.class);
        intent.putExtra(ZSBLAppConst.WEBURL, weburl);
        intent.putExtra(ZSBLAppConst.TITLE, title);
        startActivity(intent);
    }


    @Override
    public void initImmersionBar() {
        // Pads the content below the status bar and tints the bar with main_orange when the
        // immersion bar is applied.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.main_orange)
                .init();
    }
}
