/*
 * Opens the htmlgame.db SQLite database through ORMLite and defines its schema from the GameTable
 * and ShowImage bean classes. onCreate builds both tables and logs whether each creation returned
 * -1. onUpgrade drops the tables and calls onCreate again, so any version change rebuilds the
 * schema empty instead of migrating rows.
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
import com.quarimex.timetravelman.bean.dbbean.GameTable;

public class HtmlGameHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATA_BASE_NAME = "htmlgame.db";

    private static final String TAG = "TAG";

    public HtmlGameHelper(Context context){
        // Schema version 1 with no cursor factory; raising this number is what makes the platform
        // call onUpgrade on an existing database file.
        super(context, DATA_BASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // GameTable is created before ShowImage, so if this call throws, the catch skips the
            // second create and both log lines and only prints the trace.
            int stateGameTable = TableUtils.createTable(connectionSource, GameTable.class);
            int stateShowImage = TableUtils.createTable(connectionSource, ShowImage.class);
            Log.i(TAG, "createTable: "+(stateShowImage != -1 ? "创建成功" : "创建失败"));
            Log.i(TAG, "createTable: "+(stateGameTable != -1 ? "创建成功" : "创建失败"));
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // ignoreErrors is true, so dropping a table this file does not hold does not throw.
            // Both tables that onCreate makes are dropped before it runs again.
            TableUtils.dropTable(connectionSource, LoadingImage.class, true);
            TableUtils.dropTable(connectionSource, GameTable.class, true);
            TableUtils.dropTable(connectionSource, ShowImage.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException | java.sql.SQLException e) {

            e.printStackTrace();
        }
    }
}
