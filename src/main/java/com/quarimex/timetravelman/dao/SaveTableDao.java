/*
 * Reads and writes SaveTable rows through ORMLite with static methods, most of them keyed by the
 * game_id column. Each public method first calls SaveTableDaoInstence, which creates the single
 * instance, and with it the static Dao, on first use. Every method then works on that Dao. Errors
 * are caught and printed instead of thrown.
 */
package com.quarimex.timetravelman.dao;

import android.content.Context;
import android.database.SQLException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.quarimex.timetravelman.bean.dbbean.SaveTable;
import com.quarimex.timetravelman.utils.ORMliteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SaveTableDao 数据访问封装
 */

public class SaveTableDao {
    /**
     * Set only by the constructor and shared by every static method; it is null if getDao failed.
     */
    private static Dao<SaveTable, Integer> dao;
    private ORMliteHelper orMliteHelper;
    private static SaveTableDao uDao;
    private static final String TAG = "TAG";

    private SaveTableDao(Context context) {
        orMliteHelper = new ORMliteHelper(context);
        try {
            dao = orMliteHelper.getDao(SaveTable.class);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Later calls reuse the first instance, whatever context they pass.
     */
    private static SaveTableDao SaveTableDaoInstence(Context context) {
        if (uDao == null) {
            uDao = new SaveTableDao(context);
        }
        return uDao;
    }

    // create
    public static void add(SaveTable saveTable, Context context) {

        SaveTableDaoInstence(context);
        try {
            // A failure leaves the table unchanged, and the caller is not told.
            dao.create(saveTable);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    // delete
    public static void del(Context context, String name, int value) {
        SaveTableDaoInstence(context);
        try {
            DeleteBuilder<SaveTable, Integer> builder = dao.deleteBuilder();
            // Removes every row whose column name equals value. Failures are only printed.
            builder.where().eq(name, value);
            builder.delete();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public static void update(Context context, String save, int game_id) {
        SaveTableDaoInstence(context);
        try {
            // Changes only the save column, in every row whose game_id equals the argument. For
            // example, update(ctx, "abc", 7) rewrites save to "abc" in all rows with game_id 7. If
            // no row matches, nothing changes.
            UpdateBuilder<SaveTable, Integer> builder = dao.updateBuilder();
            builder.updateColumnValue("save", save).where().eq("game_id", game_id);
            builder.update();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }


    }

    //queryWhere
    public static void quaryWhere() {

    }

    //queryAll
    public static List<SaveTable> quaryAll(Context context) {
        List<SaveTable> cgTables = new ArrayList<>();
        SaveTableDaoInstence(context);
        try {
            cgTables = dao.queryForAll();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

    //queryOne
    public static List<SaveTable> quaryOne(Context context, int game_id) {
        // Returns all rows for game_id, which may be several or none; a failed query returns this
        // empty starting list.
        List<SaveTable> cgTables = new ArrayList<>();
        SaveTableDaoInstence(context);
        try {
            QueryBuilder<SaveTable, Integer> builder = dao.queryBuilder();
            cgTables = builder.where().eq("game_id", game_id).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }

        return cgTables;

    }

}
