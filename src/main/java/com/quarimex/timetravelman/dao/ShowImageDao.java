/*
 * Stores the image sources shown on the splash screen as ShowImage rows through ORMLite, with
 * static add, query-all and delete-by-column calls. Each call goes through showImageDaoInstence,
 * which creates the single instance and its static Dao on first use. Errors are caught and
 * printed.
 */
package com.quarimex.timetravelman.dao;

import android.content.Context;
import android.database.SQLException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.quarimex.timetravelman.bean.ShowImage;
import com.quarimex.timetravelman.utils.ORMliteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ShowImageDao 数据访问封装
 */

public class ShowImageDao {
    /**
     * Shared by every static method; it stays null if getDao throws in the constructor.
     */
    private static Dao<ShowImage, Integer> dao;
    private ORMliteHelper orMliteHelper;
    private static ShowImageDao showDao;
    private static final String TAG = "TAG";

    private ShowImageDao(Context context) {
        orMliteHelper = new ORMliteHelper(context);
        try {
            dao = orMliteHelper.getDao(ShowImage.class);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    private static ShowImageDao showImageDaoInstence(Context context) {
        if (showDao == null) {
            showDao = new ShowImageDao(context);
        }
        return showDao;
    }

    // create
    public static void add(ShowImage showImage, Context context) {

        showImageDaoInstence(context);
        try {
            dao.create(showImage);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }


    //queryAll
    public static List<ShowImage> quaryAll(Context context) {
        // A failed query returns this empty list, not null.
        List<ShowImage> showImages = new ArrayList<>();
        showImageDaoInstence(context);
        try {
            showImages = dao.queryForAll();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        return showImages;
    }

    //del
    public static void del(Context context, String name, String src) {
        // Deletes every row whose named column equals src. For example, del(ctx, "src", s) removes
        // all rows holding s, duplicates included, and matches nothing if no row holds s.
        showImageDaoInstence(context);
        try {
            DeleteBuilder<ShowImage, Integer> builder = dao.deleteBuilder();
            builder.where().eq(name, src);
            builder.delete();
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }


}
