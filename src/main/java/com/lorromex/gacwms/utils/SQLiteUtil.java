/*
 * Stores objects in one SQLite table as JSON text tagged with their class name, through a single
 * process-wide helper. init creates the helper once, and getHelper falls back to the application
 * context if init has not run. insertAll writes a batch in one transaction. queryAll reads one
 * class's rows back in insertion order by re-parsing their JSON, and deleteAll removes all rows of
 * a class. These methods are synchronized on the helper.
 */
package com.lorromex.gacwms.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.lorromex.gacwms.base.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库工具类（登录时保存字典项等）
 * 只有一张表：按类名存放对象的json，每次查询都重新解析出新的对象
 */
public class SQLiteUtil extends SQLiteOpenHelper {

    private static final String DB_NAME = "gacwms.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "beans";
    private static final String COL_ID = "_id";
    private static final String COL_CLASS = "class_name";
    private static final String COL_JSON = "json";

    private static SQLiteUtil helper;
    private final Gson gson = new Gson();

    private SQLiteUtil(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 初始化（AppContext.onCreate中调用）
     */
    public static synchronized void init(Context context) {
        if (helper == null) {
            // Keeps the application context, so the singleton holds no activity.
            helper = new SQLiteUtil(context.getApplicationContext());
        }
    }

    public static synchronized SQLiteUtil getHelper() {
        // Returns null if neither init nor AppContext has supplied a context.
        if (helper == null && AppContext.appContext != null) {
            init(AppContext.appContext);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_CLASS + " TEXT NOT NULL, " + COL_JSON + " TEXT)");
        // The index on class_name serves the per-class where clause that every query and delete
        // uses.
        db.execSQL("CREATE INDEX idx_" + TABLE + "_class ON " + TABLE + " (" + COL_CLASS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all stored rows and recreates the table; nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 查询某个类的全部数据（按插入顺序），每次返回新的对象，不会返回null
     */
    public synchronized <T> List<T> queryAll(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE, new String[]{COL_JSON}, COL_CLASS + "=?",
                    new String[]{clazz.getName()}, null, null, COL_ID + " ASC");
            while (cursor.moveToNext()) {
                T t = gson.fromJson(cursor.getString(0), clazz);
                if (t != null) {
                    list.add(t);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, and the list keeps the objects parsed before it.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 删除某个类的全部数据
     */
    public synchronized void deleteAll(Class<?> clazz) {
        getWritableDatabase().delete(TABLE, COL_CLASS + "=?", new String[]{clazz.getName()});
    }

    /**
     * 批量保存（按各对象自己的类名保存）
     */
    public synchronized void insertAll(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object o : list) {
                if (o == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // Uses the runtime class, so a subclass instance is stored under the subclass name
                // and only queryAll with that subclass finds it.
                values.put(COL_CLASS, o.getClass().getName());
                values.put(COL_JSON, gson.toJson(o));
                db.insert(TABLE, null, values);
            }
            // Without this mark, endTransaction rolls back every insert in the batch, so an
            // exception partway through the loop saves nothing.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
