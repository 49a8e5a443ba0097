/*
 * Opens the loadingimage.db SQLite database through ORMLite and creates seven tables from bean
 * classes: LoadingImage, ShowImage and five dbbean tables. onCreate creates them in a fixed order
 * and then logs, for each table, whether its create call returned -1. onUpgrade drops only
 * LoadingImage and ShowImage, ignoring errors, and calls onCreate again.
 */
package com.quarimex.timetravelman.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quarimex.timetravelman.bean.LoadingImage;
import com.quarimex.timetravelman.bean.ShowImage;
import com.quarimex.timetravelman.bean.dbbean.CGTable;
import com.quarimex.timetravelman.bean.dbbean.ChapTable;
import com.quarimex.timetravelman.bean.dbbean.GameTable;
import com.quarimex.timetravelman.bean.dbbean.ImageTable;
import com.quarimex.timetravelman.bean.dbbean.SaveTable;

/**
 * 显示加载图片的一些初始化工作
 */

public class ORMliteHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATA_BASE_NAME = "loadingimage.db";

    private static final String TAG = "TAG";

    public ORMliteHelper(Context context){
        // Version 1 with no cursor factory; the platform calls onUpgrade when this number is
        // higher than the one stored in the file.
        super(context, DATA_BASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Every create runs before any log line. If, say, the third call throws, the first two
            // tables stay in place, the remaining creates and all seven logs are skipped, and the
            // exception is only printed.
            int stateLoadingImage = TableUtils.createTable(connectionSource, LoadingImage.class);
            int stateShowImage = TableUtils.createTable(connectionSource, ShowImage.class);

            int stateCGTable = TableUtils.createTable(connectionSource, CGTable.class);
            int stateChapTable = TableUtils.createTable(connectionSource, ChapTable.class);
            int stateGameTable = TableUtils.createTable(connectionSource, GameTable.class);
            int stateImageTable = TableUtils.createTable(connectionSource, ImageTable.class);
            int stateSaveTable = TableUtils.createTable(connectionSource, SaveTable.class);

            Log.i(TAG, "LoadingImage: "+(stateLoadingImage != -1 ? "创建成功" : "创建失败"));
            Log.i(TAG, "ShowImage: "+(stateShowImage != -1 ? "创建成功" : "创建失败"));

            Log.i(TAG, "CGTable: "+(stateCGTable != -1 ? "创建成功" : "创建失败"));
            Log.i(TAG, "ChapTable: "+(stateChapTable != -1 ? "创建成功" : "创建失败"));
            Log.i(TAG, "GameTable: "+(stateGameTable != -1 ? "创建成功" : "创建失败"));
            Log.i(TAG, "ImageTable: "+(stateImageTable != -1 ? "创建成功" : "创建失败"));
            Log.i(TAG, "SaveTable: "+(stateSaveTable != -1 ? "创建成功" : "创建失败"));

        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true ignores errors from the drop itself, for example when the table does
            // not exist.
            TableUtils.dropTable(connectionSource, LoadingImage.class, true);
            TableUtils.dropTable(connectionSource, ShowImage.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException | java.sql.SQLException e) {

            e.printStackTrace();
        }
    }
}
