package com.quarimex.timetravelman;

import android.app.Application;

/**
 * The application: holds the login and visitor flags for this run of the app.
 */
public class MyApp extends Application {
    private static boolean loginFlag;

    private static boolean visitorFlag;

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
