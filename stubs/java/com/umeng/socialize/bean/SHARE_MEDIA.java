// Stand-in for the Umeng social SDK (com.umeng.socialize), written for this project: only the
// members the app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
