/*
 * Checks the launch path. The application object built from the manifest must be the app's own
 * singleton. The splash must show its welcome image full-screen, then start the main screen and
 * finish itself after 1.5 seconds.
 */
package com.evrobex.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evrobex.AppTestBase;
import com.evrobex.qingtianlibrary.activity.ZSBLMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashShowsWelcomeFullScreenThenOpensMainAfterOneAndAHalfSeconds() {
        // assertSame checks identity, so the static instance must be the very object Robolectric
        // created from the manifest.
        assertSame(RuntimeEnvironment.getApplication(), ZsblBaseApplication.sInstance);
        ZsblInitActivity splash = Robolectric.buildActivity(ZsblInitActivity.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.img_welcome)).getDrawable());
        // Masking the window flags with FLAG_FULLSCREEN leaves a nonzero value only when that flag
        // is set.
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Advancing 1400 ms and then 100 ms fixes the delay: nothing has started at 1.4 s, and the
        // main screen has started by 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ZSBLMainActivity.class.getName(), startedClass());
        assertTrue(splash.isFinishing());
    }
}
