/*
 * Sets up process-wide libraries and keeps two login flags. The flags are static and never saved,
 * so every new process starts with both false and a restart clears them.
 */
package com.quarimex.timetravelman;

import android.app.Application;

import com.holidaycheck.permissify.PermissifyConfig;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application: sets up the permission and download libraries and holds the login and
 * visitor flags for this run of the app.
 */
public class MyApp extends Application {
    private static boolean loginFlag;

    private static boolean visitorFlag;

    @Override
    public void onCreate() {
        // Application.onCreate runs before any activity, so the permission and download setup
        // below is in place when the first screen opens.
        super.onCreate();
        PermissifyConfig.initDefault(new PermissifyConfig.Builder().build());
        FileDownloader.setup(this);
    }

    public static boolean islogin() {
        return loginFlag;
    }

    public static void setFlag(boolean flag) {
        loginFlag = flag;
    }

    public static boolean visitor_login() {
        return visitorFlag;
    }

    public static void setVisitorFlag(boolean flag) {
        visitorFlag = flag;
    }
}
