/*
 * Builds a home screen from bundled asset JSON: an image banner whose taps open a web page listed
 * in book.json, four shortcut buttons that start other screens, and a TabLayout bound to a
 * ViewPager with one HomeTabFragment per entry of tablist.json. onCreateView looks up the views
 * and then calls initData, which needs those fields already set. beanlist and fragmentlist are
 * shared with the inner ShortPagerAdapter. The adapter reads titles, ids and the page count from
 * beanlist and takes the pages from fragmentlist, matching the two lists by index.
 */
package com.evrobex.qingtianlibrary.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.stx.xhb.xbanner.XBanner;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.ZSBLAppConst;
import com.evrobex.qingtianlibrary.activity.ZSBLRecommendActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLTestActivity;
import com.evrobex.qingtianlibrary.activity.ZsblWebViewActivity;
import com.evrobex.qingtianlibrary.info.HomelistInfo;
import com.evrobex.qingtianlibrary.utils.MyFileManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSBLFirstFragmentBook extends ImmersionFragment implements View.OnClickListener {
    private XBanner xbanner;
    private TabLayout productTablayout;
    private ViewPager viewpager;
    private ShortPagerAdapter adapter;
    /**
     * Tab entries parsed from tablist.json; initData replaces this list on every call, and
     * ShortPagerAdapter reads titles, ids and the page count from it.
     */
    private List<HomelistInfo.DataBean> beanlist = new ArrayList<>();
    /**
     * Lives as long as the fragment instance rather than its view, so pages made for an earlier
     * view are reused when the view is rebuilt.
     */
    private List<HomeTabFragment> fragmentlist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, null);
        xbanner = view.findViewById(R.id.xbanner);
        viewpager = view.findViewById(R.id.viewpager);
        productTablayout = view.findViewById(R.id.product_tablayout);

        view.findViewById(R.id.tv_click_user).setOnClickListener(this);
        view.findViewById(R.id.tv_click_news).setOnClickListener(this);
        view.findViewById(R.id.tv_click_calendar).setOnClickListener(this);
        view.findViewById(R.id.tv_click_book).setOnClickListener(this);

        // Runs last because initData writes into xbanner, viewpager and productTablayout, which
        // are looked up just above.
        initData();
        return view;
    }

    private void initData() {
        // Drawable resource ids boxed as Serializable so XBanner can hold them and Glide can load
        // each from resources; the order of these adds is the order of the banner slides.
        List<Serializable> bannerImages = new ArrayList<>();
        bannerImages.add(R.drawable.banner0);
        bannerImages.add(R.drawable.banner3);
        bannerImages.add(R.drawable.banner2);
        xbanner.setData(bannerImages, null);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(view.getContext()).load(bannerImages.get(position)).into((ImageView) view);
            }
        });

        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The asset is parsed again on every tap, and the banner position picks the entry
                // by index: tapping the second slide (position 1) opens the url of the second
                // element in book.json. The file must therefore hold at least as many entries as
                // there are banner images.
                List<HomelistInfo.DataBean> listdata = JSON.parseObject(MyFileManager.getAssetsJson("book.json", getContext()), HomelistInfo.class).getData();
                // Only the positive button starts the web screen; dismissing the dialog leaves the
                // user on this screen.
                new AlertDialog.Builder(getContext()).setTitle("提醒").setMessage("您查看的商品都是正规渠道的正规产品,所有产品都是以最低的价格出售,有问题请及时反馈给我们").setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getContext(), ZsblWebViewActivity.class);
                        intent.putExtra(ZSBLAppConst.TITLE, "商品详情");
                        intent.putExtra(ZSBLAppConst.WEBURL, listdata.get(position).getUrl());
                        getActivity().startActivity(intent);
                    }
                }).show();
            }
        });

        // One HomeTabFragment is added per tab entry, once per fragment instance. An empty list
        // leaves the ViewPager without an adapter.
        beanlist = JSON.parseObject(MyFileManager.getAssetsJson("tablist.json", getContext()), HomelistInfo.class).getData();
        // Starting at the current size adds only the missing pages: with four tabs, the first view
        // adds four fragments, and a rebuilt view finds four already and adds none.
        for (int i = fragmentlist.size(); i < beanlist.size(); i++) {
            HomeTabFragment fragment = new HomeTabFragment();
            fragmentlist.add(fragment);
        }

        // Each new view gets its own adapter.
        if (!fragmentlist.isEmpty()) {
            adapter = new ShortPagerAdapter(getChildFragmentManager(), 1001);
            viewpager.setAdapter(adapter);
            // Keeps every tab page alive rather than only the neighbours of the current one, so
            // switching tabs does not rebuild their views.
            viewpager.setOffscreenPageLimit(fragmentlist.size());
            // The tabs are created from the adapter's page titles, so this call has to come after
            // setAdapter.
            productTablayout.setupWithViewPager(viewpager);
        }
    }

    @Override
    public void initImmersionBar() {
        // fitsSystemWindows(false) adds no status bar padding, so the top of this layout can draw
        // under the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Built up front but used only by the news and calendar branches; the other two branches
        // start their own activities.
        Intent intent = new Intent(v.getContext(), ZsblWebViewActivity.class);
        int id = v.getId();
        if (id == R.id.tv_click_user) {
            v.getContext().startActivity(new Intent(getActivity(), ZSBLTestActivity.class));
        } else if (id == R.id.tv_click_news) {
            intent.putExtra(ZSBLAppConst.TITLE, "快讯");
            intent.putExtra(ZSBLAppConst.WEBURL, "http://a.haibei360.com/#/newsflash");
            v.getContext().startActivity(intent);
            Toast.makeText(getContext(), "前方道路拥挤，正在玩命加载中...", Toast.LENGTH_LONG).show();
        } else if (id == R.id.tv_click_calendar) {
            intent.putExtra(ZSBLAppConst.TITLE, "日历");
            intent.putExtra(ZSBLAppConst.WEBURL, "http://a.haibei360.com/#/calendar");
            v.getContext().startActivity(intent);
            Toast.makeText(getContext(), "前方道路拥挤，正在玩命加载中...", Toast.LENGTH_LONG).show();
        } else if (id == R.id.tv_click_book) {
            v.getContext().startActivity(new Intent(getActivity(), ZSBLRecommendActivity.class));
        }
    }

    /**
     * Takes pages from fragmentlist and titles, ids and the count from beanlist, so fragmentlist
     * must be at least as long as beanlist and both lists must line up by index.
     */
    private class ShortPagerAdapter extends FragmentPagerAdapter {

        public ShortPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return beanlist.get(position).getTitle();
        }

        @NonNull
        @Override
        public HomeTabFragment getItem(int position) {
            HomeTabFragment fragment = fragmentlist.get(position);
            // Hands the tab's id to the page each time the pager asks for it, before the page is
            // shown.
            fragment.setSelect(beanlist.get(position).getId());
            return fragment;
        }

        @Override
        public int getCount() {
            return beanlist.size();
        }
    }

}
