/*
 * Exercises the user center, opened as the game asks for it, against StandInServer: account info
 * and switching, binding a mobile, changing the password, real-name auth, recharge history paging
 * and the support chat. Each test adds a fresh account in setUp, logs in with GameHarness.login,
 * and open() builds UserActivity from the intent the game started. Results are checked both on
 * screen (texts, toasts, clipboard, visibility) and in the server's stored account, orders and
 * messages. The logout listener is cleared in setUp, and mLoggedOut holds the last code a test's
 * listener received, with -1 meaning none.
 */
package com.torlelia.sdk.activity;

import static com.torlelia.sdk.GameHarness.click;
import static com.torlelia.sdk.GameHarness.text;
import static com.torlelia.sdk.GameHarness.toast;
import static com.torlelia.sdk.GameHarness.type;
import static com.torlelia.sdk.GameHarness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.core.IWindow;
import com.torlelia.framework.dialog.DialogWindow;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.sdk.ActivityCallback;
import com.torlelia.sdk.GameHarness;
import com.torlelia.sdk.GameHarness.GameActivity;
import com.torlelia.sdk.bean.BeanClient;
import com.torlelia.sdk.fragment.ClientFragment;
import com.torlelia.sdk.fragment.RechargeFragment;
import com.torlelia.sdk.fragment.UserFragment;
import com.torlelia.sdk.refresh.SwipeRefreshLayout;
import com.torlelia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.drakeet.multitype.MultiTypeAdapter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    private ActivityController<GameActivity> mGame;
    private String mName;
    /**
     * A one-element array so that lambdas and the anonymous Callback can write to it; it stays -1
     * until a logout code arrives.
     */
    private final int[] mLoggedOut = {-1};

    @Before
    public void setUp() throws Exception {
        GameHarness.pointAtServer();
        mGame = GameHarness.game();
        // The modulo keeps the number to at most nine digits, giving names such as uc123456789.
        mName = "uc" + System.nanoTime() % 1000000000L;
        StandInServer.addAccount(mName, "secret1");
        // Clears any listener left by another test; the password test relies on the restart path
        // that runs without one.
        DelegateSdk.delegate().setLogoutListener(null);
    }

    @Test
    public void userInfoShowsCopiesAndSwitchesAccount() throws Exception {
        // The mobile is set on the server before login, so the user center shows it at once.
        StandInServer.account(mName).mobile = "13800001234";
        GameHarness.login(mGame, mName, "secret1");
        DelegateSdk.delegate().setLogoutListener(new Callback<Integer>() {
            @Override
            public void call(Integer code) {
                mLoggedOut[0] = code;
            }
        });
        UserActivity user = open();
        assertEquals(mName, text(user, "tvUserId"));
        // The mask keeps the first three and last four digits: 13800001234 becomes 138****1234.
        assertEquals("138****1234", text(user, "mobileText"));
        assertEquals("1.0.2", text(user, "versionText"));
        click(user, "tvUserId");
        // Tapping the user id copies it with a label prefix and confirms with a toast.
        assertEquals("用户名:" + mName, clip(user));
        assertEquals("用户名复制成功", toast());

        click(user, "reLogin");
        // The switch dialog is a fragment tagged with its own class name, which is how it is found
        // here.
        DialogWindow dialog = (DialogWindow) user.getFragmentManager().findFragmentByTag(UserFragment.ChangeAccountDialog.class.getName());
        assertTrue(dialog.getDialog().isShowing());
        // sureSwitch lives in the dialog's content view, not in the activity's layout.
        view(dialog.getContentView(), "sureSwitch").performClick();
        GameHarness.idle();
        assertTrue(user.isFinishing());
        // Confirming the switch closes the user center, passes code 0 to the game's listener and
        // ends the SDK login.
        assertEquals(0, mLoggedOut[0]);
        assertFalse(ActivityCallback.delegate().isLogin());
    }

    @Test
    public void bindMobileWithCodeShowsItMasked() throws Exception {
        GameHarness.login(mGame, mName, "secret1");
        UserActivity user = open();
        // The arrow beside the mobile row shows while no mobile is bound; the last check of this
        // test expects it gone afterwards.
        assertEquals(View.VISIBLE, view(user, "mobileArrawTip").getVisibility());
        click(user, "accountSafe");
        TextView codeButton = (TextView) view(user, "bindMobileCodeButton");
        type(user, "bindMobileEdt", "13912345678");
        assertTrue(codeButton.isEnabled());
        click(user, "bindMobileCodeButton");
        // Sending a code disables the button while its text counts down.
        GameHarness.await(() -> !codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().startsWith("剩余"));
        // lastCode returns the code the server sent to that number.
        type(user, "bindMobileCodeEdt", StandInServer.lastCode("13912345678"));
        click(user, "bindMobileButton");
        GameHarness.await(() -> "手机绑定成功".equals(toast()));
        assertEquals("13912345678", StandInServer.account(mName).mobile);

        click(user, "backToUserCenter");
        assertEquals("139****5678", text(user, "mobileText"));
        assertEquals(View.GONE, view(user, "mobileArrawTip").getVisibility());
    }

    @Test
    public void changePasswordKeepsItsRulesThenRestartsOrLogsOut() throws Exception {
        GameHarness.login(mGame, mName, "secret1");
        UserActivity user = open();
        assertEquals(View.GONE, view(user, "reLogin").getVisibility());
        click(user, "changePawd");
        changePassword(user, "12345", "newpass1", "newpass1");
        // Each bad input is refused by a toast without waiting, so these checks run before any
        // request; only the wrong old password needs a server reply, hence the await.
        assertEquals("旧密码长度错误", toast());
        // Five characters fail the new-password length check, just as they failed the old-password
        // one above.
        changePassword(user, "secret1", "12345", "12345");
        assertEquals("新密码长度错误", toast());
        changePassword(user, "secret1", "newpass1", "newpass2");
        assertEquals("两次新密码不一致!", toast());
        changePassword(user, "secret1", "secret1", "secret1");
        assertEquals("新密码不能与旧密码一样!", toast());
        changePassword(user, "wrongpw", "newpass1", "newpass1");
        GameHarness.await(() -> "原密码错误".equals(toast()));

        // without a logout listener the game restarts
        assertTrue(GameHarness.endsProcess(() -> {
            changePassword(user, "secret1", "newpass1", "newpass1");
            try {
                GameHarness.await(() -> false);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
        assertEquals("密码修改成功", toast());
        assertEquals("newpass1", StandInServer.account(mName).password);
        // Even on the restart path the server stores the new password and the user center
        // finishes.
        assertTrue(user.isFinishing());

        // with one the user is logged out
        DelegateSdk.delegate().setLogoutListener(code -> mLoggedOut[0] = code);
        UserActivity again = open();
        click(again, "changePawd");
        // The old password is now newpass1 after the first change.
        changePassword(again, "newpass1", "newpass2", "newpass2");
        GameHarness.await(() -> mLoggedOut[0] == 0);
        assertEquals("newpass2", StandInServer.account(mName).password);
        assertTrue(again.isFinishing());
    }

    @Test
    public void realNameFromUserCenter() throws Exception {
        GameHarness.login(mGame, mName, "secret1");
        UserActivity user = open();
        click(user, "realNameAuth");
        type(user, "userRealName", "张三");
        type(user, "userCard", "11010519491231002X");
        click(user, "bindRealNameButton");
        GameHarness.await(() -> "实名认证成功".equals(toast()));
        assertEquals("张三", StandInServer.account(mName).realName);
        assertEquals("11010519491231002X", StandInServer.account(mName).idCard);
        // back on the user center, without the real-name row
        GameHarness.idle();
        assertEquals(View.GONE, view(user, "realNameAuth").getVisibility());
    }

    @Test
    public void rechargeHistoryPagesAndCopiesAnOrder() throws Exception {
        GameHarness.login(mGame, mName, "secret1");
        UserActivity user = open();
        click(user, "rechargeHistory");
        RecyclerView list = (RecyclerView) view(user, "recyclerView");
        // With no orders, the list holds one empty-state row.
        GameHarness.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(holder(list, 0) instanceof RechargeFragment.EmptyItemHolder);

        // The paid order is added first, so it is the oldest; fifteen unpaid 30.00 orders follow,
        // sixteen orders in all.
        String paid = StandInServer.addOrder(mName, "6.00");
        StandInServer.markPaid(paid);
        for (int i = 0; i < 15; i++) {
            StandInServer.addOrder(mName, "30.00");
        }
        // pulled down: the newest 15 and the footer
        ((SwipeRefreshLayout) view(user, "swipeRefreshLayout")).setRefreshing(true);
        // A refresh loads the newest fifteen plus a footer: fifteen rows and one footer make
        // sixteen items.
        GameHarness.await(() -> list.getAdapter().getItemCount() == 16);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertTrue(items.get(15) instanceof RechargeFragment.FooterItem);
        // scrolled to the bottom: the oldest order, no footer
        list.smoothScrollToPosition(15);
        GameHarness.await(() -> list.getAdapter().getItemCount() == 16 && holder(list, 15) instanceof RechargeFragment.RechargeItemHolder);
        View row = holder(list, 15).itemView;
        assertEquals("订单号:" + paid, text(row, "orderId"));
        assertEquals("支付成功", text(row, "orderState"));
        assertEquals("￥6.00", text(row, "orderPrice"));
        // The row above the paid order is one of the unpaid ones.
        assertEquals("未支付", text(holder(list, 14).itemView, "orderState"));

        row.performClick();
        // The copied text starts with the order line followed by CRLF, and further lines may
        // follow.
        assertTrue(clip(user).startsWith("订单号:" + paid + "\r\n"));
        assertEquals("订单号复制成功", toast());
    }

    @Test
    public void supportChatLoadsSendsTextAndPicture() throws Exception {
        // Sixteen replies, r1 oldest and r16 newest, stored before login.
        for (int i = 1; i <= 16; i++) {
            StandInServer.addReply(mName, "r" + i);
        }
        GameHarness.login(mGame, mName, "secret1");
        UserActivity user = open();
        click(user, "openConnectClientFragment");
        RecyclerView list = (RecyclerView) view(user, "recyclerView");
        // the header, then the newest page, oldest first
        GameHarness.await(() -> list.getAdapter().getItemCount() == 16);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertTrue(items.get(0) instanceof ClientFragment.HeaderItem);
        assertEquals("r2", ((BeanClient.ListData) items.get(1)).getContent());
        assertEquals("r16", ((BeanClient.ListData) items.get(15)).getContent());
        // the first page opens on its newest message
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        GameHarness.await(() -> rows.findLastVisibleItemPosition() == 15);
        // pulled down: the older page goes under the header
        ((SwipeRefreshLayout) view(user, "swipeRefreshLayout")).setRefreshing(true);
        // The refresh loads the one older reply r1 just below the header, making seventeen. The
        // next line reads the list fetched earlier, so it relies on the adapter inserting into
        // that same list.
        GameHarness.await(() -> list.getAdapter().getItemCount() == 17);
        assertEquals("r1", ((BeanClient.ListData) items.get(1)).getContent());

        type(user, "questionTextEdit", "hello");
        click(user, "sendQuestionText");
        // Sending appends one row, making eighteen, and clears the edit box; last() reads what the
        // server stored.
        GameHarness.await(() -> list.getAdapter().getItemCount() == 18);
        assertEquals("", text(user, "questionTextEdit"));
        assertEquals("hello", last().content);

        // a picture from the album
        File jpeg = new File(user.getCacheDir(), "pick.jpg");
        // A real 40x30 JPEG is written so the picked file can be read like an album image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        click(user, "openAlbum");
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds the pick intent a result carrying the file's URI, as the album would.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        GameHarness.await(() -> list.getAdapter().getItemCount() == 19);
        // The server stores the new message with type 2 and an http URL as its content, unlike the
        // text message above.
        assertEquals(2, last().type);
        assertTrue(last().content.startsWith("http://"));

        // The row may not be laid out yet, in which case holder returns null.
        GameHarness.await(() -> holder(list, 18) != null);
        view(holder(list, 18).itemView, "imageView").performClick();
        Intent picture = shadowOf(user).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        // The picture screen gets the local file URI, not the uploaded URL.
        assertEquals(Uri.fromFile(jpeg).toString(), picture.getStringExtra("intentPicture"));
        // Building the screen from that intent checks that it opens with it.
        Robolectric.buildActivity(PictureActivity.class, picture).setup();
    }

    /**
     * Returns the newest message the server stored for this account; it fails on an empty list.
     */
    private StandInServer.Message last() {
        List<StandInServer.Message> messages = StandInServer.messages(mName);
        return messages.get(messages.size() - 1);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Returns null for a position not laid out on screen.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the user center as the game asks for it. */
    private UserActivity open() {
        // The game asks for the user center; the test then builds the screen from the intent that
        // request started.
        ActivityCallback.delegate().show(mGame.get(), IWindow.WindowType.UserCenter);
        Intent intent = shadowOf(mGame.get()).getNextStartedActivity();
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        GameHarness.idle();
        return user;
    }

    private void changePassword(Activity a, String old, String pawd, String sure) {
        // Each call overwrites all three fields before tapping, so one attempt leaves no leftovers
        // for the next.
        type(a, "oldPawdEdt", old);
        type(a, "newPawd", pawd);
        type(a, "newPawdSure", sure);
        click(a, "changePawdButton");
    }

    private static String clip(Context c) {
        // Assumes the clipboard holds text; getText would return null otherwise.
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }
}
