// Stand-in for the Umeng social SDK (com.umeng.socialize, 6.0-era API with withTitle and
// withTargetUrl), written for this project: only the members the app calls. Nothing is sent:
// share() answers through UMShareAPI (an error unless a test set a success) and keeps itself as
// getLast(), so a test can read what was shared.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static ShareAction last;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Title and text are dropped here, unlike the SDK, which puts them into the shared content; a
     * test can read back only platform, target URL and image.
     */
    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        last = this;
        UMShareAPI.get(activity).share(platform, callback);
    }

    /** For tests only: the last share started, or null. */
    public static ShareAction getLast() {
        return last;
    }

    /** For tests only. */
    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** For tests only. */
    public String getTargetUrl() {
        return targetUrl;
    }

    /** For tests only. */
    public UMImage getMedia() {
        return media;
    }
}
