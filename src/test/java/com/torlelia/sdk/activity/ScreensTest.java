/*
 * Opens each screen on its own with the extras its onCreate reads, and checks that views bound by
 * resource name land in the right fields or carry click listeners. A second test checks that the
 * compiled resources give every name in the committed R class the same number. Both tests read
 * everything through reflection and Robolectric's application, with no server traffic apart from
 * what screens start on creation.
 */
package com.torlelia.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torlelia.framework.callback.PayInfo;
import com.torlelia.sdk.GameHarness;
import com.torlelia.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        GameHarness.pointAtServer();
    }

    /** Each screen of the manifest opens from the intent its caller builds and binds its views by name. */
    @Test
    public void everyScreenOpensAndBindsItsViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle pay = new Bundle();
        // PayActivity reads its PayInfo from a Bundle nested in the intent, not from the intent's
        // own extras.
        pay.putParcelable(PayActivity.INTENT_PAY_INFO, new PayInfo("p1", "Gold", "100 gold", "6.00", "cp1"));
        String payUrl = "http://127.0.0.1/pay/alipay/1";
        // screen, extras its onCreate reads, a view bound by name, the field it is bound to (null: a click)
        Object[][] screens = {
                {LoginActivity.class, new Intent(), "doLoginButton", "mDoLoginButton"},
                {AuthActivity.class, new Intent().putExtra(AuthActivity.FORCE, true), "userRealName", "mUserName"},
                {PayActivity.class, new Intent().putExtra(PayActivity.INTENT_PAY_BUNDLE, pay), "payOrderPrice", "mPayPrice"},
                {PayWebActivity.class, new Intent().putExtra(PayActivity.INTENT_PAY_URL, payUrl), "webView", "mWebView"},
                {PictureActivity.class, new Intent().putExtra(PictureActivity.INTENT_PICTURE, "http://127.0.0.1/p.png"), "imageView", "imageView"},
                {ProtocolActivity.class, new Intent(), "webView", "mWebView"},
                {UserActivity.class, new Intent(), "openUserCenterFragmentImg", "mUcfImg"},
                {ExitActivity.class, new Intent(), "sureSwitch", null},
                {DarkListActivity.class, new Intent(), null, null},
        };
        // Each row gives the screen type, its intent, a view name and a field name; a null field
        // name means the view is checked for a click listener instead.
        for (Object[] s : screens) {
            Class<? extends Activity> type = ((Class<?>) s[0]).asSubclass(Activity.class);
            // setClass points each row's intent at its own screen; setup runs create, start and
            // resume.
            Activity a = Robolectric.buildActivity(type, ((Intent) s[1]).setClass(app, type)).setup().get();
            // Lets work posted during creation run before the views are read.
            GameHarness.idle();
            // DarkListActivity's row names no view, so for it only opening without an exception is
            // checked.
            if (s[2] == null) {
                continue;
            }
            View v = GameHarness.view(a, (String) s[2]);
            assertNotNull(type.getSimpleName() + " " + s[2], v);
            if (s[3] == null) {
                assertTrue(type.getSimpleName() + " " + s[2], v.hasOnClickListeners());
            } else {
                // getDeclaredField sees only fields declared on that exact class, so the bound
                // field must live on the screen type itself.
                Field f = type.getDeclaredField((String) s[3]);
                f.setAccessible(true);
                assertSame(type.getSimpleName() + " " + s[3], v, f.get(a));
            }
            if (a instanceof PayActivity) {
                // The PayInfo price "6.00" must be shown as "￥6.00" in the bound price view.
                assertEquals("￥6.00", ((TextView) v).getText().toString());
            } else if (a instanceof PayWebActivity) {
                assertEquals(payUrl, shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
            }
        }
    }

    /** The compiled resources carry the numbers of the committed com.torlelia.sdk.R. */
    @Test
    public void resourcesCarryTheCommittedNumbers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getClasses yields R's nested classes such as id and layout; their simple names are used
        // as resource types.
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                // getIdentifier looks up by name, type and package, so a failure message such as
                // "id.webView" names the entry whose number differs.
                assertEquals(type.getSimpleName() + "." + f.getName(), f.getInt(null),
                        app.getResources().getIdentifier(f.getName(), type.getSimpleName(), app.getPackageName()));
            }
        }
    }
}
