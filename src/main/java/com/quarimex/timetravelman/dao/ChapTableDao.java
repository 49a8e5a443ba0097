/*
 * Wraps an ORMLite Dao for ChapTable in static calls that add, delete, update and look up rows,
 * mostly by a column name the caller supplies. Each call first makes sure the lazily created
 * single instance exists, since its constructor is what stores the Dao in the static field every
 * method uses. Failures are printed and swallowed: writes return nothing, and queries return an
 * empty list. Two lookups sort by the idx column in ascending order, and one of them also asks for
 * distinct rows.
 */
package com.quarimex.timetravelman.dao;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.quarimex.timetravelman.bean.dbbean.ChapTable;
import com.quarimex.timetravelman.utils.ORMliteHelper;

import java.util.ArrayList;
import java.util.List;

public class ChapTableDao {
    /**
     * Static so that the static methods can reach it; filled once, when the first instance is
     * built.
     */
    private static Dao<ChapTable, Integer> dao;

    private ORMliteHelper orMliteHelper;

    private static ChapTableDao uDao;

    private static final String TAG = "TAG";

    private ChapTableDao(Context context) {
        super();
        this.orMliteHelper = new ORMliteHelper(context);
        try {
            dao = orMliteHelper.getDao(ChapTable.class);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the instance with its Context; later calls return that instance and
     * ignore their Context.
     */
    private static ChapTableDao ChapTableDaoInstence(Context context) {
        if (uDao == null) {
            uDao = new ChapTableDao(context);
        }
        return uDao;
    }


    //增加
    public static void add(ChapTable ChapTable, Context context) {
        ChapTableDaoInstence(context);
        try {
            //Dao.create(model)  1|0
            dao.create(ChapTable);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }


    //删除
    public static void del(Context context, String key, String chapName) {
        ChapTableDaoInstence(context);
        try {
            //Dao Delete
            DeleteBuilder<ChapTable, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(key, chapName);
            deleteBuilder.delete();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public static void delWithId(Context context, String key, int chapId) {
        ChapTableDaoInstence(context);
        try {
            //Dao Delete
            DeleteBuilder<ChapTable, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(key, chapId);

            // delete returns the number of rows removed, so 0 means no row had that value.
            int delete = deleteBuilder.delete();
            Log.i(TAG, "delWithId: " + delete);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //更新
    public static void update(Context context, ChapTable model) {
        ChapTableDaoInstence(context);
        try {
            //Dao Update
            dao.update(model);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public static List<ChapTable> quaryAll(Context context) {
        // Kept if the query throws, so a failure looks the same as an empty table.
        List<ChapTable> CGTableLi = new ArrayList<>();
        ChapTableDaoInstence(context);
        try {
            //Dao Query
            CGTableLi = dao.queryForAll();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return CGTableLi;
    }

    /**
     * Filters on whatever column key names; the parameter is called game_id, but any int column
     * works, and no ordering is applied.
     */
    public static List<ChapTable> quaryOne(Context context, String key, int game_id) {
        List<ChapTable> cgTables = new ArrayList<>();
        ChapTableDaoInstence(context);
        try {
            cgTables = dao.queryBuilder().where().eq(key, game_id).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

    public static List<ChapTable> quarySing(Context context, String key, int chap_id) {
        List<ChapTable> cgTables = new ArrayList<>();
        ChapTableDaoInstence(context);
        try {
            // Results come back sorted by idx in ascending order; rows with equal idx have no set
            // order among themselves.
            cgTables = dao.queryBuilder().orderBy("idx", true).where().eq(key, chap_id).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

    public static List<ChapTable> quaryTwo(Context context, String key, int chapId) {
        List<ChapTable> cgTables = new ArrayList<>();
        ChapTableDaoInstence(context);
        try {
            // distinct() makes the query SELECT DISTINCT. Because every column is selected, only
            // rows identical in all columns collapse into one, and rows that differ anywhere still
            // appear.
            cgTables = dao.queryBuilder().orderBy("idx", true).distinct().where().eq(key, chapId).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

    public static List<ChapTable> quaryName(Context context, String key, int chapId) {
        List<ChapTable> cgTables = new ArrayList<>();
        ChapTableDaoInstence(context);
        try {
            // Runs the same unordered equality filter as quaryOne.
            cgTables = dao.queryBuilder().where().eq(key, chapId).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

    public static List<ChapTable> quaryUrl(Context context, String key, String url) {
        List<ChapTable> cgTables = new ArrayList<>();
        ChapTableDaoInstence(context);
        try {
            // String counterpart of the int lookups: an exact match of the named column against
            // url.
            cgTables = dao.queryBuilder().where().eq(key, url).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

}
