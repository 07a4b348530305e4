package com.torlelia.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.torlelia.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.Callable;

/**
 * What the tests share: the stand-in server, a plain game activity, the main looper, activity results and the exit
 * trap.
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
    public static GameActivity game() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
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
}
