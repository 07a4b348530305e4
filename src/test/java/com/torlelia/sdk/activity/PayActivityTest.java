/*
 * Drives the pay flow end to end under Robolectric against StandInServer. Each test logs a fresh
 * player in, calls pay3 on the ActivityCallback delegate, then steps through PayActivity and
 * PayWebActivity by hand. Robolectric delivers no activity results by itself, so finishPage passes
 * each result up the chain with GameHarness.returnResult: from the web page to the pay screen,
 * then from the pay screen to the game. Both pay3 callbacks write into mGot, so a test casts
 * whatever reached the game to OrderInfo or Throwable. Server counters are read before and after a
 * step, so traffic from other tests does not affect the counts.
 */
package com.torlelia.sdk.activity;

import static com.torlelia.sdk.GameHarness.text;
import static com.torlelia.sdk.GameHarness.toast;
import static com.torlelia.sdk.GameHarness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.sdk.ActivityCallback;
import com.torlelia.sdk.GameHarness;
import com.torlelia.server.StandInServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Pay: the game calls pay3, the player picks a way, the pay page reports back, the order status goes to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Password given to every test player by GameHarness.login in setUp.
     */
    private static final String PASSWORD = "secret1";

    /**
     * The game screen: pay3 is called on it, and the pay screen's result is finally returned to
     * it.
     */
    private GameHarness.GameActivity mGame;
    /** What the game was handed: an OrderInfo or a Throwable. */
    private final AtomicReference<Object> mGot = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        GameHarness.pointAtServer();
        ActivityController<GameHarness.GameActivity> game = GameHarness.game();
        mGame = game.get();
        // The nanoTime suffix gives each test a new user name, so accounts on the shared server
        // never clash.
        GameHarness.login(game, "payer" + System.nanoTime(), PASSWORD);
    }

    @Test
    public void paidOrderGivesTheGameTheOrder() throws Exception {
        PayActivity pay = startPay("6.00");
        assertEquals("商品:Gems", text(pay, "payOrderInfo"));
        // The price passed as "6.00" is shown with a yuan sign in front.
        assertEquals("￥6.00", text(pay, "payOrderPrice"));
        assertEquals("100 gems", text(pay, "payOrderDesc"));

        PayWebActivity web = choose(pay, "wechatPayLayout");
        // The tap made a new order on the server, and its id is read before any later request can
        // make another.
        String orderId = StandInServer.lastOrderId();
        WebView page = (WebView) view(web, "webView");
        // The page must load the server's pay page for exactly that order id.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/pay/page?oid=" + orderId));
        // Marking the order paid before the page reports ok means the status query in finishPage
        // finds it paid, so the success callback fires.
        StandInServer.markPaid(orderId);
        finishPage(pay, web);

        // This cast fails if the error callback delivered a Throwable instead.
        OrderInfo order = (OrderInfo) mGot.get();
        assertEquals(orderId, order.getOrderId());
        assertEquals("6.00", order.getPrice());
    }

    @Test
    public void unpaidOrderGivesTheGameAnError() throws Exception {
        PayActivity pay = startPay("6.00");
        PayWebActivity web = choose(pay, "aliPayLayout");
        // Counting before and after shows that finishPage asked for the order status exactly once.
        int queries = StandInServer.requests("pay/order/status");
        finishPage(pay, web);
        assertEquals(queries + 1, StandInServer.requests("pay/order/status"));
        // An order never marked paid reaches the game as an error carrying the server's message.
        assertEquals("用户取消", ((Throwable) mGot.get()).getMessage());
    }

    @Test
    public void refusedPayUrlGivesTheGameTheServerMessage() throws Exception {
        // With an empty price the server refuses to make a pay URL, so no PayWebActivity opens and
        // the pay screen finishes by itself after a toast.
        PayActivity pay = startPay("");
        view(pay, "aliPayLayout").performClick();
        GameHarness.await(pay::isFinishing);
        assertEquals("缺少参数 fee", toast());
        // The pay screen's result still has to be handed back so that the game's error callback
        // runs with the same message.
        GameHarness.returnResult(mGame, pay);
        assertEquals("缺少参数 fee", ((Throwable) mGot.get()).getMessage());
    }

    @Test
    public void orderStatusIsAskedAgainAfterATransportError() throws Exception {
        PayActivity pay = startPay("6.00");
        PayWebActivity web = choose(pay, "aliPayLayout");
        StandInServer.markPaid(StandInServer.lastOrderId());
        int queries = StandInServer.requests("pay/order/status");
        // The next status query fails in transport. The count rising by two shows the pay screen
        // asked again, and the second reply (paid) gave the game the order.
        StandInServer.failNext("pay/order/status");
        finishPage(pay, web);
        assertEquals(queries + 2, StandInServer.requests("pay/order/status"));
        assertEquals(StandInServer.lastOrderId(), ((OrderInfo) mGot.get()).getOrderId());
    }

    @Test
    public void payWithoutRealNameOpensAuth() throws Exception {
        // the server refuses outright (65793), or makes the order and asks for a real name first
        StandInServer.refusePayWithoutRealName(true);
        // Each finally clears its server flag, so later tests that share the server pay normally
        // even if an assertion here fails.
        try {
            PayActivity pay = startPay("6.00");
            view(pay, "aliPayLayout").performClick();
            awaitStarted(pay, AuthActivity.class);
        } finally {
            StandInServer.refusePayWithoutRealName(false);
        }
        StandInServer.askRealNameOnPay(true);
        try {
            PayActivity pay = startPay("6.00");
            String before = StandInServer.lastOrderId();
            view(pay, "aliPayLayout").performClick();
            awaitStarted(pay, AuthActivity.class);
            // A changed last order id shows the server made the order before the auth screen
            // opened.
            assertFalse(StandInServer.lastOrderId().equals(before));
        } finally {
            StandInServer.askRealNameOnPay(false);
        }
    }

    @Test
    public void payScreenClosedBeforeTheReplyIgnoresIt() throws Exception {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Errors RxJava cannot deliver, such as a reply to a disposed subscriber, go here instead
        // of being thrown, so the test can assert that none came.
        RxJavaPlugins.setErrorHandler(crash::set);
        // the request runs at the tap; its reply waits for the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            PayInfo info = new PayInfo("gems100", "Gems", "100 gems", "6.00", "cp" + System.nanoTime());
            ActivityCallback.delegate().pay3(mGame, info, null, mGot::set, mGot::set);
            GameHarness.idle();
            // The pay screen gets its own controller, unlike in startPay, so the test can drive it
            // through pause, stop and destroy.
            ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class,
                    shadowOf(mGame).peekNextStartedActivityForResult().intent).setup();
            view(screen.get(), "aliPayLayout").performClick();
            // The screen is destroyed while the reply still waits on the main looper, and the idle
            // that follows delivers it to nothing.
            screen.pause().stop().destroy();
            GameHarness.idle();
            assertNull(crash.get());
        } finally {
            // Restores RxJava's default handlers and schedulers for the other tests.
            RxJavaPlugins.reset();
        }
    }

    /** The game asks to pay price for 100 gems; returns the pay screen it opened. */
    private PayActivity startPay(String price) {
        // The last argument is made unique with nanoTime so that each call is a distinct game
        // order.
        PayInfo info = new PayInfo("gems100", "Gems", "100 gems", price, "cp" + System.nanoTime());
        // The same setter is passed as both the success and the error callback; mGot keeps
        // whichever fires last.
        ActivityCallback.delegate().pay3(mGame, info, null, mGot::set, mGot::set);
        return GameHarness.next(mGame, PayActivity.class);
    }

    /** Taps a pay way; returns the pay page that opens with the server's URL. */
    private static PayWebActivity choose(PayActivity pay, String way) throws Exception {
        // The click only starts a server request; the page opens once the reply arrives, so
        // awaitStarted idles until then.
        view(pay, way).performClick();
        awaitStarted(pay, PayWebActivity.class);
        return GameHarness.next(pay, PayWebActivity.class);
    }

    /** The page calls android.ok(); waits for the pay screen's answer to reach the game. */
    private void finishPage(PayActivity pay, PayWebActivity web) throws Exception {
        ((PayWebActivity.JsCallInterface) shadowOf((WebView) view(web, "webView")).getJavascriptInterface("android")).ok();
        // The order matters: each returnResult needs the child screen to have finished first, from
        // web page to pay screen and then to the game.
        GameHarness.await(web::isFinishing);
        GameHarness.returnResult(pay, web);
        GameHarness.await(pay::isFinishing);
        GameHarness.returnResult(mGame, pay);
        // The game's callback can come after the pay screen's last reply, so the wait ends only
        // when mGot is set.
        GameHarness.await(() -> mGot.get() != null);
    }

    /** Idles until the activity started last (for a result or not) is of type. */
    private static void awaitStarted(Activity from, Class<?> type) throws Exception {
        GameHarness.await(() -> {
            // peek leaves the intent queued, so GameHarness.next can still take it afterwards;
            // getComponent assumes the intent is explicit.
            Intent last = shadowOf(from).peekNextStartedActivity();
            return last != null && last.getComponent().getClassName().equals(type.getName());
        });
    }
}
