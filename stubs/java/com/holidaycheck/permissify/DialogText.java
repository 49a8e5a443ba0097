// Stand-in for Permissify (com.holidaycheck.permissify), written for this project: only the members
// the app calls. The texts of the default rationale and deny dialogs for one permission group.
package com.holidaycheck.permissify;

public class DialogText {

    final int rationaleMsg;
    final int denyMsg;

    public DialogText(int rationaleMsg, int denyMsg) {
        this.rationaleMsg = rationaleMsg;
        this.denyMsg = denyMsg;
    }
}
