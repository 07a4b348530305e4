package com.torlelia.sdk.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountDataBaseTest {

    @Test
    public void savedAccountSurvivesRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        AccountDataBase db = AccountDataBase.getInstance(app);
        // The login screen lists the accounts before anything is saved, as LoginActivity.onCreate does.
        db.getAccounts();
        db.saveUser("player01", "secret01", "1001", "tok-1001", "");
        db.saveUser("player02", "secret02", "1002", "tok-1002", "13800000000");

        List<Account> accounts = db.getAccounts();
        Account newest = accounts.get(0);
        assertEquals("player02", newest.getUserName());
        assertEquals("secret02", newest.getUserPawd());
        assertEquals("1002", newest.getUid());
        assertEquals("tok-1002", newest.getToken());
        assertEquals("player01", accounts.get(1).getUserName());
    }
}
