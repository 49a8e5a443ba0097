// Stand-in for AdvancedLuban (me.shaohui.advancedluban), written for this project:
// only the members the app calls.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
