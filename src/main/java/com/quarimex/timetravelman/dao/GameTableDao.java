/*
 * Gives static access to the GameTable table through an ORMLite Dao held in a static field, which
 * the private instance getter sets on its first call using the first Context it receives. Rows can
 * be added, deleted by any int column, updated from the model, and looked up by game_id, title or
 * info_url, or reduced to the distinct game_id values. Each method prints and swallows database
 * errors, so a failed query yields an empty list and a failed write gives the caller no sign of
 * failure.
 */
package com.quarimex.timetravelman.dao;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.quarimex.timetravelman.bean.dbbean.GameTable;
import com.quarimex.timetravelman.utils.ORMliteHelper;

import java.util.ArrayList;
import java.util.List;

public class GameTableDao {
    private static Dao<GameTable, Integer> dao;

    private ORMliteHelper orMliteHelper;

    private static GameTableDao uDao;

    private static final String TAG = "TAG";

    private GameTableDao(Context context) {
        super();
        this.orMliteHelper = new ORMliteHelper(context);
        try {
            dao = orMliteHelper.getDao(GameTable.class);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any use of dao, which is why every public method calls it first.
     */
    private static GameTableDao GameTableDaoInstence(Context context) {
        if (uDao == null) {
            uDao = new GameTableDao(context);
        }
        return uDao;
    }


    //增加
    public static void add(GameTable model, Context context) {
        GameTableDaoInstence(context);
        try {
            //Dao.create(model)  1|0
            dao.create(model);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //删除
    public static void del(Context context, String key, int value) {
        GameTableDaoInstence(context);
        try {
            //Dao Delete
            DeleteBuilder<GameTable, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(key, value);

            // Logs how many rows matched key = value and were removed.
            int delete = deleteBuilder.delete();
            Log.i(TAG, "del: " + delete);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //更新
    public static void update(Context context, GameTable model) {
        GameTableDaoInstence(context);
        try {
            //Dao Update
            dao.update(model);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public static List<GameTable> quaryAll(Context context) {
        List<GameTable> CGTableLi = new ArrayList<>();
        GameTableDaoInstence(context);
        try {
            //Dao Query
            CGTableLi = dao.queryForAll();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return CGTableLi;
    }

    public static List<GameTable> quaryOne(Context context, int game_id) {
        GameTableDaoInstence(context);
        List<GameTable> cgTables = new ArrayList<>();
        try {
            //Dao Query
            cgTables = dao.queryBuilder().distinct().where().eq("game_id", game_id).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

    /**
     * Exact match on the title column; an empty result means no row has that exact title.
     */
    public static List<GameTable> quaryName(Context context, String title) {
        GameTableDaoInstence(context);
        List<GameTable> cgTables = new ArrayList<>();
        try {
            //Dao Query
            cgTables = dao.queryBuilder().where().eq("title", title).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;
    }

    public static List<GameTable> quaryLastUpdate(Context context) {
        GameTableDaoInstence(context);
        List<GameTable> cgTables = new ArrayList<>();
        try {
            //Dao Query
            cgTables = dao.queryBuilder().distinct().selectColumns("game_id").query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;

    }

    /**
     * Looks up rows by an exact info_url value and returns all matches, not just one.
     */
    public static List<GameTable> quaryUrl(Context context, String info_url) {
        GameTableDaoInstence(context);
        List<GameTable> cgTables = new ArrayList<>();
        try {
            //Dao Query
            cgTables = dao.queryBuilder().where().eq("info_url", info_url).query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cgTables;

    }

}
