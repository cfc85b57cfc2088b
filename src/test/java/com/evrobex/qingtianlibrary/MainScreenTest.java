/*
 * Robolectric tests that start the main or recommend activity, tap views and check the result: the
 * resumed fragment, tab title colours, the last started intent and its extras, and the last toast
 * or dialog. openTab and the tabs test keep the started activity in main for later steps. The
 * product test waits for adapters fed from the network and briefly points the http.proxyPort
 * system property at a local MockWebServer.
 */
package com.evrobex.qingtianlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evrobex.AppTestBase;
import com.evrobex.qingtianlibrary.activity.SuggestionActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLGetBookActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLMainActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLRecommendActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLStudyListActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLTestActivity;
import com.evrobex.qingtianlibrary.fragment.CZSBLCommunityFragment;
import com.evrobex.qingtianlibrary.fragment.HomeTabFragment;
import com.evrobex.qingtianlibrary.fragment.ZSBLFirstFragmentBook;
import com.evrobex.qingtianlibrary.fragment.ZSBLRecommendFragment;
import com.evrobex.qingtianlibrary.fragment.ZSBLStudyFragment;
import com.evrobex.qingtianlibrary.fragment.ZSBLTestFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Jobs 2 to 8 and 15: the main screen, its five tabs and the recommend screen. */
public class MainScreenTest extends AppTestBase {

    /**
     * The most recently started main activity; later steps read its fragment manager and clipboard
     * from it.
     */
    private ZSBLMainActivity main;

    /**
     * Starts a fresh main activity, clicks bottom tab i (0 is the first) and idles so the click's
     * fragment work finishes before the decor view is returned for id lookups.
     */
    private View openTab(int i) {
        main = start(ZSBLMainActivity.class);
        tab(main, i).performClick();
        idle();
        return main.getWindow().getDecorView();
    }

    /**
     * First top-level fragment in the resumed state, or null; the tabs test relies on only the
     * selected page being resumed. Child fragments, such as the product pages, are not in this
     * list.
     */
    private static Fragment resumed(ZSBLMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    /** Row i of a list, laid out as on screen, after the tap on it. */
    private static View row(RecyclerView list, int i) {
        // A headless test has no layout pass, so the list is laid out at a fixed 480 by 2000
        // pixels to bind its rows; a row outside that height has no holder, and itemView then
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Clicks the positive button of the shown dialog, which must be an androidx AlertDialog, idles
     * so its handler runs, and returns the intent that click started.
     */
    private static Intent confirmDialog() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return started();
    }

    @Test
    public void tabsShowTheirFragmentAndMarkTheSelectedTab() {
        Class<?>[] pages = {ZSBLFirstFragmentBook.class, ZSBLStudyFragment.class, ZSBLTestFragment.class,
                CZSBLCommunityFragment.class, ZSBLRecommendFragment.class};
        String[] titles = {"测试", "学堂", "资讯", "共享", "我的"};
        main = start(ZSBLMainActivity.class);
        // Walking from the last tab down makes every click move the selection; each pass checks
        // that only the clicked tab's title is orange and the rest are grey.
        for (int i = pages.length - 1; i >= 0; i--) {
            tab(main, i).performClick();
            idle();
            assertEquals(pages[i], resumed(main).getClass());
            for (int j = 0; j < pages.length; j++) {
                // Child 1 of each tab item is its title, and child 0 is its icon.
                TextView title = (TextView) ((ViewGroup) tab(main, j)).getChildAt(1);
                assertEquals(titles[j], title.getText().toString());
                assertEquals(i == j ? Color.parseColor("#FF7214") : Color.parseColor("#999999"), title.getCurrentTextColor());
            }
        }
    }

    @Test
    public void bannerPageOpensItsBookJsonEntryAfterTheReminder() {
        View root = openTab(0);
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(2).performClick();
        idle();
        assertNotNull(withText(dialog().getWindow().getDecorView(), "提醒"));
        // The banner click only shows a reminder; the web screen starts after its positive button
        // is clicked.
        Intent web = confirmDialog();
        assertEquals("商品详情", web.getStringExtra(ZSBLAppConst.TITLE));
        assertEquals("https://example.com/book/3", web.getStringExtra(ZSBLAppConst.WEBURL));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        View root = openTab(0);
        tap(root, R.id.tv_click_user);
        assertEquals(ZSBLTestActivity.class.getName(), startedClass());
        tap(root, R.id.tv_click_news);
        assertEquals("快讯", started().getStringExtra(ZSBLAppConst.TITLE));
        assertEquals("前方道路拥挤，正在玩命加载中...", toast());
        tap(root, R.id.tv_click_calendar);
        assertEquals("日历", started().getStringExtra(ZSBLAppConst.TITLE));
        tap(root, R.id.tv_click_book);
        assertEquals(ZSBLRecommendActivity.class.getName(), startedClass());
    }

    @Test
    public void productTabsListEachTabsProductsFromTheCatalog() throws Exception {
        View root = openTab(0);
        TabLayout tabs = root.findViewById(R.id.product_tablayout);
        assertEquals("文具", tabs.getTabAt(1).getText().toString());
        ViewPager pager = root.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.home_recy);
        // The second tab's list gets its adapter only after the catalog answers, hence the wait.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("特价:5.9 元", text(first, R.id.tv_item_home_money));
        assertEquals("中性笔\b十支装", text(first, R.id.tv_item_home_title));
        tap(first, R.id.lin_home_item);
        assertEquals("https://example.com/products/201", confirmDialog().getStringExtra(ZSBLAppConst.WEBURL));

        // The home page's view is destroyed and made again: tabs and products come back.
        Fragment home = resumed(main);
        // commitNow runs each transaction at once, so the view is destroyed and rebuilt before the
        // checks below.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        idle();
        assertEquals(3, ((TabLayout) home.getView().findViewById(R.id.product_tablayout)).getTabCount());
        // FragmentPagerAdapter tags each page with the pager id and position, so this finds the
        // page for product tab 1.
        HomeTabFragment page = (HomeTabFragment) home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        assertEquals(3, ((RecyclerView) page.getView().findViewById(R.id.home_recy)).getAdapter().getItemCount());

        // A refused request tells the user and leaves the list as it was.
        MockWebServer refusing = new MockWebServer();
        // MockWebServer sends a 400 with the reason phrase Client Error, which is the toast the
        // test waits for; port 0 picks any free port.
        refusing.enqueue(new MockResponse().setResponseCode(400));
        refusing.start(InetAddress.getByName("127.0.0.1"), 0);
        // The port must already be set: restoring a null value would make System.setProperty throw
        // NullPointerException.
        String catalog = System.getProperty("http.proxyPort");
        // Java's default proxy selector uses this port only together with http.proxyHost, so the
        // request reaches the mock server only if that host is the loopback address.
        System.setProperty("http.proxyPort", String.valueOf(refusing.getPort()));
        try {
            page.setSelect(2);
            waitFor(() -> "Client Error".equals(toast()));
        } finally {
            // Runs even when the wait fails, so later tests get the old proxy port and no stray
            // server.
            System.setProperty("http.proxyPort", catalog);
            refusing.shutdown();
        }
    }

