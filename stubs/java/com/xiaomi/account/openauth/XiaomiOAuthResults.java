// Stand-in for the Xiaomi account OpenAuth SDK (com.xiaomi.account.openauth), written for this
// project: only the members the app calls, plus a constructor for tests.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {

    private final String accessToken;
    private final String macKey;
    private final String macAlgorithm;

    /** For tests: the result they hand to XiaomiOAuthorize.setNextResult. */
    public XiaomiOAuthResults(String accessToken, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }

    @Override
    public String toString() {
        return "XiaomiOAuthResults{accessToken=" + accessToken + ", macKey=" + macKey
                + ", macAlgorithm=" + macAlgorithm + "}";
    }
}
