/*
 * Shows a vertical list built from the bundled JSON asset "zsbl_bbs.json" and tints the status
 * bar. onCreateView only inflates and keeps the root view. onActivityCreated, which runs after it,
 * finds the RecyclerView in that root, parses the asset with fastjson into ZSBLBbsInfo and passes
 * its getSupermarket() list to a CommunityListAdapter. Nothing is fetched over the network, and
 * the list is rebuilt each time the view is recreated.
 */
package com.evrobex.qingtianlibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.adapter.CommunityListAdapter;
import com.evrobex.qingtianlibrary.info.ZSBLBbsInfo;
import com.evrobex.qingtianlibrary.utils.MyFileManager;

public class CZSBLCommunityFragment extends ImmersionFragment implements View.OnClickListener {
    /**
     * Root kept from onCreateView so that onActivityCreated can find its child views.
     */
    private View view;
    private RecyclerView recycler_product_tab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comunity, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on the root saved in onCreateView, so it works only after the view has been
        // inflated.
        recycler_product_tab = view.findViewById(R.id.recycler_product_tab);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_product_tab.setLayoutManager(linearLayoutManager);
        recycler_product_tab.setFocusable(false);
        // The asset is read and parsed synchronously on the main thread every time the view is set
        // up.
        String jsonText = MyFileManager.getAssetsJson("zsbl_bbs.json", this.getContext());
        ZSBLBbsInfo zsblBbsInfo = JSON.parseObject(jsonText, ZSBLBbsInfo.class);
        CommunityListAdapter adapter = new CommunityListAdapter(zsblBbsInfo.getSupermarket());
        recycler_product_tab.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetach() {
        super.onDetach();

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