    @Test
    public void studyListNumbersItsRowsAndOpensTheAnalysis() {
        View root = openTab(1);
        assertEquals(View.GONE, root.findViewById(R.id.img_back).getVisibility());
        View second = row(root.findViewById(R.id.recy_two), 1);
        // Rows are numbered from 1, so position 1 reads 2 and opens entry 2's analysis.
        assertEquals("2", text(second, R.id.tv_num_fragment2));
        tap(second, R.id.item_lin2_recycler);
        Intent web = started();
        assertEquals("解析", web.getStringExtra(ZSBLAppConst.TITLE));
        assertEquals("https://example.com/study/2", web.getStringExtra(ZSBLAppConst.WEBURL));

        ZSBLStudyListActivity page = start(ZSBLStudyListActivity.class);
        tap(page, R.id.img_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void testPageLoadsAndPullToRefreshStops() throws Exception {
        View root = openTab(2);
        assertEquals("http://203.0.113.10/myhtml/sckx.html", shadowOf((WebView) root.findViewById(R.id.web_test)).getLastLoadedUrl());
        SwipeRefreshLayout fresh = root.findViewById(R.id.fresh_layout);
        fresh.setRefreshing(true);
        // SwipeRefreshLayout has no getter for its refresh listener, so the private mListener
        // field is read by reflection to call the app's listener the way a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fresh)).onRefresh();
        // No idle follows onRefresh, so the listener must stop the spinner at once.
        assertFalse(fresh.isRefreshing());
    }

    @Test
    public void communityRowsShareSuggestCopyAndOpen() {
        View row = row(openTab(3).findViewById(R.id.recycler_product_tab), 0);
        assertEquals("小林", text(row, R.id.tv_item_bbs_name));
        tap(row, R.id.frame_share);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        tap(row, R.id.frame_suggest);
        assertEquals(SuggestionActivity.class.getName(), startedClass());
        tap(row, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/share/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("地址已经复制成功快去搜索引擎粘贴查看吧", toast());
        tap(row, R.id.lin_bbs_item);
        assertEquals(ZSBLGetBookActivity.class.getName(), startedClass());
    }

    @Test
    public void recommendShowsTilesBannerAndTwelveStudyEntries() {
        ZSBLRecommendActivity page = start(ZSBLRecommendActivity.class);
        View root = page.getWindow().getDecorView();
        tap(root, R.id.frame_tab1);
        assertEquals("商品", started().getStringExtra(ZSBLAppConst.TITLE));
        tap(root, R.id.round_suggest_banner);
        assertEquals("测试抽奖", started().getStringExtra(ZSBLAppConst.TITLE));
        RecyclerView list = root.findViewById(R.id.recycler_star);
        // getChildCount counts the rows the activity has already laid out, so all twelve entries
        // must be on screen.
        assertEquals(12, list.getChildCount());
        tap(row(list, 0), R.id.item_lin_recycler);
        Intent web = started();
        assertEquals("详情", web.getStringExtra(ZSBLAppConst.TITLE));
        // The detail entry passes HTML text rather than a link in the WEBURL extra.
        assertTrue(web.getStringExtra(ZSBLAppConst.WEBURL).contains("</p>"));
        tap(root, R.id.img_back);
        assertTrue(page.isFinishing());
    }
}
