/*
 * Lets the user pick a nickname and completes a login by posting it with the type, openid,
 * access_token and avatar URL that an earlier step stored in the "LoginToken" preferences.
 * onCreate gathers the device and app fields. The button's onClick checks the trimmed text with
 * isValidNickName, and postToken sends it with a Cookie header built from DEV, android_id and
 * channelName. On result 0, saveToShare writes the reply to the "Cookie" preferences, which
 * SmallMailBoxActivity reads, and HomePageActivity opens. On result 1005, tvRepetNick shows for
 * two seconds.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.AnalyticsConfig;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.ReturnPostLogin;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.btn_que_name)
    Button btnQueName;
    private String channelName;
    private int versionCode;
    private int type;
    private String openid;
    private String access_token;
    private String profile_image_url;
    private String versionName;
    /**
     * Joined directly to android_id, with no separator, to form the device_id used in both the
     * request Cookie header and the saved preferences, so the two always match.
     */
    private String DEV = "D02";
    private String android_id;
    @BindView(R.id.tv_repet_nick)
    TextView tvRepetNick;
    /**
     * Handler on the main thread; its only task is runnable, which hides tvRepetNick and is
     * removed again in onDestroy.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvRepetNick.setVisibility(View.GONE);
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取AndroidId
        android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        //获取渠道名
        channelName = AnalyticsConfig.getChannel(this);
        //获取版本号
        try {
            // If this lookup throws, versionName stays null and versionCode stays 0, and those are
            // the values saveToShare later writes.
            PackageInfo pkg = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            versionName = pkg.versionName;
            versionCode = pkg.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Missing keys fall back to type 0 and empty strings, which postToken sends as they are;
        // nothing here checks that an earlier login step filled them in.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginToken", MODE_PRIVATE);
        type = sharedPreferences.getInt("type", 0);
        openid = sharedPreferences.getString("openid", "");
        profile_image_url = sharedPreferences.getString("profile_image_url", "");
        access_token = sharedPreferences.getString("access_token", "");

    }

    /**
     * Builds a fresh OkHttpClient and Retrofit on every call and enqueues the request
     * asynchronously; Retrofit delivers the callbacks on the Android main thread, so they can
     * touch views and start activities directly.
     */
    private void postToken(final int type, final String avatar, final String open_id,
                           final String name, final String token) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();
                // Copies the request, keeping its method and body, and adds a header of the form
                // device_id=D02 plus the Android id, then ;channel= plus whatever AnalyticsConfig
                // returned in onCreate.
                Request request = original.newBuilder()
                        .addHeader("Cookie", "device_id=" + DEV + android_id +
                                ";channel=" + channelName)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });

        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        UserInfoService infoService = retrofit.create(UserInfoService.class);
        Call<ReturnPostLogin> call = infoService.UserInfo(type, avatar, open_id, name, token);
        //获得数据
        call.enqueue(new retrofit2.Callback<ReturnPostLogin>() {
            @Override
            public void onResponse(Call<ReturnPostLogin> call, retrofit2.Response<ReturnPostLogin> response) {
                // A null body, which Retrofit gives for unsuccessful HTTP status codes, is ignored
                // with no message, as is any result code other than 1005 and 0.
                if (response.body() != null) {
                    if (response.body().getResult() == 1005) {
                        tvRepetNick.setVisibility(View.VISIBLE);
                        // Each 1005 reply posts another delayed hide without cancelling earlier
                        // ones, so the notice disappears two seconds after the earliest pending
                        // post.
                        handler.postDelayed(runnable, 2000);
                    } else if (response.body().getResult() == 0) {
                        int userId = response.body().getData().getUserId();
                        String token1 = response.body().getData().getToken();
                        String phone = response.body().getData().getPhone();
                        String name = response.body().getData().getName();
                        String avatar = response.body().getData().getAvatar();

                        Log.i("TAG", "avatar: " + avatar);
                        Log.i("TAG", "name1: " + name);
                        Log.i("TAG", "phone: " + phone);
                        Log.i("TAG", "userId: " + userId);
                        // Saved before the screen switch so the next screen can read the new
                        // userId and token from the "Cookie" preferences.
                        saveToShare(userId, token1, phone, name, avatar);

                        // setFlag(true) runs first; only if islogin then reports true does
                        // HomePageActivity open and this screen finish, otherwise the screen stays
                        // open.
                        MyApp.setFlag(true);
                        //判断登陆状态
                        if (MyApp.islogin() == true) {
                            startActivity(new Intent(NickNameActivity.this, HomePageActivity.class));
                            finish();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ReturnPostLogin> call, Throwable t) {
                // Runs for network errors and for replies the Gson converter cannot parse; the
                // request is not retried.
                Toast.makeText(NickNameActivity.this, "失败不返回的数据", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @OnClick(R.id.btn_que_name)
    public void onClick() {
        // Trimmed first, so leading or trailing spaces never count toward the length limits or
        // fail the character check.
        String nickName = etNickName.getText().toString().trim();

        if (isValidNickName(nickName)) {
            postToken(type, profile_image_url, openid, nickName, access_token);
        } else {
            Toast.makeText(NickNameActivity.this, "你输入的不合法,请重新输入", Toast.LENGTH_SHORT).show();
        }

    }

    private void saveToShare(int userId, String token, String phone, String name, String avatar) {
        SharedPreferences mySharedPreferences = getSharedPreferences("Cookie",
                MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        //用putString的方法保存数据
        editor.putString("device_id", DEV + android_id);
        editor.putString("userId", "" + userId);
        editor.putString("token", token);
        editor.putString("phone", phone);
        editor.putString("avatar", avatar);
        editor.putString("name", name);
        editor.putString("versionName", versionName);
        editor.putInt("versionCode", versionCode);
        editor.putString("channelName", channelName);
        //提交当前数据
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    public boolean isValidNickName(String string) {
        String regex = "^[\\u4e00-\\u9fa5]{1,10}$|^[\\dA-Za-z_]{1,20}$";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
