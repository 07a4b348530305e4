/*
 * Tests the floating button drawn over the game screen: it appears only after login, role info and
 * a resume, hides on pause, on FloaterManager.hide and on logout, and a long press asks through
 * HideDialog before hiding. A last test checks that FloaterUserWindow, once hidden, attaches to
 * the next game screen. shown() and button() read the floater through GameHarness.floater on the
 * current game activity, and windows() reads the views held by Robolectric's window manager.
 */
package com.torlelia.sdk.floater;

import static com.torlelia.sdk.GameHarness.floater;
import static com.torlelia.sdk.GameHarness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.torlelia.framework.callback.RoleInfo;
import com.torlelia.sdk.ActivityCallback;
import com.torlelia.sdk.GameHarness;
import com.torlelia.sdk.GameHarness.GameActivity;
import com.torlelia.sdk.activity.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloaterTest {

    private ActivityController<GameActivity> mGame;

    @Before
    public void setUp() throws Exception {
        GameHarness.pointAtServer();
        // The game's screen: its first resume creates the floater.
        mGame = GameHarness.game();
    }

    @Test
    public void roleInfoShowsButtonThatFollowsTheGameAndOpensUserCenter() throws Exception {
        GameActivity game = mGame.get();
        // A fresh name on each run keeps accounts apart on the shared server.
        GameHarness.login(mGame, "fl" + System.nanoTime() % 1000000000L, "secret1");
        assertFalse(shown());
        // submitRoleInfo shows nothing at once, the next resume does
        ActivityCallback.delegate().submitRoleInfo(new RoleInfo());
        // Role info alone is not enough; the button waits for the next resume.
        assertFalse(shown());
        mGame.pause();
        mGame.resume();
        assertTrue(shown());
        mGame.pause();
        // Pausing the game hides the button, and the next resume shows it again.
        assertFalse(shown());
        mGame.resume();
        assertTrue(shown());
        // the game's framework hides and shows it by reflection
        com.torlelia.sdk.FloaterManager.hide(game);
        assertFalse(shown());
        com.torlelia.sdk.FloaterManager.show(game);
        assertTrue(shown());

        // The button is the floater's first child; tapping it opens the user center.
        button().performClick();
        assertEquals(UserActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        ActivityCallback.delegate().doLogout(game);
        GameHarness.idle();
        assertFalse(shown());
        mGame.pause();
        mGame.resume();
        // After logout even a resume does not bring the button back, since login and role info are
        // needed again.
        assertFalse(shown());
    }

    @Test
    public void longPressAsksThroughHideDialogAndItsOkHides() throws Exception {
        GameHarness.login(mGame, "fl" + System.nanoTime() % 1000000000L, "secret1");
        // setRoleInfo, unlike submitRoleInfo, shows the button after idling without needing a
        // resume.
        ActivityCallback.delegate().setRoleInfo(new RoleInfo());
        GameHarness.idle();
        assertTrue(shown());

        button().performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.torlelia.sdk.dialog.HideDialog && dialog.isShowing());
        // Cancel closes the dialog and leaves the button shown.
        view(dialog.getWindow().getDecorView(), "cancel").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shown());

        button().performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        // OK closes the dialog and hides the button.
        view(dialog.getWindow().getDecorView(), "ok").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(shown());
    }

    @Test
    public void userWindowHiddenOnOneScreenShowsOnTheNext() {
        GameActivity first = mGame.get();
        FloaterUserWindow.show(first);
        // show adds the window as the newest view in the window manager.
        FloaterUserWindow window = (FloaterUserWindow) windows().get(windows().size() - 1);
        window.hideWindow();
        // Idling a simulated second lets the delayed hide run, which finishes the screen and
        // removes the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.isFinishing());
        assertFalse(windows().contains(window));

        GameActivity second = GameHarness.game().get();
        FloaterUserWindow.show(second);
        // Shown on a second game screen, the new window uses that screen as its context.
        assertEquals(second, windows().get(windows().size() - 1).getContext());
    }

    /** The views added to the window manager, last one added last. */
    private List<View> windows() {
        // Shadow.extract reaches Robolectric's window manager, which records every view added to
        // it.
        ShadowWindowManagerImpl windowManager = Shadow.extract(mGame.get().getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private boolean shown() {
        // floater returns null before the game screen has created one, which counts as not shown.
        return floater(mGame.get()) != null && floater(mGame.get()).isShown();
    }

    private View button() {
        return floater(mGame.get()).getChildAt(0);
    }
}
