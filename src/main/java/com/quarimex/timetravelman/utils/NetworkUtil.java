/*
 * Answers network-state questions by asking the system ConnectivityManager on every call, keeping
 * no state between calls. Two checks read the active network, one for usable and one for
 * connected. Two read a fixed transport type, and one names the type of the active connected
 * network.
 */
package com.quarimex.timetravelman.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检查网络类型
 */

public class NetworkUtil {

    /**
     * 判断网络是否可用
     * @param conetxt
     * @return
     */
    public static boolean isNetworkAvailable(Context conetxt){
        // The Context must be non-null; its connectivity service is cast directly to
        // ConnectivityManager.
        ConnectivityManager connectivityManager= (ConnectivityManager) conetxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; otherwise the result is the network's isAvailable flag,
        // which is a different flag from the isConnected check in isNetworkConnected.
        if(activeNetworkInfo != null && activeNetworkInfo.isAvailable()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断网络连接是否已开启
     * @param conetxt
     * @return
     */
    public static boolean isNetworkConnected(Context conetxt){
        ConnectivityManager connectivityManager= (ConnectivityManager) conetxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected()){
            return true;
        } else {
            return false;
        }
    }


    public static boolean isWifi(Context conetxt) {
        ConnectivityManager cm = (ConnectivityManager) conetxt
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks up the Wi-Fi network by type rather than the active one, so the answer does not
        // depend on which network is currently the default.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && info.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean isMobile(Context conetxt) {
        ConnectivityManager cm = (ConnectivityManager) conetxt
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same lookup as isWifi for the mobile type; when both transports are connected, both
        // methods can return true.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null && info.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 获得网络连接类型的名称
     * @param conetxt
     * @return
     */
    public static String getNetworkTypeName(Context conetxt) {
        ConnectivityManager connectivityManager = (ConnectivityManager) conetxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return activeNetworkInfo.getTypeName();
        }
        // Returned when there is no active network or it is not connected, in place of a type name
        // such as WIFI or MOBILE.
        return "未知网络";

    }
}
