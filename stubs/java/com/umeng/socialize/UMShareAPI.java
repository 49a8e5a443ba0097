// Stand-in for the Umeng social SDK (com.umeng.socialize), written for this project: only the
// members the app calls. There are no WeChat, QQ or Weibo apps here, so a login (getPlatformInfo)
// and a share (ShareAction.share) answer onError on the main looper, as on a device without them.
// Only a test may set another answer, for the next call only: setNextAuthData / setNextShareSuccess.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action number an auth listener gets for getPlatformInfo. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Map<String, String> nextAuthData;
    private static boolean nextShareSuccess;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: the next getPlatformInfo completes with this user data. */
    public static void setNextAuthData(Map<String, String> data) {
        nextAuthData = data == null ? null : new HashMap<>(data);
    }

    /** For tests only: the next share reports onResult. */
    public static void setNextShareSuccess() {
        nextShareSuccess = true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = nextAuthData;
        nextAuthData = null;
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new IllegalStateException(platform + " client is not installed"));
                }
            }
        });
    }

    /**
     * Empty here, unlike the SDK, which passes the platform app's result on to the pending auth or
     * share listener; here the answers come only from the runnables posted to the main looper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void share(final SHARE_MEDIA platform, final UMShareListener listener) {
        final boolean success = nextShareSuccess;
        nextShareSuccess = false;
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new IllegalStateException(platform + " client is not installed"));
                }
            }
        });
    }
}
