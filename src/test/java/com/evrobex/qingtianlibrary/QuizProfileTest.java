/*
 * Robolectric tests of the quiz activity, the bookmark list and the profile tab. A login is
 * simulated by writing a phone number as the token through MySpUtils. That value persists across
 * the activities a test starts, so each test starts a new screen after logIn for the screen to
 * read it. The tests also check that bookmarks belong to the token that made them.
 */
package com.evrobex.qingtianlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evrobex.AppTestBase;
import com.evrobex.qingtianlibrary.activity.AboutActivity;
import com.evrobex.qingtianlibrary.activity.CollectionListActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLMainActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLStudyListActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLSuggestActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLTestActivity;
import com.evrobex.qingtianlibrary.activity.ZSBlLoginActivity;
import com.evrobex.qingtianlibrary.fragment.ZSBLRecommendFragment;
import com.evrobex.qingtianlibrary.utils.MySpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 9, 13 and 14: the profile, the quiz and its bookmarks. */
public class QuizProfileTest extends AppTestBase {

    /**
     * Stores phone under the key the profile fragment uses as its token; an empty value reads as
     * logged out.
     */
    private static void logIn(String phone) {
        MySpUtils.put(RuntimeEnvironment.getApplication(), ZSBLRecommendFragment.TOKEN, phone);
    }

    @Test
    public void quizHighlightsTheCorrectOptionAndStopsAtBothEnds() {
        ZSBLTestActivity quiz = start(ZSBLTestActivity.class);
        View root = quiz.getWindow().getDecorView();
        // Question titles carry a number prefix that starts at 1.
        assertTrue(text(root, R.id.tv_answer_title).startsWith("1. "));
        ViewFlipper notices = quiz.findViewById(R.id.filpper);
        // The notice flipper holds four views and flips by itself.
        assertEquals(4, notices.getChildCount());
        assertTrue(notices.isFlipping());
        tap(quiz, R.id.btn_tv_up);
        assertEquals("已经是第一题了", toast());

        // answer_zsbl.json's correct options are b, a, c, a, b; any tap highlights that one alone
        int[] options = {R.id.tv_answer_a, R.id.tv_answer_b, R.id.tv_answer_c};
        // Index into options for each question: 0 is a, 1 is b and 2 is c.
        int[] correct = {1, 0, 2, 0, 1};
        for (int q = 0; q < correct.length; q++) {
            // The tapped option cycles b, c, a, b, c, so some taps are right and some are wrong;
            // the highlight, shown as white text, must still fall on the correct option alone.
            tap(quiz, options[(q + 1) % 3]);
            for (int o = 0; o < options.length; o++) {
                int colour = ((TextView) quiz.findViewById(options[o])).getCurrentTextColor();
                assertEquals(o == correct[q], colour == Color.WHITE);
            }
            // On the fifth question this tap goes nowhere and gives the last-question toast
            // checked below.
            tap(quiz, R.id.btn_tv_next);
        }
        assertEquals("已经是最后一题了", toast());
        tap(quiz, R.id.round_banner_bottom);
        assertEquals(ZSBLStudyListActivity.class.getName(), startedClass());
    }

    @Test
    public void bookmarksNeedLoginAndBelongToTheToken() {
        ZSBLTestActivity quiz = start(ZSBLTestActivity.class);
        tap(quiz, R.id.img_tv_collection);
        assertEquals("请先进行登陆", toast());
        assertEquals(ZSBlLoginActivity.class.getName(), startedClass());

        logIn("13800000001");
        quiz = start(ZSBLTestActivity.class);
        // substring(3) drops the three-character number prefix, so the title matches the text
        // shown in the bookmark list.
        String first = text(quiz.getWindow().getDecorView(), R.id.tv_answer_title).substring(3);
        tap(quiz, R.id.img_tv_collection);
        assertEquals("收藏成功", toast());
        tap(quiz, R.id.btn_tv_next);
        tap(quiz, R.id.btn_tv_next);
        // Two taps on next reach question 3, which becomes the second bookmark.
        tap(quiz, R.id.img_tv_collection);

        CollectionListActivity list = start(CollectionListActivity.class);
        View root = list.getWindow().getDecorView();
        assertEquals(View.VISIBLE, list.findViewById(R.id.lin_collection_show).getVisibility());
        assertEquals(first, text(root, R.id.tv_title));
        tap(list, R.id.btn_above);
        assertEquals("已经到顶了呦", toast());
        tap(list, R.id.tv_see_answer);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_answer).getVisibility());
        // Moving to the second bookmark hides the answer again; the next tap is past the last
        // bookmark and gives the bottom toast.
        tap(list, R.id.btn_next);
        assertEquals(View.GONE, list.findViewById(R.id.tv_answer).getVisibility());
        tap(list, R.id.btn_next);
        assertEquals("已经到底了呦", toast());

        logIn("13800000002");
        list = start(CollectionListActivity.class);
        // A second token sees no bookmarks, so the list shows its empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_collection_no).getVisibility());
    }

    @Test
    public void profileMasksThePhoneLogsOutAndOpensItsEntries() {
        ZSBLMainActivity main = start(ZSBLMainActivity.class);
        tab(main, 4).performClick();
        idle();
        View root = main.getWindow().getDecorView();
        // Without a token, the phone field shows six stars.
        assertEquals("******", text(root, R.id.tv_phone));
        tap(root, R.id.tv_phone);
        assertEquals(ZSBlLoginActivity.class.getName(), startedClass());
        tap(root, R.id.my_tv_collection);
        assertEquals(ZSBlLoginActivity.class.getName(), startedClass());

        logIn("13812345678");
        main = start(ZSBLMainActivity.class);
        tab(main, 4).performClick();
        idle();
        root = main.getWindow().getDecorView();
        // An 11-digit number keeps its first three and last four digits, with four stars between.
        assertEquals("138****5678", text(root, R.id.tv_phone));
        tap(root, R.id.my_tv_collection);
        assertEquals(CollectionListActivity.class.getName(), startedClass());
        tap(root, R.id.img_close);
        // The logout confirmation here is a platform AlertDialog, not the androidx one.
        AlertDialog confirm = (AlertDialog) dialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The default x is not returned, so logout keeps the key with an empty value; root is the
        // same view tree, updated in place to show the stars again.
        assertEquals("", MySpUtils.get(main, ZSBLRecommendFragment.TOKEN, "x"));
        assertEquals("******", text(root, R.id.tv_phone));

        tap(root, R.id.my_tv_agreement);
        assertEquals("协议", started().getStringExtra(ZSBLAppConst.TITLE));
        tap(root, R.id.my_tv_suggest);
        assertEquals(ZSBLSuggestActivity.class.getName(), startedClass());
        tap(root, R.id.my_tv_about);
        assertEquals(AboutActivity.class.getName(), startedClass());
        tap(root, R.id.my_tv_share);
        assertEquals(android.content.Intent.ACTION_CHOOSER, started().getAction());
        tap(root, R.id.my_tv_edition);
        assertEquals("已是最新版本", toast());
        tap(root, R.id.my_tv_clear);
        assertEquals("已清除干净", toast());
    }
}
