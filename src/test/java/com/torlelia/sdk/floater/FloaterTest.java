package com.torlelia.sdk.floater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.torlelia.framework.callback.RoleInfo;
import com.torlelia.sdk.ActivityCallback;
import com.torlelia.sdk.GameHarness;
import com.torlelia.sdk.GameHarness.GameActivity;
import com.torlelia.sdk.activity.LoginActivity;
import com.torlelia.sdk.activity.UserActivity;
import com.torlelia.sdk.db.AccountDataBase;
import com.torlelia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FloaterTest {

    private ActivityController<GameActivity> mGame;

    @Before
    public void setUp() throws Exception {
        GameHarness.pointAtServer();
        // The game's screen: its first resume creates the floater.
        mGame = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @Test
    public void roleInfoShowsButtonThatFollowsTheGameAndOpensUserCenter() throws Exception {
        GameActivity game = mGame.get();
        login();
        assertFalse(shown());
        // submitRoleInfo shows nothing at once, the next resume does
        ActivityCallback.delegate().submitRoleInfo(new RoleInfo());
        assertFalse(shown());
        mGame.pause();
        mGame.resume();
        assertTrue(shown());
        mGame.pause();
        assertFalse(shown());
        mGame.resume();
        assertTrue(shown());
        // the game's framework hides and shows it by reflection
        com.torlelia.sdk.FloaterManager.hide(game);
        assertFalse(shown());
        com.torlelia.sdk.FloaterManager.show(game);
        assertTrue(shown());

        button().performClick();
        assertEquals(UserActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        ActivityCallback.delegate().doLogout(game);
        GameHarness.idle();
        assertFalse(shown());
        mGame.pause();
        mGame.resume();
        assertFalse(shown());
    }

    @Test
    public void longPressAsksThroughHideDialogAndItsOkHides() throws Exception {
        login();
        ActivityCallback.delegate().setRoleInfo(new RoleInfo());
        GameHarness.idle();
        assertTrue(shown());

        button().performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.torlelia.sdk.dialog.HideDialog && dialog.isShowing());
        dialog.findViewById(id("cancel")).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shown());

        button().performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("ok")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(shown());
    }

    /** Logs in through LoginActivity with a fresh account saved without a token, as the game does. */
    private void login() throws Exception {
        String name = "fl" + System.nanoTime() % 1000000000L;
        StandInServer.addAccount(name, "secret1");
        AccountDataBase.getInstance(mGame.get()).saveUser(name, "secret1", "", "", "");
        final int[] got = {-1};
        ActivityCallback.delegate().doLogin(mGame.get(), code -> got[0] = code, null);
        mGame.pause();
        LoginActivity login = GameHarness.next(mGame.get(), LoginActivity.class);
        login.findViewById(id("doLoginButton")).performClick();
        GameHarness.await(login::isFinishing);
        GameHarness.returnResult(mGame.get(), login);
        mGame.resume();
        assertEquals(0, got[0]);
    }

    private int id(String name) {
        GameActivity game = mGame.get();
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    private FloatWindow window() {
        ViewGroup decor = (ViewGroup) mGame.get().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FloatWindow) {
                return (FloatWindow) decor.getChildAt(i);
            }
        }
        return null;
    }

    private boolean shown() {
        return window() != null && window().isShown();
    }

    private View button() {
        return window().getChildAt(0);
    }
}
