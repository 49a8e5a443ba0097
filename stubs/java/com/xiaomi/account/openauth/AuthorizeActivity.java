// Stand-in for the Xiaomi account OpenAuth SDK (com.xiaomi.account.openauth), written for this
// project: only the members the app calls. The Xiaomi sign-in page cannot be reached here, so the
// screen closes as cancelled.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthorizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
