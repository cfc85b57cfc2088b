// Stand-in for the EasyNavigationBar library's EasyNavigationBar, written from this app's calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.next.easynavigation.constant.Anim;

import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private String[] titles;
    private int[] normalIcons, selectIcons;
    private List<Fragment> fragments;
    private int normalColor, selectColor, textSize = 12, heightDp = 50;
    private Anim anim;
    private boolean canScroll, smoothScroll;
    private FragmentManager fm;
    private OnTabClickListener listener;
    private LinearLayout tabRow;

    public interface OnTabClickListener {
        boolean onTabClickEvent(View view, int position);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] v) { titles = v; return this; }
    public EasyNavigationBar normalIconItems(int[] v) { normalIcons = v; return this; }
    public EasyNavigationBar selectIconItems(int[] v) { selectIcons = v; return this; }
    public EasyNavigationBar fragmentList(List<Fragment> v) { fragments = v; return this; }
    public EasyNavigationBar normalTextColor(int v) { normalColor = v; return this; }
    public EasyNavigationBar selectTextColor(int v) { selectColor = v; return this; }
    public EasyNavigationBar tabTextSize(int sp) { textSize = sp; return this; }
    public EasyNavigationBar anim(Anim v) { anim = v; return this; }
    public EasyNavigationBar canScroll(boolean v) { canScroll = v; return this; }
    public EasyNavigationBar navigationHeight(int dp) { heightDp = dp; return this; }
    public EasyNavigationBar fragmentManager(FragmentManager v) { fm = v; return this; }
    public EasyNavigationBar onTabClickListener(OnTabClickListener v) { listener = v; return this; }
    public EasyNavigationBar smoothScroll(boolean v) { smoothScroll = v; return this; }

    public EasyNavigationBar build() {
        Context c = getContext();
        ViewPager pager = new ViewPager(c) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return canScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return canScroll && super.onTouchEvent(ev);
            }
        };
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(c);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        for (int i = 0; i < titles.length; i++) {
            LinearLayout item = new LinearLayout(c);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.addView(new ImageView(c), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            TextView text = new TextView(c);
            text.setText(titles[i]);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            item.addView(text);
            final int position = i;
            item.setOnClickListener(v -> {
                if (listener == null || !listener.onTabClickEvent(v, position)) {
                    pager.setCurrentItem(position, smoothScroll);
                }
            });
            tabRow.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, true);
            }
        });
        select(0, false);
        return this;
    }

    private void select(int position, boolean animate) {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) tabRow.getChildAt(i);
            ((ImageView) item.getChildAt(0)).setImageResource(i == position ? selectIcons[i] : normalIcons[i]);
            ((TextView) item.getChildAt(1)).setTextColor(i == position ? selectColor : normalColor);
        }
        if (animate && anim == Anim.Bounce) {
            View icon = ((LinearLayout) tabRow.getChildAt(position)).getChildAt(0);
            icon.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150)
                    .withEndAction(() -> icon.animate().scaleX(1f).scaleY(1f).setDuration(150));
        }
    }
}
