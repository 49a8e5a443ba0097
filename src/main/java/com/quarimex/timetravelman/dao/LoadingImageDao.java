/*
 * Keeps the cached LoadingImage rows through ORMLite behind static methods. Every public method
 * first calls loadingImageDaoInstence, which creates the one LoadingImageDao on first use. Its
 * constructor puts the table's Dao in the static dao field that the other methods share. SQL
 * errors are caught and printed, so a failure shows up only as an unchanged table, an empty list
 * or a count of 0.
 */
package com.quarimex.timetravelman.dao;

import android.content.Context;
import android.database.SQLException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.quarimex.timetravelman.bean.LoadingImage;
import com.quarimex.timetravelman.utils.ORMliteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadingImageDao 数据访问封装
 */

public class LoadingImageDao {
    /**
     * Written only in the constructor; it stays null if getDao throws.
     */
    private static Dao<LoadingImage, Integer> dao;
    private ORMliteHelper orMliteHelper;
    private static LoadingImageDao uDao;
    private static final String TAG = "TAG";

    private LoadingImageDao(Context context) {
        orMliteHelper = new ORMliteHelper(context);
        try {
            dao = orMliteHelper.getDao(LoadingImage.class);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call's context is used; afterwards the stored instance is returned unchanged.
     */
    private static LoadingImageDao loadingImageDaoInstence(Context context) {
        if (uDao == null) {
            uDao = new LoadingImageDao(context);
        }
        return uDao;
    }

    // create
    public static void add(LoadingImage loadingImage, Context context) {

        loadingImageDaoInstence(context);
        try {
            // Inserts a new row; MainActivity calls this once per item of a server response.
            dao.create(loadingImage);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    // delete
    public static void del(Context context, String name, int value) {
        // name selects the column to match against value. All matching rows go. MainActivity calls
        // this three times per cached row, once each for p, st and et.
        loadingImageDaoInstence(context);
        try {
            DeleteBuilder<LoadingImage, Integer> builder = dao.deleteBuilder();
            builder.where().eq(name, value);
            builder.delete();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    // update
    public static void update(Context context, LoadingImage loadingImage) {
        loadingImageDaoInstence(context);

        try {
            // The row with the argument's id takes all of its values.
            dao.update(loadingImage);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    //queryWhere
    public static void quaryWhere() {

    }

    //queryAll
    public static List<LoadingImage> quaryAll(Context context) {
        // Starts empty, so a failed query returns an empty list rather than null; MainActivity
        // calls size() on the result directly.
        List<LoadingImage> loadingImages = new ArrayList<>();
        loadingImageDaoInstence(context);
        try {
            loadingImages = dao.queryForAll();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return loadingImages;
    }

    //queryOne
    public static int quaryOne(Context context) {
        // Returns the row count, not one row. With no where clause the query reads the whole
        // table, so 4 cached rows give 4, and an error gives 0.
        List<LoadingImage> loadingImages = new ArrayList<>();
        loadingImageDaoInstence(context);
        try {
            QueryBuilder<LoadingImage, Integer> builder = dao.queryBuilder();
            loadingImages = builder.query();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }

        return loadingImages.size();

    }

}
