package com.torlelia.sdk.db;

import android.database.Cursor;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * One saved account, as AccountDataBase.getAccounts reads it. Name and password are stored Base64
 * encoded and kept here decoded; uid and token come from the userextra table and may be null.
 */
public class Account {

    private String userName;
    private String userPawd;
    private String uid;
    private String token;

    /**
     * Reads the current row of a cursor over the columns getAccounts selects.
     */
    public static Account from(Cursor cursor) {
        Account account = new Account();
        account.userName = decryptBASE64(cursor.getString(cursor.getColumnIndex(AccountDataBase.NAME)));
        account.userPawd = decryptBASE64(cursor.getString(cursor.getColumnIndex(AccountDataBase.PWD)));
        account.uid = cursor.getString(cursor.getColumnIndex(AccountDataBase.UID));
        account.token = cursor.getString(cursor.getColumnIndex(AccountDataBase.TOKEN));
        return account;
    }

    /**
     * Base64 of the UTF-8 text, as the name and password are stored.
     */
    public static String encryptBASE64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String decryptBASE64(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPawd() {
        return userPawd;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
