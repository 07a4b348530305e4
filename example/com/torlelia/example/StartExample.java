package com.torlelia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.torlelia.sdk.ActivityCallback;
import com.torlelia.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The game's part, and no more: point the SDK at its server, init, then login. Runs under Robolectric against the
 * stand-in server: {@code mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /** The game's own screen. */
    public static class GameActivity extends Activity {
    }

    @Test
    public void start() throws Exception {
        // The SDK reads its server from a META-INF/jw_host_<host:port> entry in the game's package file.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        File apk = File.createTempFile("game", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/jw_host_" + StandInServer.host()));
            zip.closeEntry();
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        // The game's ids, as its manifest's meta-data gives them.
        Bundle ids = new Bundle();
        ids.putString("appId", "1001");
        ids.putString("channelId", "7");
        app.getApplicationInfo().metaData = ids;

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        // Init answers on the main thread once the server has replied.
        AtomicReference<Object> init = new AtomicReference<>();
        ActivityCallback.delegate().doInit(game, init::set, init::set);
        for (int i = 0; i < 1000 && init.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("init: " + init.get());

        // Login opens the SDK's login screen for a result.
        ActivityCallback.delegate().doLogin(game,
                code -> System.out.println("login: " + code),
                error -> System.out.println("login failed: " + error));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("opened: "
                + shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
