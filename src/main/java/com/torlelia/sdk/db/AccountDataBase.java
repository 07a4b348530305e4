/*
 * SQLite store for saved login accounts, opened as a singleton at a fixed path under external
 * storage. saveUser first deletes any rows for the same encoded name in both tables. It then
 * writes one userinfo row (name, password, time) and, only if that insert worked, one userextra
 * row (uid, token). getAccounts creates userextra if it is missing, then left-joins the two tables
 * on name, newest insert first. saveUser also records the mobile number in GameUserInfo as a side
 * effect.
 */
package com.torlelia.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

import com.torlelia.framework.util.Logger;
import com.torlelia.sdk.GameUserInfo;
import com.torlelia.sdk.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountDataBase extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "userinfo";
    public static final String ID = "_id";
    public static final String NAME = "name";
    public static final String PWD = "password";
    public static final String TIME = "time";
    public static final String SECRET = "secret";



    public static final int VERSION = 2;
    private static String GamePlatform = "game91";
    private static String PackagePlatform = "com.kkgame.sdk.db";
    /**
     * Computed once at class load from the external storage root; because DBPATH is absolute,
     * SQLiteOpenHelper opens the file there rather than in the app's private databases folder.
     */
    private static String DB_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + GamePlatform + File.separator + PackagePlatform;

    public final static String DBPATH =DB_DIR + File.separator + "userdate.db";

    //创建表的SQL语句
    private final static String CREATE_TABLE_SQL = "create table "
            + TABLE_NAME + " (" + ID + " integer primary key autoincrement,"
            + NAME + " text," + PWD + " text," + TIME +" current_timestamp,"+ SECRET +" char(20)"+");";


    /**
     * userextra declares name unique, so a second insert for an existing name would fail; saveUser
     * deletes that name before inserting.
     */
    public final static String TABLE_V2 = "userextra";

    public final static String ID_V2 = "__id";

    public final static String UID = "uid";

    public final static String TOKEN = "token";

    public final static String EXTRA = "extra";
    //创建userextra表的SQL语句
    private final static String CREATE_TABLE_V2 = "create table if not exists "
            + TABLE_V2 + "(" + ID_V2 + " integer primary key autoincrement,"
            + NAME + " text unique," + UID + " varchar(64)," + TOKEN + " varchar(64)," +EXTRA + " text"+");";



    /**
     * Double-checked lazy singleton; volatile makes the fully constructed instance visible to
     * other threads once it is assigned.
     */
    private static volatile AccountDataBase sDataBase = null;

    public static AccountDataBase getInstance(Context context) {
        if (sDataBase == null) {
            synchronized (AccountDataBase.class) {
                if (sDataBase == null) {
                    // The directory must exist before the helper first opens its file inside it.
                    File file = new File(DB_DIR);
                    if (!file.exists() || !file.isDirectory()) {
                        file.mkdirs();
                    }
                    sDataBase = new AccountDataBase(context);
                }
            }
        }
        return sDataBase;
    }


    public AccountDataBase(Context context) {
        super(context, DBPATH, null, VERSION);
    }


    public AccountDataBase(Context context, int version) {
        super(context, DBPATH, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // New files get both tables; userinfo has no unique constraint on name, so one row per
        // name there depends on the delete in saveUser.
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
        sqLiteDatabase.execSQL(CREATE_TABLE_V2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Both callbacks are overridden empty, so a version change alters no schema, and opening with
     * a lower version does not hit the helper's default downgrade exception.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    public List<Account> getAccounts() {
        //新建
        try {
            // A failure here is only logged; if the table is still missing, the join below fails
            // and the method returns null.
            createUserV2Table();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns an empty list when there are no rows and null on any query or mapping error, so
        // callers have to handle both.
        List<Account> list = null;
        try {
            list = new ArrayList<Account>();
            // The left join keeps userinfo rows that have no userextra match, with null uid, token
            // and extra; ordering by _id descending puts the most recently inserted account first.
            Cursor cursor = getReadableDatabase().rawQuery("select a.password,a.name,a.time,a.secret,b.uid,b.token,b.extra from "
                            + TABLE_NAME + " a left join "+TABLE_V2+" b on a."+NAME+"=b."+NAME+" order by a."+ID+" desc"
                    , null);
            while (cursor.moveToNext()) {
                list.add(Account.from(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }


    public void saveUser(String name, String pawd, String uid, String token,String mobile) {
        // The mobile number counts only if it is non-empty and StringUtils.length gives exactly
        // 11; a 10-character value clears the stored mobile and sets haveMobile to false.
        if (!TextUtils.isEmpty(mobile) && StringUtils.length(mobile) == 11){
            GameUserInfo.setMobile(mobile);
            GameUserInfo.haveMobile = true;
        } else {
            GameUserInfo.haveMobile = false;
            GameUserInfo.setMobile("");
        }
        Logger.log(uid);


        // Names are stored encoded, so encoding before the deletes makes name=? match the stored
        // form.
        name = Account.encryptBASE64(name);
        pawd = Account.encryptBASE64(pawd);
        try {
            // Each delete has its own try, so a failure on one table still lets the other run.
            getWritableDatabase().execSQL("delete from " + TABLE_NAME + " where name=?", new Object[]{name});
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getWritableDatabase().execSQL("delete from " + TABLE_V2 + " where name=?", new Object[]{name});
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isInsertSuccess = false;
        String insertSql = "insert into " + TABLE_NAME + "(" + ID + "," + NAME + "," + PWD + "," + TIME + "," + SECRET + ") values(?" + ",?,?,?,?);";
        try {
            // A null _id lets autoincrement assign it, and secret is written as an empty string.
            getWritableDatabase().execSQL(insertSql, new Object[] {null,name,pawd,new Date(),""});
            isInsertSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String sql = "insert into " + TABLE_V2 + "(" + ID_V2 + "," + NAME + "," + UID + "," + TOKEN + ","+ EXTRA + ") values(?" + ",?,?,?,?);";
            // userextra is written only after the userinfo insert succeeded, so this path never
            // leaves a userextra row without its userinfo partner.
            if (isInsertSuccess) {
                getWritableDatabase().execSQL(sql, new Object[]{null, name, uid, token,""});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新建数据表
    private void createUserV2Table() {
        getWritableDatabase().execSQL(CREATE_TABLE_V2);
    }
}
