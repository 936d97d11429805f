/*
 * Stand-in for MigrationHelper of GreenDaoUpgradeHelper (com.github.yuweiguocn, not served):
 * rebuilds each DAO's table for the new schema and keeps its rows (the columns found in both).
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Arrays;
import java.util.List;

public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        // Each DAO is copied to its _TEMP table, dropped, recreated and refilled before the next
        // DAO is touched; GreenDaoUpgradeHelper's MigrationHelper instead copies every listed
        // table first, then drops all of them, creates all of them, and only then restores the
        // rows.
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = "\"" + config.tablename + "\"";
            String temp = "\"" + config.tablename + "_TEMP\"";
            boolean exists = tableExists(db, config.tablename);
            // 旧表复制到临时表，再删掉旧表
            if (exists) {
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                db.execSQL("CREATE TABLE " + temp + " AS SELECT * FROM " + table);
                db.execSQL("DROP TABLE " + table);
            }
            // 用 DAO 的 createTable 建新表
            try {
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (!exists) {
                continue;
            }
            // 两边都有的列复制回来
            Cursor cursor = db.rawQuery("SELECT * FROM " + temp + " LIMIT 0", null);
            List<String> oldColumns = Arrays.asList(cursor.getColumnNames());
            cursor.close();
            StringBuilder columns = new StringBuilder();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    columns.append(columns.length() > 0 ? "," : "").append('"').append(column).append('"');
                }
            }
            if (columns.length() > 0) {
                db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(Database db, String tablename) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{tablename});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
