/*
 * Opens the SQLite database aperture.db at version 1 through SQLiteOpenHelper and creates the user
 * info table when the database is first created.
 */
package com.pelnemex.manage.org.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDBHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME_USER = "a_userinfo";
    public static final String DATABASE_NAME   = "aperture.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases; lowering it calls
     * onDowngrade, which by default throws.
     */
    public static final int    DATABASE_VERSION = 1;


    public BaseDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * Called only when the database file is first created; IF NOT EXISTS keeps it harmless if the
     * table is already there. SQLite does not enforce the VARCHAR lengths, so longer values are
     * still stored.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_USER + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " rt VARCHAR(1)," +
                "userId VARCHAR(10), "
                + "userName VARCHAR(10), "
                + "userSex VARCHAR(1), "
                + "followCount VARCHAR(10), "
                + "userPhone VARCHAR(12), "
                + "funsCount VARCHAR(10), "
                + "collectCount VARCHAR(10), "
                + "userAge VARCHAR(10), "
                + "userHead VARCHAR(30), "
                + "constellation VARCHAR(10), "
                + "isRegist VARCHAR(1), "
                + "userSign VARCHAR(30), "
                + "topicCount VARCHAR(10), "
                + "postCount VARCHAR(10), "
                + "userType VARCHAR(1), "
                + "loveState VARCHAR(1), "
                + "userBirthday VARCHAR(10), "
                + "photoCount VARCHAR(10), "
                + "masterState VARCHAR(1), "
                + "userCity VARCHAR(10), "
                + "userPass VARCHAR(30), "
                + "openId VARCHAR(30), "
                + "organization VARCHAR(30))");
    }

    /**
     * Does nothing, so an existing database keeps its original columns after a version bump.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


}
