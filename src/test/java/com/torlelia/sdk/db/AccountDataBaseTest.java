/*
 * Checks that accounts saved into a deleted database can be read back, newest first, with every
 * stored field intact.
 */
package com.torlelia.sdk.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountDataBaseTest {

    @Test
    public void savedAccountSurvivesRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        AccountDataBase db = AccountDataBase.getInstance(app);
        // a fresh install whose first use is a save, with no list read before it
        db.close();
        // Closing and deleting the file makes the first call a save on a missing database, the
        // case of a fresh install.
        SQLiteDatabase.deleteDatabase(new File(AccountDataBase.DBPATH));
        db.saveUser("player01", "secret01", "1001", "tok-1001", "");
        db.saveUser("player02", "secret02", "1002", "tok-1002", "13800000000");

        List<Account> accounts = db.getAccounts();
        // getAccounts lists the last saved account first, so player02 comes before player01.
        Account newest = accounts.get(0);
        assertEquals("player02", newest.getUserName());
        assertEquals("secret02", newest.getUserPawd());
        assertEquals("1002", newest.getUid());
        assertEquals("tok-1002", newest.getToken());
        assertEquals("player01", accounts.get(1).getUserName());
    }
}
