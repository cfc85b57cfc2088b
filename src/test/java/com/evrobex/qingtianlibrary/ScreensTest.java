/*
 * Robolectric tests of the screens outside the main tabs: the web screen, the two feedback forms,
 * the materials form, about, the second menu and the H5 page. Each test starts the activity, in
 * some cases through startWeb with the content and a title, acts on it, and then checks the last
 * toast, the started intent, the WebView shadow or whether the activity is finishing.
 */
package com.evrobex.qingtianlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.evrobex.AppTestBase;
import com.evrobex.qingtianlibrary.activity.AboutActivity;
import com.evrobex.qingtianlibrary.activity.SuggestionActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLGetBookActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLH5WelcomeActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLMainActivity2;
import com.evrobex.qingtianlibrary.activity.ZSBLRecommendActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLStudyListActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLSuggestActivity;
import com.evrobex.qingtianlibrary.activity.ZsblWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 16 to 22: the web screen, the forms, about, the second menu and the H5 page. */
public class ScreensTest extends AppTestBase {

    @Test
    public void webScreenLoadsUrlOrHtmlAndStepsBackThroughHistory() {
        ZsblWebViewActivity page = startWeb(ZsblWebViewActivity.class, "https://example.com/a", "协议");
        WebView web = page.findViewById(R.id.web);
        assertEquals("协议", text(page.getWindow().getDecorView(), R.id.text_head_title));
        assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());
        // The materials button is hidden under the agreement title.
        assertEquals(View.GONE, page.findViewById(R.id.tv_study_get).getVisibility());
        // Two history entries make canGoBack true, so the back key calls goBack once instead of
        // finishing; onKeyDown gets a null event, which the activity must not read.
        shadowOf(web).pushEntryToHistory("https://example.com/a");
        shadowOf(web).pushEntryToHistory("https://example.com/b");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The header's back text finishes the screen whatever the history holds.
        withText(page.getWindow().getDecorView(), "返回").performClick();
        assertTrue(page.isFinishing());

        ZsblWebViewActivity detail = startWeb(ZsblWebViewActivity.class, "<p>正文</p>", "详情");
        // HTML content goes to loadDataWithBaseURL rather than to loadUrl.
        assertEquals("<p>正文</p>", shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
        tap(detail, R.id.tv_study_get);
        assertEquals(ZSBLGetBookActivity.class.getName(), startedClass());
    }

    @Test
    public void getMaterialsNeedsOneContact() {
        ZSBLGetBookActivity page = start(ZSBLGetBookActivity.class);
        tap(page, R.id.btn_submit_ok);
        assertEquals("联系方式不能都为空，请检查后重试", toast());
        // One contact field is enough, so the QQ field alone passes the check.
        type(page, R.id.edit_qq, "12345");
        tap(page, R.id.btn_submit_ok);
        assertTrue(toast().startsWith("恭喜您"));
    }

    @Test
    public void suggestCountsCharactersAndSubmits() {
        ZSBLSuggestActivity page = start(ZSBLSuggestActivity.class);
        tap(page, R.id.btn_submit);
        assertEquals("提交的数据不能为空", toast());
        type(page, R.id.et_content, "很好用");
        // The counter shows the characters typed against a limit of 140, so three characters read
        // 3/140.
        assertEquals("3/140", text(page.getWindow().getDecorView(), R.id.text_count));
        tap(page, R.id.btn_submit);
        assertEquals("您的建议已经成功提交，感谢您的宝贵建议", toast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void suggestionNeedsContactAndContent() {
        SuggestionActivity page = start(SuggestionActivity.class);
        // A contact without content is refused, and the screen stays open.
        type(page, R.id.edit_title, "qq 123");
        tap(page, R.id.btn_submit);
        assertEquals("联系方式和内容不能为空,请检查后重试", toast());
        assertFalse(page.isFinishing());
        type(page, R.id.edit_content, "问题");
        tap(page, R.id.btn_submit);
        assertTrue(toast().startsWith("提交成功"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutShowsTheAppName() {
        AboutActivity page = start(AboutActivity.class);
        assertNotNull(withText(page.getWindow().getDecorView(), page.getString(R.string.app_name)));
        tap(page, R.id.img_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void secondMenuOpensItsSixTiles() {
        // Each tile is checked against the intent it started.
        ZSBLMainActivity2 menu = start(ZSBLMainActivity2.class);
        tap(menu, R.id.frame_tab1);
        assertEquals("测试", started().getStringExtra(ZSBLAppConst.TITLE));
        tap(menu, R.id.frame_tab2);
        assertEquals(ZSBLStudyListActivity.class.getName(), startedClass());
        tap(menu, R.id.frame_tab3);
        assertEquals(ZSBLRecommendActivity.class.getName(), startedClass());
        tap(menu, R.id.frame_agreement);
        assertEquals("协议", started().getStringExtra(ZSBLAppConst.TITLE));
        tap(menu, R.id.frame_suggest);
        assertEquals(ZSBLSuggestActivity.class.getName(), startedClass());
        tap(menu, R.id.frame_share);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
    }

    @Test
    public void h5PageLoadsAndHandsAlipayLinksToTheSystem() {
        ZSBLH5WelcomeActivity page = startWeb(ZSBLH5WelcomeActivity.class, "https://example.com/h5", null);
        WebView web = page.findViewById(R.id.web);
        assertEquals("https://example.com/h5", shadowOf(web).getLastLoadedUrl());
        // The override returns true for this non-web scheme and hands the link to the system as an
        // ACTION_VIEW intent carrying the same link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://pay?x=1"));
        Intent system = started();
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals("alipays://pay?x=1", system.getDataString());
        // checkActivities(true) makes Robolectric's startActivity throw ActivityNotFoundException
        // when no activity matches, so the second link shows that the page handles that case
        // without crashing or finishing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://pay?x=2"));
        assertFalse(page.isFinishing());
        // With no history to go back through, the back key finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(page.isFinishing());
    }
}
