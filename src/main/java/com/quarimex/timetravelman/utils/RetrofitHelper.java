/*
 * Creates Retrofit service instances whose every request carries a Cookie header built from the
 * caller's session values. The two public overloads only assemble the cookie string. The private
 * overload copies the shared OkHttpClient, adds an interceptor that attaches that string, and
 * builds a Retrofit with the shared Gson converter. Each call returns a new service, so a service
 * the caller holds on to keeps the cookie it was made with.
 */
package com.quarimex.timetravelman.utils;

import com.quarimex.timetravelman.config.UrlConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on UrlConfig.Path.BASE_URL whose requests carry the app's Cookie header,
 * as the screens' own clients add it. The named helpers (GameDeatilHelper, ThingAnarchyHelper,
 * LoginPostCodeHelper, AnonymousLoginHelper, ValidateRegisterHelper, UserGuideHelper) are this
 * class under the names their callers use.
 */
public class RetrofitHelper {

    /**
     * Created when the class loads; every subclass's getInstance() returns this same
     * RetrofitHelper object.
     */
    private static RetrofitHelper ourInstance = new RetrofitHelper();

    // One connection pool and dispatcher for all services; each service adds its own cookie.
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final GsonConverterFactory GSON = GsonConverterFactory.create();

    public static RetrofitHelper getInstance() {
        return ourInstance;
    }

    /**
     * Protected rather than private, so the named helper classes can extend it.
     */
    protected RetrofitHelper() {
    }

    /**
     * For a signed-in user or visitor: Cookie "user_id=..;device_id=..;token=..;channel=..;ver=..".
     * device_type is not sent.
     */
    public <T> T creatRetrfitService(Class<T> service, String userid, String device_id, String token,
                                     String channel, int version, String device_type) {
        // Example: userid "7", device_id "d", token "t", channel "c" and version 12 give
        // "user_id=7;device_id=d;token=t;channel=c;ver=12". The values are joined as they are,
        // with no encoding.
        return creatRetrfitService(service, "user_id=" + userid + ";device_id=" + device_id + ";token=" + token
                + ";channel=" + channel + ";ver=" + version);
    }

    /**
     * Before sign-in: Cookie "device_id=..;channel=..".
     */
    public <T> T creatRetrfitService(Class<T> service, String device_id, String channel) {
        // Example: device_id "d" and channel "c" give "device_id=d;channel=c".
        return creatRetrfitService(service, "device_id=" + device_id + ";channel=" + channel);
    }

    private <T> T creatRetrfitService(Class<T> service, final String cookie) {
        // newBuilder keeps CLIENT's pool and dispatcher but puts the interceptor only on this
        // copy, so each service's cookie stays with that service.
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .addHeader("Cookie", cookie)
                        .build();
                return chain.proceed(request);
            }
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.Path.BASE_URL)
                .addConverterFactory(GSON)
                .client(client)
                .build();
        return retrofit.create(service);
    }
}
