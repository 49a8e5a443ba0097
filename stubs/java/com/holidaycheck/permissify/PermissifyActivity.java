// Stand-in for Permissify (com.holidaycheck.permissify), written for this project: only the members
// the app calls. Subclasses ask for a permission through getPermissifyManager().callWithPermission
// and get the outcome in onCallWithPermissionResult.
package com.holidaycheck.permissify;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PermissifyActivity extends AppCompatActivity {

    private PermissifyManager permissifyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissifyConfig.get(); // throws if the Application has not set it
        permissifyManager = new PermissifyManager();
    }

    public PermissifyManager getPermissifyManager() {
        return permissifyManager;
    }

    /** The outcome of callWithPermission(activity, callId, ...). */
    public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus status) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissifyManager.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
