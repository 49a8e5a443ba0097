// Stand-in for the Umeng social SDK (com.umeng.socialize), written for this project: only the
// members the app calls. The picture attached to a share: a resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private String url;

    /**
     * The resource id is dropped here, unlike the SDK, which keeps that picture to send; toUrl()
     * then gives null.
     */
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    /** The picture's URL, or null for a resource. */
    public String toUrl() {
        return url;
    }
}
