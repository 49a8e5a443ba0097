/*
 * Gives static create, delete, update and query calls on the ImageTable table through ORMLite.
 * Each public method first calls ImageTableDaoInstence, whose first call builds the single
 * instance. The constructor of that instance stores the table's Dao in the static dao field, and
 * every method then uses that field. Database errors are caught and printed, never passed to the
 * caller.
 */
package com.quarimex.timetravelman.dao;

import android.content.Context;
import android.database.SQLException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.quarimex.timetravelman.bean.dbbean.ImageTable;
import com.quarimex.timetravelman.utils.ORMliteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageTableDao 数据访问封装
 */

public class ImageTableDao {
    /**
     * Shared by all static methods and written only by the constructor. If getDao throws, the
     * error is printed and dao stays null.
     */
    private static Dao<ImageTable, Integer> dao;
    private ORMliteHelper orMliteHelper;
    private static ImageTableDao uDao;
    private static final String TAG = "TAG";

    private ImageTableDao(Context context) {
        orMliteHelper = new ORMliteHelper(context);
        try {
            dao = orMliteHelper.getDao(ImageTable.class);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy singleton: only the context of the first call builds the helper, and later contexts are
     * ignored.
     */
    private static ImageTableDao ImageTableDaoInstence(Context context) {
        if (uDao == null) {
            uDao = new ImageTableDao(context);
        }
        return uDao;
    }

    // create
    public static void add(ImageTable imageTable, Context context) {

        ImageTableDaoInstence(context);
        try {
            dao.create(imageTable);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    // delete
    public static void del(Context context, String name, int value) {
        // name is a column name, not a value. Every row whose column equals value is removed,
        // and no match removes nothing. Errors are printed, not rethrown, so callers cannot tell
        // that it failed.
        ImageTableDaoInstence(context);
        try {
            DeleteBuilder<ImageTable, Integer> builder = dao.deleteBuilder();
            builder.where().eq(name, value);
            builder.delete();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    // update
    public static void update(Context context, ImageTable imageTable) {
        ImageTableDaoInstence(context);

        try {
            // ORMLite matches the row by the object's id field and overwrites its other columns
            // with the object's values.
            dao.update(imageTable);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //queryWhere
    public static void quaryWhere() {

    }

    //queryAll
    public static List<ImageTable> quaryAll(Context context) {
        // An empty starting list means a failed query returns an empty list, not null.
        List<ImageTable> cgTables = new ArrayList<>();
        ImageTableDaoInstence(context);
        try {
            cgTables = dao.queryForAll();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

    //queryOne
    public static int quaryOne(Context context) {
        // Counts rows rather than fetching one. The builder has no where clause, so a table of 3
        // rows gives 3, and a failed query gives 0 from this empty list.
        List<ImageTable> cgTables = new ArrayList<>();
        ImageTableDaoInstence(context);
        try {
            QueryBuilder<ImageTable, Integer> builder = dao.queryBuilder();
            cgTables = builder.query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }

        return cgTables.size();

    }

}
