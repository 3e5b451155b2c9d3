/*
 * Wraps one SQLite database file, creating chat tables (messages, friends) and GIS tables (tasks,
 * points, lines, polygons, projection settings) on first use, and offers insert, update, delete
 * and raw query calls. Each write method opens the writable connection into the shared database
 * field, runs the operation and closes it, returning 0 when an exception is caught. query instead
 * leaves the connection open for the cursor it returns. The synchronized methods serialize calls
 * on one instance, and getInstance hands out a lazily created shared instance.
 */
package com.selnevio.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pribelio.base.log.Logger;

public class CommunityDbHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file and calls
     * onUpgrade when the file's version is lower.
     */
    private static String dbName = "community.db";//数据库名称
    private static int dbVersion = 2;//数据库版本

    private String tag = "DataHelper";//本类标记名称

    /**
     * Connection used by every operation method; openWritableDatabase sets it and close closes it,
     * so between calls it may refer to a closed database.
     */
    private SQLiteDatabase database;//数据库连接对象
    private static CommunityDbHelper instance;

    /**
     * 构造方法
     */
    public CommunityDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    /**
     * 单例模式创建类
     */
    public static CommunityDbHelper getInstance(Context context) {
        // The helper is created on the first call; later calls return that same helper and ignore
        // their context argument.
        if (instance == null) {
            instance = new CommunityDbHelper(context);
        }
        return instance;
    }

    /**
     * 数据库表操作（删）
     *
     * @param table       表名
     * @param whereClause 命令
     * @param whereArgs   参数
     */
    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        // Returns the row count from SQLiteDatabase.delete; a caught exception is logged and gives
        // 0, the same result as deleting no rows.
        try {
            openWritableDatabase();
            int result = database.delete(table, whereClause, whereArgs);
            close();
            return result;
        } catch (Exception e) {
            Logger.error(tag, e.toString());
        }
        return 0;
    }

    /**
     * 数据库表操作（增）
     *
     * @param table 表名
     * @param value 插入值
     */
    public synchronized long insert(String table, ContentValues value) {
        // Starts at 0 so a caught exception returns 0; SQLiteDatabase.insert itself returns the
        // new row id, or -1 when the insert fails without throwing.
        long result = 0;
        try {
            openWritableDatabase();
            result = database.insert(table, null, value);
            close();
        } catch (Exception e) {
            // Closes here too so a failed insert does not leave the connection open.
            close();
            Logger.error(tag, e.toString());
        }
        return result;
    }

    /**
     * 数据库表操作（改）
     *
     * @param table       表名
     * @param values 改变值
     * @param whereClause 命令
     * @param whereArgs   参数
     */
    public synchronized long update(String table, ContentValues values, String whereClause,
                       String[] whereArgs) {
        // Holds the number of updated rows; 0 also results from a caught exception.
        long result = 0;
        try {
            this.openWritableDatabase();
            result = database.update(table, values, whereClause, whereArgs);
            this.close();
        } catch (Exception e) {
            Logger.error(tag, e.toString());
        }
        return result;
    }

    /**
     * 数据库表操作（查询）
     *
     * @param sql 语句
     */
    public synchronized Cursor query(String sql) {
        Cursor cursor = null;
        try {
            this.openWritableDatabase();
            // Runs the SQL with no bound arguments. The cursor is moved to its first row, so
            // callers can read it directly; null is returned if the statement throws. The
            // connection stays open, as the cursor reads its later rows through it.
            cursor = database.rawQuery(sql, null);
            // For an empty result moveToFirst returns false, so callers still need to check the
            // row count before reading.
            if (null != cursor){
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            Logger.error(tag, e.toString());
            cursor = null;
        }
        return cursor;
    }

    /**
     * 开起读写数据库
     */
    public boolean openWritableDatabase() {
        // getWritableDatabase creates the file and runs onCreate or onUpgrade when needed; a
        // failure returns false and leaves the database field at its previous value.
        boolean isWritableDatabase = true;
        try {
            database = this.getWritableDatabase();
        } catch (Exception e) {
            isWritableDatabase = false;
        }
        return isWritableDatabase;
    }
    /**
     * 判断某数据库对应的某表中是否存在某列
     *
     * @param database
     *            SQLiteDatabase对象
     * @param tableName
     *            表名
     * @param targetColName
     *            列名
     * @return true表示所查找的列在该表中存在，false表示不存在
     */
    public boolean columnExists(SQLiteDatabase database, String tableName, String targetColName) {
        // Matches against the table's CREATE statement in sqlite_master. With targetColName
        // last_update_time the pattern is %last_update_time%, so any statement text containing
        // that string counts as a match.
        boolean isExist = false;

        android.database.Cursor c = null;
        try {
            c = database.rawQuery(
                    "select * from sqlite_master where name = ? and sql like ?",
                    new String[] { tableName, "%" + targetColName + "%" });
            if (c != null) {
                // moveToFirst is true only when at least one row matched.
                isExist = c.moveToFirst();
            }
        } catch (Exception e) {
            Log.e(tag, "checkColumnExists2..." + e.getMessage());
        } finally {
            // Closing in finally releases the cursor on both the success and the error path.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return isExist;
    }

    /**
     * 关闭数据库
     */
    @Override
    public void close() {
        // The null check covers close being called before any connection was opened.
        if (null != database) {
            database.close();
        }
    }

    /**
     * 执行创建方法
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         * 消息表
         */
        db.execSQL("CREATE TABLE IF NOT EXISTS message (message_id VARCHAR PRIMARY KEY, mfrom VARCHAR, mto VARCHAR, time VARCHAR, message TEXT, type INTEGER," +
                "recieve INTEGER, state INTEGER default((-1)))");
        /**
         * 创建好友表
         */
        db.execSQL("CREATE TABLE IF NOT EXISTS friends (user_id VARCHAR PRIMARY KEY, name VARCHAR, image_url VARCHAR, telephone VARCHAR, last_message VARCHAR, " +
                "last_message_time VARCHAR, last_location VARCHAR, last_location_lat VARCHAR, last_location_long VARCHAR, last_location_height, last_location_time VARCHAR, " +
                "listen INTEGER default((0)), last_update_time VARCHAR)");
        // GIS tasks, their point/line/polygon features and the projection settings
        db.execSQL("CREATE TABLE IF NOT EXISTS task (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, author VARCHAR, time VARCHAR, info VARCHAR)");
        // Point coordinates and height are stored as text. Each feature row names its task in the
        // task column, which ConfirmDeleteTaskListener matches when a task is removed.
        db.execSQL("CREATE TABLE IF NOT EXISTS point (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, longitude VARCHAR, latitude VARCHAR, height VARCHAR, time VARCHAR, task VARCHAR)");
        // Line and polygon shapes are kept as BLOB geometry, with length, and area for polygons,
        // stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS line (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, length VARCHAR, geom BLOB, mark VARCHAR, task VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS polygon (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, length VARCHAR, area VARCHAR, geom BLOB, mark VARCHAR, task VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS myset (name VARCHAR, rx VARCHAR, ry VARCHAR, rz VARCHAR, x VARCHAR, y VARCHAR, z VARCHAR, lng VARCHAR, dx VARCHAR, nb VARCHAR, k VARCHAR, rk VARCHAR, gs VARCHAR, dm VARCHAR)");
    }

    /**
     * 执行更新数据库
     *
     * @param db         数据库连接实例
     * @param oldVersion 老版本
     * @param newVersion 新版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On upgrade only friends.last_update_time is added, whatever oldVersion is; the check
        // keeps the ALTER from running on a table that already has the column.
        if (!columnExists(db, "friends", "last_update_time")) {
            db.execSQL(" ALTER TABLE friends " + " ADD last_update_time VARCHAR");
        }
    }
}
