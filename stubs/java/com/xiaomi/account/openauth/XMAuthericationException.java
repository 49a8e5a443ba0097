// Stand-in for the Xiaomi account OpenAuth SDK (com.xiaomi.account.openauth), written for this
// project: only the members the app calls. The SDK spells the name this way.
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {

    public XMAuthericationException(String message) {
        super(message);
    }
}
