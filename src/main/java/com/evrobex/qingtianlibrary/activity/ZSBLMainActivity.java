/*
 * A host screen that puts five fragments behind a bottom EasyNavigationBar. tabText, normalIcon,
 * selectIcon and the fragments list are handed to the bar as parallel sequences, so a tab's title,
 * its two icons and its fragment share one index. Adding, removing or reordering a tab therefore
 * means changing all four in step. init fills the list once from onCreate, then configures the bar
 * in one builder chain that ends with build(), which uses the support FragmentManager to show the
 * fragments.
 */
package com.evrobex.qingtianlibrary.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.fragment.CZSBLCommunityFragment;
import com.evrobex.qingtianlibrary.fragment.ZSBLFirstFragmentBook;
import com.evrobex.qingtianlibrary.fragment.ZSBLRecommendFragment;
import com.evrobex.qingtianlibrary.fragment.ZSBLStudyFragment;
import com.evrobex.qingtianlibrary.fragment.ZSBLTestFragment;

import java.util.ArrayList;
import java.util.List;

public class ZSBLMainActivity extends AppCompatActivity {
    /**
     * Found and fully configured in init; it is never used afterwards.
     */
    private EasyNavigationBar navigationBar;

    //未选中icon
    private int[] normalIcon = {R.mipmap.message, R.mipmap.index, R.mipmap.book, R.mipmap.find, R.mipmap.me};
    //标签文字
    private String[] tabText = {
        "测试","学堂",
        "资讯", "共享",
            "我的"
    };

    //选中时icon
    private int[] selectIcon = {R.mipmap.message1, R.mipmap.index1, R.mipmap.book1, R.mipmap.find1, R.mipmap.me1};
    /**
     * Order must match tabText and the icon arrays. init appends to the list and is called only
     * from onCreate, so the list holds five entries.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    private void init() {
        //find View
        navigationBar = findViewById(R.id.navigationBar);

        //init Fragment
        fragments.add(new ZSBLFirstFragmentBook());
        fragments.add(new ZSBLStudyFragment());
        fragments.add(new ZSBLTestFragment());
        fragments.add(new CZSBLCommunityFragment());
        fragments.add(new ZSBLRecommendFragment());

        //init navigationBar
        navigationBar
                .titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .normalTextColor(Color.parseColor("#999999"))
                .selectTextColor(Color.parseColor("#FF7214"))
                .tabTextSize(13)
                .anim(Anim.Bounce)
                .canScroll(false)
                .navigationHeight(48)
                .fragmentManager(getSupportFragmentManager())
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // Because the click is not consumed, the bar carries on with its normal
                        // tab switch.
                        return false;// return false 不拦截事件
                    }
                })
                .smoothScroll(false)
                .canScroll(true)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super keeps result delivery working for fragments hosted here that start
        // activities for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
