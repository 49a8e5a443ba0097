// Stand-in for Permissify (com.holidaycheck.permissify), written for this project: only the members
// the app calls. Asks Android for the permission and reports the outcome to the activity.
package com.holidaycheck.permissify;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

public class PermissifyManager {

    public enum CallRequestStatus {
        PERMISSION_GRANTED,
        /** Denied; Android will ask again next time. */
        PERMISSION_DENIED_ONCE,
        /** Denied with "don't ask again": Android no longer asks. */
        TOLD_NEVER_ASK_AGAIN,
        /** Show why the permission is needed, then call onRationaleConfirmed(callId). */
        SHOW_PERMISSION_RATIONALE
    }

    /**
     * Both dialogs always show these two fixed texts, whatever the permission, where the library
     * takes its dialog texts from PermissifyConfig, keyed by permission.
     */
    private static final String DEFAULT_RATIONALE = "此功能需要该权限，请在接下来的对话框中允许。";
    private static final String DEFAULT_DENY = "没有该权限，此功能无法使用。可在系统设置中开启。";

    private final SparseArray<PendingCall> pendingCalls = new SparseArray<>();

    private static class PendingCall {
        final PermissifyActivity activity;
        final String permission;
        final PermissionCallOptions options;

        PendingCall(PermissifyActivity activity, String permission, PermissionCallOptions options) {
            this.activity = activity;
            this.permission = permission;
            this.options = options;
        }
    }

    /**
     * Reports PERMISSION_GRANTED at once if the permission is held. Otherwise asks Android (the
     * callId is the request code), or first reports SHOW_PERMISSION_RATIONALE (or shows the
     * default rationale dialog) when Android says a rationale is due.
     */
    public void callWithPermission(PermissifyActivity activity, int callId, String permission,
            PermissionCallOptions options) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            activity.onCallWithPermissionResult(callId, CallRequestStatus.PERMISSION_GRANTED);
            return;
        }
        final PendingCall call = new PendingCall(activity, permission, options);
        pendingCalls.put(callId, call);
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            if (options.showRationaleDialog) {
                showRationaleDialog(callId, call);
            } else {
                activity.onCallWithPermissionResult(callId, CallRequestStatus.SHOW_PERMISSION_RATIONALE);
            }
        } else {
            request(callId, call);
        }
    }

    /** The user has seen the rationale: asks Android for the pending call's permission. */
    public void onRationaleConfirmed(int callId) {
        PendingCall call = pendingCalls.get(callId);
        if (call != null) {
            request(callId, call);
        }
    }

    void onRequestPermissionsResult(PermissifyActivity activity, int requestCode, int[] grantResults) {
        PendingCall call = pendingCalls.get(requestCode);
        if (call == null) {
            return;
        }
        pendingCalls.remove(requestCode);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activity.onCallWithPermissionResult(requestCode, CallRequestStatus.PERMISSION_GRANTED);
            return;
        }
        if (call.options.showDenyDialog) {
            new AlertDialog.Builder(activity)
                    .setMessage(DEFAULT_DENY)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        CallRequestStatus status = ActivityCompat.shouldShowRequestPermissionRationale(activity, call.permission)
                ? CallRequestStatus.PERMISSION_DENIED_ONCE
                : CallRequestStatus.TOLD_NEVER_ASK_AGAIN;
        activity.onCallWithPermissionResult(requestCode, status);
    }

    private void request(int callId, PendingCall call) {
        ActivityCompat.requestPermissions(call.activity, new String[]{call.permission}, callId);
    }

    private void showRationaleDialog(final int callId, final PendingCall call) {
        new AlertDialog.Builder(call.activity)
                .setMessage(DEFAULT_RATIONALE)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(callId, call);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingCalls.remove(callId);
                        call.activity.onCallWithPermissionResult(callId, CallRequestStatus.PERMISSION_DENIED_ONCE);
                    }
                })
                .show();
    }
}
