package com.torlelia.sdk.activity;

import static com.torlelia.sdk.GameHarness.await;
import static com.torlelia.sdk.GameHarness.click;
import static com.torlelia.sdk.GameHarness.id;
import static com.torlelia.sdk.GameHarness.idle;
import static com.torlelia.sdk.GameHarness.text;
import static com.torlelia.sdk.GameHarness.type;
import static com.torlelia.sdk.GameHarness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlelia.framework.callback.UserInfo;
import com.torlelia.framework.http.InitBean;
import com.torlelia.sdk.ActivityCallback;
import com.torlelia.sdk.GameHarness;
import com.torlelia.sdk.db.Account;
import com.torlelia.sdk.db.AccountDataBase;
import com.torlelia.server.StandInServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The login screen's jobs, as the game opens it and a person uses it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Receives whatever the game's success or fail callback passes. open resets it to null, so
     * null after a flow means no callback fired.
     */
    private final AtomicReference<Object> mGot = new AtomicReference<>();
    /**
     * The game activity from the latest open. loggedIn hands the login screen's result to it, so
     * loggedIn must follow the open that made that screen.
     */
    private GameHarness.GameActivity mGame;

    @Before
    public void setUp() throws Exception {
        // Server state is kept across tests, so the tests compare request counts with values read
        // earlier, never with absolute numbers.
        GameHarness.pointAtServer();
    }

    @Test
    public void loginByNameAndPassword() throws Exception {
        String name = fresh("user");
        StandInServer.addAccount(name, "secret1");
        LoginActivity login = openNormal();

        // too short: refused before any request
        int sent = StandInServer.requests("user/login");
        // Each click is one attempt with one field too short: a three-letter name first, then a
        // three-letter password. The assertion needs both toasts.
        type(login, "loginUserNameEdit", "abc");
        type(login, "loginPassowrdEdit", "secret1");
        click(login, "doLoginButton");
        type(login, "loginUserNameEdit", name);
        type(login, "loginPassowrdEdit", "abc");
        click(login, "doLoginButton");
        assertTrue(toasted(login, "用户名长度错误") && toasted(login, "密码长度错误"));
        assertEquals(sent, StandInServer.requests("user/login"));

        // a wrong password shows the server's message
        type(login, "loginPassowrdEdit", "wrong12");
        click(login, "doLoginButton");
        // The request answers off the main thread, so await idles the looper until its toast
        // arrives.
        await(() -> toasted(login, "密码错误"));
        assertFalse(login.isFinishing());

        // after the login the real-name check (init asks for it) and the heartbeat start
        InitBean.bean().getData().put("avoid_indulge", "1");
        // The heartbeat interval runs on the computation scheduler. Replacing that scheduler with
        // a TestScheduler lets the test move time on by hand.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            type(login, "loginPassowrdEdit", "secret1");
            click(login, "doLoginButton");
            loggedIn(login, name, "secret1", false);
            // The auth screen is started from the game activity, not from the closed login screen.
            Intent next = shadowOf(mGame).getNextStartedActivity();
            assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
            // the timer is armed from a background thread: move its clock on until the beat goes out
            int beats = StandInServer.requests("user/heartbeat");
            // Each poll advances the fake clock by 60 s, until a heartbeat passes the baseline or
            // the 10 s real-time limit runs out.
            await(() -> {
                clock.advanceTimeBy(60, TimeUnit.SECONDS);
                return StandInServer.requests("user/heartbeat") > beats;
            });
        } finally {
            InitBean.bean().getData().remove("avoid_indulge");
            // A null handler puts back the default computation scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void autoLoginWithTheSavedAccount() throws Exception {
        String name = fresh("auto");
        StandInServer.addAccount(name, "secret1");
        StandInServer.Account account = StandInServer.account(name);
        // The newest saved account now has a uid and token, so the screen opens on the auto-login
        // page.
        save(name, "secret1", account.uid, account.token);

        LoginActivity login = open();
        assertEquals(View.VISIBLE, view(login, "autoLoginLayout").getVisibility());
        assertTrue(text(login, "autoLoginTip").contains(name));
        // the countdown ends (and the way out closes) after 3.5 s
        later(3000);
        assertTrue(view(login, "switchToNormalPage").isEnabled());
        later(500);
        assertFalse(view(login, "switchToNormalPage").isEnabled());
        loggedIn(login, name, "secret1", false);

        // switching to the normal page stops the countdown
        int sent = StandInServer.requests("user/login/auto");
        login = open();
        click(login, "switchToNormalPage");
        later(5000);
        assertTrue(view(login, "switchToNormalPage").isEnabled());
        assertEquals(sent, StandInServer.requests("user/login/auto"));
        assertEquals(View.VISIBLE, view(login, "normalLoginLayout").getVisibility());
        assertEquals(View.GONE, view(login, "autoLoginLayout").getVisibility());

        // a token the server no longer knows falls back to the normal page
        save(name, "secret1", account.uid, "stale");
        LoginActivity stale = open();
        // Lets the countdown run out so that the stale-token login is sent and refused.
        later(3500);
        await(() -> view(stale, "normalLoginLayout").getVisibility() == View.VISIBLE);
        assertFalse(stale.isFinishing());
        // The game got no callback, and the screen stays open for another try.
        assertNull(mGot.get());
    }

    @Test
    public void quickRegisterWithAnEmptyName() throws Exception {
        LoginActivity login = openNormal();
        // With an empty name the button reads as a guest login, and a tap quick-registers a new
        // account.
        type(login, "loginUserNameEdit", "");
        assertEquals("游客登录", text(login, "doLoginButton"));
        click(login, "doLoginButton");
        await(login::isFinishing);

        // Index 0 is the newest saved account, as loggedIn also assumes.
        Account saved = AccountDataBase.getInstance(RuntimeEnvironment.getApplication()).getAccounts().get(0);
        assertTrue(saved.getUserName().startsWith("JW"));
        assertEquals(6, saved.getUserPawd().length());
        // registered is true, so the reyun register line is expected too.
        loggedIn(login, saved.getUserName(), saved.getUserPawd(), true);
    }

    @Test
    public void nameRegisterSavesThePicture() throws Exception {
        String name = fresh("name");
        LoginActivity login = openNormal();
        click(login, "openNameRegistPage");
        assertEquals(View.VISIBLE, view(login, "nameRegistLayout").getVisibility());
        // The page suggests a generated name starting with "JW" before the test types its own.
        assertTrue(text(login, "nameRegistAccountEdt").startsWith("JW"));

        type(login, "nameRegistAccountEdt", name);
        type(login, "nameRegistPawdEdt", "secret2");
        click(login, "doNameRegistButton");
        loggedIn(login, name, "secret2", true);
        // File.length is 0 for a missing file, so a positive length means the picture was written.
        File picture = new File(Environment.getExternalStorageDirectory(), "SSH/" + name + ".jpg");
        assertTrue(picture.length() > 0);
        assertTrue(toasted(login, "账号密码已经截图保存到您的相册中"));
    }

    @Test
    public void mobileRegisterWithCode() throws Exception {
        String mobile = mobile();
        LoginActivity login = openNormal();
        click(login, "openMobileRegistPage");
        View getCode = view(login, "mobileRegistMobileButton");
        // Ten digits, one short of the full eleven-digit number, keep the get-code button
        // disabled.
        type(login, "mobileRegistMobileEdt", mobile.substring(0, 10));
        assertFalse(getCode.isEnabled());
        type(login, "mobileRegistMobileEdt", mobile);
        assertTrue(getCode.isEnabled());

        click(login, "mobileRegistMobileButton");
        await(() -> toasted(login, "验证码已发送"));
        // One second into the countdown the button is disabled and its label shows the remaining
        // time.
        later(1000);
        assertFalse(getCode.isEnabled());
        assertTrue(text(login, "mobileRegistMobileButton").startsWith("剩余"));
        // Another 60 s ends the countdown, and the button comes back with its first label.
        later(60000);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", text(login, "mobileRegistMobileButton"));

        type(login, "mobileRegistMobileCodeEdt", StandInServer.lastCode(mobile));
        type(login, "mobileRegistMobilePawdEdt", "secret3");
        click(login, "doMobileRegistButton");
        loggedIn(login, mobile, "secret3", true);
        // The account's name is the mobile number, and the server stored that number as its
        // mobile.
        assertEquals(mobile, StandInServer.account(mobile).mobile);
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String name = fresh("miss");
        String mobile = mobile();
        StandInServer.addAccount(name, "oldpass");
        // Ties the number to the account so that the reset by code finds it.
        StandInServer.account(name).mobile = mobile;
        LoginActivity login = openNormal();
        click(login, "openMissPawdPage");
        assertEquals(View.VISIBLE, view(login, "missPawdLayout").getVisibility());
        type(login, "missPawdMobileEdt", mobile);
        click(login, "missPawdMobileCodeButton");
        await(() -> toasted(login, "验证码已发送"));
        type(login, "missPawdMobileCodeEdt", StandInServer.lastCode(mobile));
        type(login, "missPawdNewPwdEdt", "newpass");
        click(login, "missPawdFindButton");
        await(() -> toasted(login, "密码修改成功,请重新登录"));

        // Back on the normal page the old password is refused and the new one accepted.
        click(login, "backToNormalLoginPageIv");
        type(login, "loginUserNameEdit", name);
        type(login, "loginPassowrdEdit", "oldpass");
        click(login, "doLoginButton");
        await(() -> toasted(login, "密码错误"));
        type(login, "loginPassowrdEdit", "newpass");
        click(login, "doLoginButton");
        loggedIn(login, name, "newpass", false);
    }

    @Test
    public void savedAccountsListFillsNameAndPassword() throws Exception {
        String first = fresh("first");
        String second = fresh("second");
        StandInServer.addAccount(first, "secret4");
        StandInServer.addAccount(second, "secret5");
        save(first, "secret4", StandInServer.account(first).uid, StandInServer.account(first).token);
        save(second, "secret5", StandInServer.account(second).uid, StandInServer.account(second).token);
        LoginActivity login = open();
        click(login, "switchToNormalPage");
        // Read after the switch, which stopped the countdown, so only the taps below can add token
        // logins.
        int byToken = StandInServer.requests("user/login/auto");

        // an edited password no longer carries the saved token
        pick(login, first);
        assertEquals(first, text(login, "loginUserNameEdit"));
        assertEquals("secret4", text(login, "loginPassowrdEdit"));
        type(login, "loginPassowrdEdit", "edited1");
        click(login, "doLoginButton");
        await(() -> toasted(login, "密码错误"));
        assertEquals(byToken, StandInServer.requests("user/login/auto"));

        // unchanged, the saved uid and token sign in without the password request
        pick(login, first);
        int byPassword = StandInServer.requests("user/login");
        click(login, "doLoginButton");
        loggedIn(login, first, "secret4", false);
        assertEquals(byToken + 1, StandInServer.requests("user/login/auto"));
        assertEquals(byPassword, StandInServer.requests("user/login"));
    }

    @Test
    public void protocolPageShowsTheShippedHtml() throws Exception {
        LoginActivity login = openNormal();
        click(login, "readProtocolLogin");
        // The tap starts ProtocolActivity from the login screen, and it is built from that intent.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();

        String url = shadowOf((android.webkit.WebView) view(protocol, "webView")).getLastLoadedUrl();
        // The web view loads a file: URL of a copy of the asset, not the asset itself.
        assertTrue(url, url.startsWith("file:") && url.endsWith("/userprotocol.1.0.2.html"));
        try (InputStream shipped = protocol.getAssets().open("html/userprotocol.1.0.2.html")) {
            // The \A delimiter makes the whole stream a single token.
            String html = new Scanner(shipped, "UTF-8").useDelimiter("\\A").next();
            // substring(5) drops "file:" to leave the path, and the copy must match the shipped
            // asset exactly.
            assertEquals(html, new String(Files.readAllBytes(new File(url.substring(5)).toPath()), "UTF-8"));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The game asks for a login; the login screen opens. */
    private LoginActivity open() {
        // Clears any callback value left by an earlier open in the same test.
        mGot.set(null);
        // A new game activity on each open; mGame always points at the latest one.
        mGame = GameHarness.game().get();
        ActivityCallback.delegate().doLogin(mGame, mGot::set, mGot::set);
        // next fails unless the game started LoginActivity for a result.
        return GameHarness.next(mGame, LoginActivity.class);
    }

    /** Opens the login screen on its normal page (the newest saved account has no token). */
    private LoginActivity openNormal() {
        // The newest saved account has no uid or token, so the screen skips auto login and shows
        // the normal page.
        save(fresh("saved"), "saved1", null, null);
        return open();
    }

    /** The screen finished; the game got 0 and the server's uid and token; the account is saved and counted. */
    private void loggedIn(LoginActivity login, String name, String password, boolean registered) throws Exception {
        // The sign-in reply comes back through the looper before the screen finishes.
        await(login::isFinishing);
        // Delivering the result is what fires the game's doLogin callback and sets mGot.
        GameHarness.returnResult(mGame, login);
        StandInServer.Account account = StandInServer.account(name);
        // Confirms the server stored this password, whether from registering, a reset or the first
        // account.
        assertEquals(password, account.password);
        assertEquals(0, mGot.get());
        UserInfo user = ActivityCallback.delegate().getUserInfo();
        assertEquals(account.uid, user.getUserId());
        assertEquals(account.token, user.getToken());
        assertTrue(ActivityCallback.delegate().isLogin());

        // The signed-in account must be the newest saved one, with the server's uid and token.
        Account saved = AccountDataBase.getInstance(RuntimeEnvironment.getApplication()).getAccounts().get(0);
        assertEquals(name, saved.getUserName());
        assertEquals(password, saved.getUserPawd());
        assertEquals(account.uid, saved.getUid());
        assertEquals(account.token, saved.getToken());

        // The register line may appear only for a new account; an ordinary login writes just the
        // login line.
        assertTrue(logged("reyun: login uid=" + account.uid));
        assertEquals(registered, logged("reyun: register uid=" + account.uid));
    }

    private static boolean logged(String start) {
        // Scans every item under the tag, so a match from earlier in the same test also counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameFramework")) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the saved accounts list and taps the account's row. */
    private static void pick(LoginActivity login, String name) {
        click(login, "loginShowAllAccountsSwitch");
        // The accounts list opens as a popup, found through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = (RecyclerView) popup.getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is taken to be a TextView holding the account name. The idle lets the row's
            // click handler fill in the fields.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Saves an account as a sign-in would; the list is read first, as the login screen does. */
    private static void save(String name, String password, String uid, String token) {
        AccountDataBase db = AccountDataBase.getInstance(RuntimeEnvironment.getApplication());
        // Reads the list first, as the login screen does, before saving.
        db.getAccounts();
        db.saveUser(name, password, uid, token, null);
    }

    private static int sCount;

    /**
     * Appending the counter keeps two calls within one millisecond apart. For example, a time of
     * 1700000012345 ms gives 12345, so the first call yields "user123451".
     */
    private static String fresh(String prefix) {
        return prefix + System.currentTimeMillis() % 100000000 + (++sCount);
    }

    private static String mobile() {
        // "13" plus nine zero-padded digits from microseconds makes an 11-digit number; 42 µs
        // gives "13000000042".
        return String.format("13%09d", (System.nanoTime() / 1000) % 1000000000L);
    }

    /** Advances the clock of the main looper. */
    private static void later(long millis) {
        // idleFor moves the looper's clock on and runs the tasks that fall due, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean toasted(Activity activity, String text) {
        // Matches any custom toast shown so far whose toastText view holds this text, not only the
        // latest toast.
        return ShadowToast.showedCustomToast(text, id(activity, "toastText"));
    }
}
