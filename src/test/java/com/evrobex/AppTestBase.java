/*
 * Base class for the app's Robolectric tests. Before each test it starts the servers in StandIns.
 * Its static helpers drive screens one step at a time, running queued main-looper work after every
 * start, tap and typed text. Network replies arrive as tasks posted to the main looper, so tests
 * wait with waitFor, which alternates short sleeps with idling, rather than a single idle. Other
 * helpers read text, toasts, dialogs and the next started activity from Robolectric's shadows.
 */
package com.evrobex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.qingtianlibrary.ZSBLAppConst;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.StandIns;

/** What the app's tests share: the stand-in servers, starting screens, taps, typing, waiting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** In @Before, not @BeforeClass: the stand-in's TLS must come from the test's Conscrypt. */
    @Before
    public void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Builds an explicit intent for the class against the test application, so the activity sees a
     * normal launch intent.
     */
    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the lifecycle from create through resume and visible, then idle runs anything
        // those steps posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Passes the URL and title as intent extras, so a web screen can be opened directly without
     * going through the screen that links to it.
     */
    protected static <T extends Activity> T startWeb(Class<T> cls, String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra(ZSBLAppConst.WEBURL, url).putExtra(ZSBLAppConst.TITLE, title);
        return start(cls, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: network callbacks arrive on it. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds. The condition is checked before each
        // sleep, so one that already holds returns at once.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checks once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void tap(View root, int id) {
        // performClick calls the click listener directly, without going through touch handling;
        // the idle afterwards runs whatever the listener posted.
        root.findViewById(id).performClick();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    /**
     * setText fires the field's TextWatchers right away, so listeners that enable buttons have
     * updated before the idle.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view that shows this text, or null. */
    protected static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive substring, so a view that shows longer
        // text containing this text also counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    protected static String toast() {
        // Returns null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent started() {
        // Each call removes the intent it returns from the queue, so a second call gives the next
        // start or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String startedClass() {
        Intent intent = started();
        // Null when nothing was started; otherwise the fully qualified class name from the
        // intent's component.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Tab i of the main screen's bottom bar. */
    protected static View tab(Activity main, int i) {
        ViewGroup bar = main.findViewById(com.evrobex.qingtianlibrary.R.id.navigationBar);
        // The bar's last child is taken as the row that holds the tabs, and i counts from 0 within
        // that row.
        return ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(i);
    }
}
