package com.torlelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.sdk.activity.LoginActivity;
import com.torlelia.sdk.db.AccountDataBase;
import com.torlelia.sdk.floater.FloatWindow;
import com.torlelia.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the tests share: the stand-in server, a plain game activity and its login, the main looper, activity results,
 * views by name and the exit trap.
 */
public final class GameHarness {

    /** The game's own screen: a plain activity that calls the SDK. */
    public static class GameActivity extends Activity {
    }

    /** Thrown instead of ending the process when the code calls System.exit. */
    public static class ExitTrapped extends SecurityException {
    }

    private GameHarness() {
    }

    /**
     * Starts the stand-in server and points the SDK at it through its own setting (META-INF/jw_host_ at sourceDir);
     * gives the application the game's app and channel ids.
     */
    public static void pointAtServer() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Bundle settings = new Bundle();
        settings.putString("appId", "1001");
        settings.putString("channelId", "7");
        app.getApplicationInfo().metaData = settings;
        app.getApplicationInfo().sourceDir = StandInServer.hostZip(Files.createTempDirectory("host").toFile());
    }

    /** A resumed game activity; the SDK's lifecycle listener has seen it. */
    public static ActivityController<GameActivity> game() {
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /**
     * Logs the game in through doLogin and LoginActivity as a person would: the account (made on the server unless
     * the test made it first) is the last one saved on the device, so the screen opens on the filled login page and
     * a tap signs in; the game is paused while the screen is in front. Checks that the game got 0 and the token.
     */
    public static StandInServer.Account login(ActivityController<GameActivity> game, String name, String password)
            throws Exception {
        if (StandInServer.account(name) == null) {
            StandInServer.addAccount(name, password);
        }
        // the login screen lists the saved accounts first, as here
        AccountDataBase accounts = AccountDataBase.getInstance(game.get());
        accounts.getAccounts();
        accounts.saveUser(name, password, "", "", "");
        AtomicReference<Object> result = new AtomicReference<>();
        ActivityCallback.delegate().doLogin(game.get(), result::set, result::set);
        idle();
        Intent intent = shadowOf(game.get()).peekNextStartedActivityForResult().intent;
        game.pause();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = screen.get();
        click(login, "doLoginButton");
        await(login::isFinishing);
        screen.pause();
        returnResult(game.get(), login);
        game.resume();
        screen.stop().destroy();
        assertEquals(0, result.get());
        StandInServer.Account account = StandInServer.account(name);
        assertEquals(account.token, ActivityCallback.delegate().getUserInfo().getToken());
        return account;
    }

    /** Idles the main looper until done is true, so that background requests come back; fails after 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that from started for a result, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        if (started == null || !started.intent.getComponent().getClassName().equals(type.getName())) {
            fail("no " + type.getSimpleName() + " was started");
        }
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the result of the finished screen back to the activity that started it. */
    public static void returnResult(Activity from, Activity screen) {
        idle();
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Runs r with System.exit trapped; true when r tried to end the process. */
    public static boolean endsProcess(Runnable r) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
        try {
            r.run();
            return false;
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof ExitTrapped) {
                    return true;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
    }

    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The view of that id name: view(activity, "sureSwitch"). */
    public static View view(Activity activity, String name) {
        return activity.findViewById(id(activity, name));
    }

    public static View view(View parent, String name) {
        return parent.findViewById(id(parent.getContext(), name));
    }

    public static String text(Activity activity, String name) {
        return text(activity.getWindow().getDecorView(), name);
    }

    public static String text(View parent, String name) {
        return ((TextView) view(parent, name)).getText().toString();
    }

    public static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    /** A tap, then the looper runs (the bound views drop a second tap without it). */
    public static void click(Activity activity, String name) {
        view(activity, name).performClick();
        idle();
    }

    /** Text of the latest toast (the SDK's toasts carry their own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), "toastText");
    }

    /** The floating button's window on the activity's screen, or null. */
    public static FloatWindow floater(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FloatWindow) {
                return (FloatWindow) decor.getChildAt(i);
            }
        }
        return null;
    }
}
