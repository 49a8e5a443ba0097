// Stand-in for the Xiaomi account OpenAuth SDK (com.xiaomi.account.openauth), written for this
// project: only the members the app calls.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public interface XiaomiOAuthFuture<V> {

    V getResult() throws OperationCanceledException, IOException, XMAuthericationException;
}
