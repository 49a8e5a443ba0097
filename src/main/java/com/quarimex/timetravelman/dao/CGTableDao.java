/*
 * Gives static create, delete, update and query calls on the CGTable table through an ORMLite Dao.
 * Every call first runs the private instance getter, which on the first call builds an
 * ORMliteHelper from the given Context and stores the Dao in a static field that all methods use.
 * Database errors are printed and swallowed, so writes report nothing to the caller and queries
 * fall back to an empty list.
 */
package com.quarimex.timetravelman.dao;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.quarimex.timetravelman.bean.dbbean.CGTable;
import com.quarimex.timetravelman.utils.ORMliteHelper;

import java.util.ArrayList;
import java.util.List;

public class CGTableDao {
    /**
     * Shared by all static methods and set only by the constructor, so it is filled after the
     * first call to the instance getter.
     */
    private static Dao<CGTable, Integer> dao;

    private ORMliteHelper orMliteHelper;

    private static CGTableDao uDao;

    private static final String TAG = "TAG";

    private CGTableDao(Context context) {
        super();
        this.orMliteHelper = new ORMliteHelper(context);
        try {
            dao = orMliteHelper.getDao(CGTable.class);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the single instance once; later calls ignore their Context because uDao is already
     * set.
     */
    private static CGTableDao CGTableDaoInstence(Context context) {
        if (uDao == null) {
            uDao = new CGTableDao(context);
        }
        return uDao;
    }


    //增加
    public static void add(CGTable model, Context context) {
        CGTableDaoInstence(context);
        try {
            //Dao.create(model)  1|0
            int i = dao.create(model);
            Log.i(TAG, "addSQL: " + i);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //删除
    public static void del(Context context, String key, int value) {
        CGTableDaoInstence(context);
        try {
            //Dao Delete
            DeleteBuilder<CGTable, Integer> deleteBuilder = dao.deleteBuilder();
            // key is a column name, and every row whose column equals value is deleted, so a
            // non-unique column removes several rows.
            deleteBuilder.where().eq(key, value);
            deleteBuilder.delete();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //更新
    public static void update(Context context, CGTable model) {
        CGTableDaoInstence(context);
        try {
            //Dao Update
            dao.update(model);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public static List<CGTable> quaryAll(Context context) {
        // Returned unchanged if the query throws, so callers get an empty list rather than null on
        // failure.
        List<CGTable> CGTableLi = new ArrayList<>();
        CGTableDaoInstence(context);
        try {
            //Dao Query
            CGTableLi = dao.queryForAll();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return CGTableLi;
    }

    /**
     * Returns every row whose cg_id matches, which may be zero, one or several.
     */
    public static List<CGTable> quaryOne(Context context, int cg_id) {
        List<CGTable> CGTableLi = new ArrayList<>();
        CGTableDaoInstence(context);
        try {
            //Dao Query
            CGTableLi = dao.queryBuilder().where().eq("cg_id", cg_id).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return CGTableLi;
    }

    /**
     * Same pattern as quaryOne, but filters on the game_id column.
     */
    public static List<CGTable> quaryGameId(Context context, int game_id) {
        List<CGTable> CGTableLi = new ArrayList<>();
        CGTableDaoInstence(context);
        try {
            //Dao Query
            CGTableLi = dao.queryBuilder().where().eq("game_id", game_id).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return CGTableLi;
    }

    public static void quaryWhere(){
    }

}
