/*
 * Drives ActivityCallback's init, login, heartbeat, real-name, exit, logout, restart and dark-list
 * flows against StandInServer. Each test goes through GameHarness to get a game activity and log
 * in, then reads what the server recorded (heartbeats, real name, id card) or what the screens
 * show. StandInServer and InitBean hold static state that outlives one test, so tearDown puts the
 * heartbeat interval, the heartbeat failure and the init data back.
 */
package com.torlelia.sdk;

import static com.torlelia.sdk.GameHarness.click;
import static com.torlelia.sdk.GameHarness.floater;
import static com.torlelia.sdk.GameHarness.id;
import static com.torlelia.sdk.GameHarness.type;
import static com.torlelia.sdk.GameHarness.view;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.torlelia.framework.HttpManager;
import com.torlelia.framework.callback.RoleInfo;
import com.torlelia.framework.http.InitBean;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.sdk.GameHarness.GameActivity;
import com.torlelia.sdk.activity.AuthActivity;
import com.torlelia.sdk.activity.DarkListActivity;
import com.torlelia.sdk.activity.ExitActivity;
import com.torlelia.sdk.dialog.HeartBeatDialog;
import com.torlelia.sdk.statistics.StatisticsConfig;
import com.torlelia.server.StandInServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The jobs of ActivityCallback the game calls. The heartbeat's clock (RxJava's computation scheduler) is a
 * TestScheduler and the io scheduler runs requests where they are subscribed, so a test decides when the seconds
 * pass and what is sent by then.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCallbackTest {

    /**
     * Every account logs in with this password; only the name changes, from login's clock-based
     * suffix.
     */
    private static final String PASSWORD = "secret99";
    private final TestScheduler clock = new TestScheduler();
    /**
     * Receives whatever a success or error callback hands back. Each flow resets it first so an
     * earlier result is not read.
     */
    private final AtomicReference<Object> got = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        GameHarness.pointAtServer();
        // Timers only move when tick advances this clock, so a test can stop one second short of a
        // heartbeat and check nothing was sent.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs each request on the thread that subscribes, so a heartbeat's reply is in
        // by the time advanceTimeBy returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // the game is the package's launcher, the screen a relaunch opens
        Application app = RuntimeEnvironment.getApplication();
        // A relaunch resolves the package's launcher, so GameActivity is registered as
        // MAIN/LAUNCHER; assertRelaunched expects the alarm's intent to name it.
        ComponentName launcher = new ComponentName(app, GameActivity.class);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // loginAsksForTheRealName puts the anti-indulgence flags here; without clearing them,
        // later logins would also open AuthActivity.
        InitBean.bean().getData().clear();
        StandInServer.setHeartbeatInterval(60);
        StandInServer.failHeartbeat(0);
    }

    @Test
    public void initStoresTheStatisticsIdsBeforeReportingSuccess() throws Exception {
        GameActivity game = GameHarness.game().get();
        // Cleared first, so the later assertNotNull shows that doInit set the delegate.
        HttpManager.api().mDelegate = null;
        // The success lambda reads these fields when it is called, so the expected string shows
        // the ids were stored before success was reported.
        StatisticsConfig.reyunId = StatisticsConfig.toutiaoId = StatisticsConfig.toutiaoName = null;
        ActivityCallback.delegate().doInit(game, i -> got.set(i + ":" + StatisticsConfig.reyunId + ","
                + StatisticsConfig.toutiaoId + "," + StatisticsConfig.toutiaoName), got::set);
        GameHarness.await(() -> got.get() != null);
        assertEquals("0:reyun-1001,toutiao-1001,toutiao-name-1001", got.get());
        // the framework's own requests now go through the SDK's client
        assertNotNull(HttpManager.api().mDelegate);

        // without an app id the server refuses
        game.getApplicationInfo().metaData.remove("appId");
        got.set(null);
        ActivityCallback.delegate().doInit(game, got::set, got::set);
        GameHarness.await(() -> got.get() != null);
        assertEquals("初始化失败", ((Throwable) got.get()).getMessage());
    }

    /**
     * Traced: login starts a 60 s timer, so tick(59) gives 0 heartbeats and tick(1) gives 1. The
     * reply carries the interval of 5, so 4 more seconds give still 1 and the fifth gives 2. A
     * failed request keeps 5: at 5 s it is not counted, at 10 s it makes 3. The second login
     * starts again at 60 s (0 then 1), and 5 s later gives it 2 while the first account stays at
     * 3.
     */
    @Test
    public void heartbeatCountsDownTheServersIntervalAndRetries() throws Exception {
        ActivityController<GameActivity> game = GameHarness.game();
        StandInServer.Account first = login(game);
        StandInServer.setHeartbeatInterval(5);
        tick(59);
        assertEquals(0, first.heartbeats);
        tick(1);
        assertEquals(1, first.heartbeats);
        // the reply said 5 seconds
        tick(4);
        assertEquals(1, first.heartbeats);
        tick(1);
        assertEquals(2, first.heartbeats);

        // a transport error: the same interval again
        StandInServer.failNext("/user/heartbeat");
        tick(5);
        assertEquals(2, first.heartbeats);
        tick(5);
        assertEquals(3, first.heartbeats);

        // a new login ends the old account's timer and starts one of 60 seconds
        StandInServer.Account second = login(game);
        tick(59);
        assertEquals(0, second.heartbeats);
        tick(1);
        tick(5);
        assertEquals(3, first.heartbeats);
        assertEquals(2, second.heartbeats);
    }

    @Test
    public void refusedHeartbeatShowsTheDialogThatRelaunches() throws Exception {
        ActivityController<GameActivity> game = GameHarness.game();
        login(game);
        // From now on the server answers every heartbeat with 401, until tearDown sets it back to
        // 0.
        StandInServer.failHeartbeat(401);
        tick(60);
        HeartBeatDialog dialog = (HeartBeatDialog) game.get().getFragmentManager().findFragmentByTag(HeartBeatDialog.class.getName());
        assertTrue(dialog.getDialog().isShowing());
        // Confirming the dialog must end the process. endsProcess wraps the click and idle so the
        // test can assert on that instead of stopping.
        assertTrue(GameHarness.endsProcess(() -> {
            dialog.getDialog().findViewById(id(game.get(), "dialog_confirm")).performClick();
            GameHarness.idle();
        }));
        assertRelaunched(game.get());
    }

    @Test
    public void loginAsksForTheRealName() throws Exception {
        // Both flags on make the real-name step forced: the back-to-user-center button is gone and
        // Back does not close the screen.
        InitBean.bean().getData().put("avoid_indulge", "1");
        InitBean.bean().getData().put("force_avoid_indulge", "1");
        ActivityController<GameActivity> game = GameHarness.game();
        StandInServer.Account account = login(game);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, started(AuthActivity.class)).setup().get();
        assertEquals(View.GONE, view(auth, "backToUserCenter").getVisibility());
        auth.onBackPressed();
        assertFalse(auth.isFinishing());

        // A one-character name and a 17-digit card are each refused with a toast. account.realName
        // stays null, so neither was sent to the server.
        submitRealName(auth, "张", "110101199001011234");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        submitRealName(auth, "张三", "11010119900101123");
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());
        assertNull(account.realName);

        submitRealName(auth, "张三", "110101199001011234");
        GameHarness.await(auth::isFinishing);
        assertEquals("张三", account.realName);
        assertEquals("110101199001011234", account.idCard);
    }

    @Test
    public void exitReportsSureAsSuccessAndEverythingElseAsCancel() throws Exception {
        GameActivity game = GameHarness.game().get();
        // Only sureSwitch (RESULT_OK) reports 0 through success; close1, close2 and Back all give
        // RESULT_CANCELED and an error carrying the same message.
        assertEquals(0, exit(game, e -> view(e, "sureSwitch").performClick()));
        assertEquals("用户取消", ((Throwable) exit(game, e -> view(e, "close1").performClick())).getMessage());
        assertEquals("用户取消", ((Throwable) exit(game, e -> view(e, "close2").performClick())).getMessage());
        assertEquals("用户取消", ((Throwable) exit(game, Activity::onBackPressed)).getMessage());
    }

    @Test
    public void logoutClearsTheUserHidesTheFloaterAndStopsTheHeartbeat() throws Exception {
        ActivityController<GameActivity> game = GameHarness.game();
        StandInServer.Account account = login(game);
        // Role info is set first so the floater shows; the test then needs to see logout hide it.
        ActivityCallback.delegate().setRoleInfo(new RoleInfo());
        assertEquals(View.VISIBLE, floater(game.get()).getVisibility());
        DelegateSdk.delegate().setLogoutListener(got::set);

        ActivityCallback.delegate().doLogout(game.get());
        GameHarness.idle();
        assertEquals(0, got.get());
        assertNull(DelegateSdk.delegate().getUserInfo());
        assertFalse(ActivityCallback.delegate().isLogin());
        assertEquals(View.GONE, floater(game.get()).getVisibility());
        // A full 60 s pass after logout with no heartbeat counted, so logout also stopped the
        // timer.
        tick(60);
        assertEquals(0, account.heartbeats);
    }

    @Test
    public void restartSetsTheRelaunchAlarmAndEnds() {
        GameActivity game = GameHarness.game().get();
        ActivityCallback.delegate().restart();
        assertTrue(GameHarness.endsProcess(GameHarness::idle));
        assertRelaunched(game);
    }

    @Test
    public void blockedAccountSeesTheDarkListNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With this on, starting an intent that no installed activity resolves fails as it would
        // on a device, so the QQ button has to fall back to its toast.
        shadowOf(app).checkActivities(true);
        ActivityController<GameActivity> game = GameHarness.game();
        // 555 lies in the 501 to 599 range for which DarkCodeGsonResponseBodyConverter opens the
        // dark-list notice, so the next heartbeat reply raises it.
        StandInServer.block(login(game).name, 555);
        tick(60);
        // the heartbeat stops quietly: no dialog of its own
        assertNull(game.get().getFragmentManager().findFragmentByTag(HeartBeatDialog.class.getName()));
        DarkListActivity notice = Robolectric.buildActivity(DarkListActivity.class, started(DarkListActivity.class)).setup().get();

        // no QQ on this device
        button(notice, "QQ客服").performClick();
        assertEquals("请安装手机QQ", ShadowToast.getTextOfLatestToast());
        // a dialer is
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Dialer";
        // The dialer only resolves after this ResolveInfo is added; without it, checkActivities
        // would make the phone button fail as well.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        button(notice, "电话客服").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:4000000000", started.getDataString());
        button(notice, "知道了").performClick();
        assertTrue(notice.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in a fresh account (GameHarness.login). */
    private static StandInServer.Account login(ActivityController<GameActivity> game) throws Exception {
        // The nanoTime suffix gives each call its own name, so a second login in one test reaches
        // a different server account.
        return GameHarness.login(game, "player" + System.nanoTime() % 1000000000L, PASSWORD);
    }

    /** Lets seconds pass on the heartbeat's clock, then runs what that posted to the main thread. */
    private void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Idling runs the results that the ticked requests posted to the main looper.
        GameHarness.idle();
    }

    /** Opens the exit screen, does what the person does there and returns what doExit reported. */
    private Object exit(GameActivity game, java.util.function.Consumer<ExitActivity> person) {
        got.set(null);
        ActivityCallback.delegate().doExit(game, got::set, got::set);
        ExitActivity exit = GameHarness.next(game, ExitActivity.class);
        person.accept(exit);
        // returnResult hands ExitActivity's result back to the game, and that is what makes doExit
        // call success or error.
        GameHarness.returnResult(game, exit);
        return got.get();
    }

    private void submitRealName(AuthActivity auth, String name, String card) {
        type(auth, "userRealName", name);
        type(auth, "userCard", card);
        click(auth, "bindRealNameButton");
    }

    /** The next activity started (by anyone) of that class. */
    private static Intent started(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the started-activity queue up to the first match, dropping the intents before it;
        // a later call sees only what is left after the match.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        fail("no " + type.getSimpleName() + " was started");
        return null;
    }

    private static void assertRelaunched(Activity game) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        // Only the next scheduled alarm is checked, so the relaunch has to be the first alarm set
        // in the test.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(new ComponentName(game, GameActivity.class), shadowOf(alarm.operation).getSavedIntent().getComponent());
        assertTrue(game.isFinishing());
    }

    private static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains the label. With none found, get(0) throws instead of
        // returning null.
        return found.get(0);
    }
}
