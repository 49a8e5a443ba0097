// Stand-in for Permissify (com.holidaycheck.permissify), written for this project: only the members
// the app calls. Whether Permissify shows its own dialogs for a denial and for a rationale.
package com.holidaycheck.permissify;

public class PermissionCallOptions {

    final boolean showDenyDialog;
    final boolean showRationaleDialog;

    private PermissionCallOptions(boolean showDenyDialog, boolean showRationaleDialog) {
        this.showDenyDialog = showDenyDialog;
        this.showRationaleDialog = showRationaleDialog;
    }

    public static class Builder {

        private boolean showDenyDialog;
        private boolean showRationaleDialog;

        public Builder withDefaultDenyDialog(boolean show) {
            this.showDenyDialog = show;
            return this;
        }

        public Builder withDefaultRationaleDialog(boolean show) {
            this.showRationaleDialog = show;
            return this;
        }

        public PermissionCallOptions build() {
            return new PermissionCallOptions(showDenyDialog, showRationaleDialog);
        }
    }
}
