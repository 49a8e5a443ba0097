// Stand-in for the Xiaomi account OpenAuth SDK (com.xiaomi.account.openauth), written for this
// project: only the members the app calls. There is no Xiaomi account service here: the futures
// fail with XMAuthericationException. Only a test may set other answers: setNextResult (taken by
// the next startGetAccessToken) and setOpenApiAnswer (the JSON callOpenApi gives for a path).
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class XiaomiOAuthorize {

    private static XiaomiOAuthResults nextResult;
    private static final Map<String, String> openApiAnswers = new HashMap<>();

    /** For tests only: the next startGetAccessToken succeeds with this result. */
    public static void setNextResult(XiaomiOAuthResults result) {
        nextResult = result;
    }

    /** For tests only: callOpenApi for this path answers this JSON (null removes it). */
    public static void setOpenApiAnswer(String path, String json) {
        if (json == null) {
            openApiAnswers.remove(path);
        } else {
            openApiAnswers.put(path, json);
        }
    }

    /**
     * These settings are all dropped here, unlike the SDK, which sends the app id and redirect URL
     * with the sign-in request and opens the given activity class; so a customized
     * AuthorizeActivity is never started.
     */
    public XiaomiOAuthorize setAppId(long appId) {
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        return this;
    }

    public XiaomiOAuthorize setKeepCookies(boolean keepCookies) {
        return this;
    }

    public XiaomiOAuthorize setCustomizedAuthorizeActivityClass(Class<? extends AuthorizeActivity> activityClass) {
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        XiaomiOAuthResults result = nextResult;
        nextResult = null;
        return new Answer<>(result, "Xiaomi account service is not available");
    }

    public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path,
            String accessToken, String macKey, String macAlgorithm) {
        return new Answer<>(openApiAnswers.get(path), "Xiaomi open API is not reachable: " + path);
    }

    private static class Answer<V> implements XiaomiOAuthFuture<V> {
        private final V value;
        private final String error;

        Answer(V value, String error) {
            this.value = value;
            this.error = error;
        }

        @Override
        public V getResult() throws XMAuthericationException {
            if (value == null) {
                throw new XMAuthericationException(error);
            }
            return value;
        }
    }
}
