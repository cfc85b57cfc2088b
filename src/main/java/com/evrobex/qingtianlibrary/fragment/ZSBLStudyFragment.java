/*
 * Shows a vertical RecyclerView list read from the zsbl_qkl_list.json asset through
 * ZsblTwoStudAdapter. The views are looked up in onCreateView and configured in onActivityCreated,
 * when the host activity is available for the class-name check. The back icon appears only when
 * the host class name contains ZSBLStudyListActivity, and tapping it finishes the host.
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
import com.evrobex.qingtianlibrary.adapter.ZsblTwoStudAdapter;
import com.evrobex.qingtianlibrary.info.ZsbTwoListInfo;
import com.evrobex.qingtianlibrary.utils.MyFileManager;

import java.util.List;

public class ZSBLStudyFragment extends ImmersionFragment  {

    private RecyclerView recy_two;
    private View img_back;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        recy_two = view.findViewById(R.id.recy_two);
        img_back = view.findViewById(R.id.img_back);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_two.setLayoutManager(linearLayoutManager);
        // Matches the fully qualified class name by substring, so any host whose name contains
        // that text shows the back icon and every other host hides it.
        String clsName = getActivity().getClass().getName();
        if (clsName.contains("ZSBLStudyListActivity")) {
            img_back.setVisibility(View.VISIBLE);
        } else {
            img_back.setVisibility(View.GONE);
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The asset is parsed on the main thread each time the activity is created for this view,
        // and the adapter receives the list exactly as parsed.
        List<ZsbTwoListInfo.DataBean> list = JSON.parseObject(MyFileManager.getAssetsJson("zsbl_qkl_list.json", getContext()), ZsbTwoListInfo.class).getData();
        ZsblTwoStudAdapter twoStudAdapter = new ZsblTwoStudAdapter(getContext(), list);
        recy_two.setAdapter(twoStudAdapter);

    }



    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.main_orange)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

}
