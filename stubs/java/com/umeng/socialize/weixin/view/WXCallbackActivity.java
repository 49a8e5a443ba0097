// Stand-in for the Umeng social SDK (com.umeng.socialize), written for this project: only the
// members the app calls. WeChat would hand its answers to this activity; with no WeChat here it
// only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
