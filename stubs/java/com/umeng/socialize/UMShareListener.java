// Stand-in for the Umeng social SDK (com.umeng.socialize, 6.0-era listener without onStart),
// written for this project: only the members the app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
