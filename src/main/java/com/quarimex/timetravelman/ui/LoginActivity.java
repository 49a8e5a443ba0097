/*
 * Runs the app's login screen, which offers five ways in: an SMS code for a phone number, visitor
 * entry through a confirmation dialog, WeChat, QQ and Weibo through the UMeng share API, and
 * Xiaomi OAuth. onCreate wires five model/presenter pairs that report back through the onSuccess
 * overloads and onFild. Social and Xiaomi logins store the platform data in the "LoginToken"
 * preferences and post it to the server, and accepted logins store the user in the "Cookie"
 * preferences. The "FIRST" flag and the guide URL fetched on first run then pick the next screen:
 * user guide, home page, nickname or phone login. Every request carries the same device id, DEV
 * followed by the Android ID, together with the UMeng channel name.
 */
package com.quarimex.timetravelman.ui;

import android.Manifest;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.holidaycheck.permissify.PermissifyActivity;
import com.holidaycheck.permissify.PermissifyManager;
import com.holidaycheck.permissify.PermissionCallOptions;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.bean.ReturnPostLogin;
import com.quarimex.timetravelman.bean.UserGuideBean;
import com.quarimex.timetravelman.bean.XiaoMiLogin;
import com.quarimex.timetravelman.bean.XiaoMiOperId;
import com.quarimex.timetravelman.bean.homepage.AnonymousLoginBean;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;
import com.quarimex.timetravelman.ui.homepage.NickNameActivity;
import com.quarimex.timetravelman.ui.homepage.UserGuidedActivity;
import com.quarimex.timetravelman.ui.mine.anonymouslogin.AnonymousLoginContract;
import com.quarimex.timetravelman.ui.mine.anonymouslogin.AnonymousLoginModel;
import com.quarimex.timetravelman.ui.mine.anonymouslogin.AnonymousLoginPresenter;
import com.quarimex.timetravelman.ui.mine.loginpostcode.LoginPostCodeContract;
import com.quarimex.timetravelman.ui.mine.loginpostcode.LoginPostCodeModel;
import com.quarimex.timetravelman.ui.mine.loginpostcode.LoginPostCodePresenter;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalContract;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalModel;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalPresenter;
import com.quarimex.timetravelman.ui.mine.userguide.UserGuideContract;
import com.quarimex.timetravelman.ui.mine.userguide.UserGuideModel;
import com.quarimex.timetravelman.ui.mine.userguide.UserGuidePresenter;
import com.quarimex.timetravelman.ui.mine.valiidatelogin.ValiidateLoginContract;
import com.quarimex.timetravelman.ui.mine.valiidatelogin.ValiidateLoginModel;
import com.quarimex.timetravelman.ui.mine.valiidatelogin.ValiidateLoginPresenter;
import com.quarimex.timetravelman.utils.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the View side of five MVP contracts, so each presenter created in onCreate calls back
 * into this activity through the matching onSuccess overload.
 */
public class LoginActivity extends PermissifyActivity implements
        AnonymousLoginContract.View, LoginPostCodeContract.View, ValiidateLoginContract.View, UserGuideContract.View, StatNormalContract.View {
    /**
     * Each model below is built in onCreate and handed to its presenter together with this
     * activity, so all of these are null until onCreate has run.
     */
    private AnonymousLoginContract.Model model;
    private AnonymousLoginContract.Persenter persenter;

    private LoginPostCodeContract.Model loginModel;
    private LoginPostCodeContract.Persenter loginPersenter;

    private ValiidateLoginContract.Model validateLoginModel;
    private ValiidateLoginContract.Persenter validateLoginPersenter;

    private UserGuideContract.Model userModel;
    private UserGuideContract.Persenter userPersenter;

    private StatNormalContract.Model statModel;
    private StatNormalContract.Persenter statPersenter;


    /**
     * Filled from the package info in onCreate and written to the "Cookie" preferences by
     * saveToShare.
     */
    private int versionCode;
    private String versionName;
    /**
     * Read from the UMeng analytics config in onCreate and sent with every request and with the
     * Cookie header.
     */
    private String channelName;
    /**
     * Prefixed to android_id to form the device id used in every request and stored under
     * "device_id".
     */
    private String DEV = "D02";
    /**
     * A postToken response with this result value stores the platform data again and opens
     * NickNameActivity instead of logging in.
     */
    private int ErrowCode = 1005;
    /**
     * Compiled in onCreate and used only to gate the send-code label.
     */
    private Pattern phonePattern;
    /**
     * Kept from the last submit so a result of 1000 in onSuccess(PhoneLoginBean) can forward both
     * values to PhoneLoginActivity.
     */
    private String phone, code;

    /**
     * Both are passed to the Xiaomi authorize builder and to the two open-API calls in onClick.
     */
    public static final String redirectUri = "http://www.app-maker.example";
    public static final Long appId = 0L;
    /**
     * Set only by onSuccess(UserGuideBean) and sent as the "url" extra when the guide screen is
     * opened.
     */
    private String guideUrl;
    private SHARE_MEDIA platform;
    private UMShareAPI umShareAPI;
    /**
     * The WeChat and QQ branches of umAuthListener write these fields. The Weibo branch uses
     * locals, so its values do not replace earlier ones.
     */
    private String access_token, openid, screen_name, profile_image_url, android_id;
    private SharedPreferences setting;
    private Boolean user_first;
    private Handler handler = new Handler();
    /**
     * Posted 500 ms after a social icon is tapped. It makes the visitor label and the three social
     * icons clickable again, so taps within that window are ignored.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            tvIsLogin.setClickable(true);
            ivWxLogin.setClickable(true);
            ivQqLogin.setClickable(true);
            ivWbLogin.setClickable(true);
        }
    };

            /**
             * These fields are filled by ButterKnife.bind in onCreate and must not be used before
             * it.
             */
            @BindView(R.id.tv_send_phone_code)
            TextView tvSendPhoneCode;
            @BindView(R.id.et_phone_nummber)
            EditText etPhoneNummber;
            @BindView(R.id.et_phone_code)
            EditText etPhoneCode;
            @BindView(R.id.btn_post_code)
            Button btnPostCode;
            @BindView(R.id.tv_is_login)
            TextView tvIsLogin;
            @BindView(R.id.linearLayout3)
            LinearLayout linearLayout3;

            @BindView(R.id.iv_wx_login)
            ImageView ivWxLogin;
            @BindView(R.id.iv_qq_login)
            ImageView ivQqLogin;
            @BindView(R.id.iv_wb_login)
            ImageView ivWbLogin;
            @BindView(R.id.iv_xm_login)
            ImageView ivXmLogin;
            /**
             * Login type codes sent to the server and stored under "type". The Xiaomi path uses
             * the literal 4.
             */
            private static final int WX_CODE = 0, QQ_CODE = 1, SINA_CODE = 2;


            /**
             * Seconds left on the resend countdown. The first tick comes 100 ms after the tap and
             * shows 59s. Each later tick comes 1000 ms on, so 0 is reached about 59.1 s after the
             * tap.
             */
            private int recLen = 60;


            /**
             * Drives the countdown on the UI thread. Only messages with what == 1 do anything.
             */
            private Handler posthandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            // The count is decremented before it is shown, so starting from 60 the
                            // label reads 59s, 58s and so on down to 0s.
                            recLen--;
                            tvSendPhoneCode.setText(recLen + "s");
                            // While time remains, the next tick is queued. At 0 the chain stops
                            // and the label turns back into a clickable resend button.
                            if (recLen > 0) {
                                Message message = posthandler.obtainMessage(1);
                                posthandler.sendMessageDelayed(message, 1000);// send message
                            } else {
                                tvSendPhoneCode.setText("重新发送");
                                tvSendPhoneCode.setClickable(true);
                                // From here on, a tap on the send label with a valid number
                                // takes the resend branch in onClick.
                                isResend = true;
                                tvSendPhoneCode.setBackgroundResource(R.mipmap.binding_phone);
                            }
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
            /**
             * Stays false until the first countdown ends. After that every send goes through the
             * resend branch, which resets recLen first.
             */
            private boolean isResend = false;
            @Override
            protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The fullscreen flags are set before setContentView, and ButterKnife.bind has to
                // follow it because the views must already exist.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.activity_login);
                ButterKnife.bind(this);

                umShareAPI = UMShareAPI.get(this);

                channelName = AnalyticsConfig.getChannel(this);

                // 获取androidID
                android_id = Settings.Secure
                        .getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // 获取版本号
                try {
                    // If the lookup fails, versionName stays null and versionCode 0, and
                    // saveToShare stores those values.
                    PackageInfo pkg = getPackageManager().getPackageInfo(
                            getApplication().getPackageName(), 0);
                    versionName = pkg.versionName;
                    versionCode = pkg.versionCode;


                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Runtime permissions apply only from API 23. The library's rationale dialog is
                // turned off, so the rationale case reaches onCallWithPermissionResult, which
                // shows a Snackbar.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    getPermissifyManager().callWithPermission(
                            LoginActivity.this,
                            STORAGE_PERMISSION_REQUEST_ID,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            new PermissionCallOptions.Builder()
                                    .withDefaultDenyDialog(true)
                                    .withDefaultRationaleDialog(false)
                                    .build());
                }

                // A 1, then one of 3, 5, 7 or 8, then nine digits: eleven digits in all. For
                // example, 13812345678 matches, but 12812345678 fails on its second digit. It is
                // used with find(), so a matching run anywhere in the text is enough.
                String regEx = "[1][3578]\\d{9}";
                phonePattern = Pattern.compile(regEx);

                // Each presenter gets this activity as its view, so results come back through the
                // onSuccess overloads below.
                model = new AnonymousLoginModel();
                persenter = new AnonymousLoginPresenter(this, model);

                loginModel = new LoginPostCodeModel();
                loginPersenter = new LoginPostCodePresenter(this, loginModel);

                validateLoginModel = new ValiidateLoginModel();
                validateLoginPersenter = new ValiidateLoginPresenter(this, validateLoginModel);

                userModel = new UserGuideModel();
                userPersenter = new UserGuidePresenter(this, userModel);

                statModel = new StatNormalModel();
                statPersenter = new StatNormalPresenter(this, statModel);

                // "FIRST" reads true until a visitor login or a successful
                // social login clears it. Phone-code login leaves it set.
                setting = getSharedPreferences("APP_IS_FIRST", MODE_PRIVATE);
                user_first = setting.getBoolean("FIRST", true);
                if (user_first) {

                    // Only on first run, asks for a user-guide URL. onSuccess(UserGuideBean) fills
                    // guideUrl and userGuideBoolean. A login that navigates before this answer
                    // arrives goes to HomePageActivity.
                    userPersenter.getData(120, DEV + android_id, channelName);

                }

            }

            @Override
            protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }

            @OnClick({R.id.tv_send_phone_code, R.id.btn_post_code, R.id.tv_is_login, R.id.iv_wx_login, R.id.iv_qq_login, R.id.iv_wb_login, R.id.iv_xm_login})
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_send_phone_code:
                        Matcher m = phonePattern.matcher(etPhoneNummber.getText());
                        // First send: the label is disabled and greyed, the code is requested, and
                        // the countdown starts from the initial recLen of 60.
                        if (etPhoneNummber.getText().toString().trim() != null && m.find() && !isResend) {
                            tvSendPhoneCode.setClickable(false);
                            tvSendPhoneCode.setBackgroundColor(Color.parseColor("#DCDCDC"));
                            loginPersenter.getData(etPhoneNummber.getText().toString().trim(), DEV + android_id, channelName);
                            Message message = posthandler.obtainMessage(1);
                            posthandler.sendMessageDelayed(message, 100);// send message
                        } else if(isResend && phonePattern.matcher(etPhoneNummber.getText()).find()) {
                            recLen=60;
                            tvSendPhoneCode.setClickable(false);
                            Message message = posthandler.obtainMessage(1);
                            tvSendPhoneCode.setBackgroundColor(Color.parseColor("#DCDCDC"));
                            posthandler.sendMessageDelayed(message, 100);// send message
                            loginPersenter.getData(etPhoneNummber.getText().toString().trim(), DEV + android_id, channelName);
                        } else {
                            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_post_code:
                        // Only the lengths are checked here. The code is sent as typed, leading
                        // zeros included.
                        if (etPhoneNummber.getText().toString().trim().length() != 11) {
                            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        } else if (etPhoneCode.getText().toString().trim().length() != 6) {
                            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            phone = etPhoneNummber.getText().toString().trim();
                            code = etPhoneCode.getText().toString().trim();
                            // The answer arrives in onSuccess(PhoneLoginBean).
                            validateLoginPersenter.getData(phone, code, DEV + android_id, channelName);
                        }
                        break;
                    case R.id.tv_is_login:
                        openDialog();
                        break;
                    case R.id.iv_wx_login:
                        // Each social icon disables itself and asks UMeng for the user's profile.
                        // The result comes to umAuthListener, and the runnable re-enables the
                        // icons 500 ms later whatever the outcome.
                        ivWxLogin.setClickable(false);
                        platform = SHARE_MEDIA.WEIXIN;
                        umShareAPI.getPlatformInfo(this, platform, umAuthListener);
                        handler.postDelayed(runnable, 500);
                        break;
                    case R.id.iv_qq_login:
                        ivQqLogin.setClickable(false);
                        platform = SHARE_MEDIA.QQ;
                        umShareAPI.getPlatformInfo(this, platform, umAuthListener);
                        handler.postDelayed(runnable, 500);
                        break;
                    case R.id.iv_wb_login:
                        ivWbLogin.setClickable(false);
                        platform = SHARE_MEDIA.SINA;
                        umShareAPI.getPlatformInfo(this, platform, umAuthListener);
                        handler.postDelayed(runnable, 500);
                        break;
                    case R.id.iv_xm_login:
                        // Starts Xiaomi authorization in CustomizedAuthorizedActivity. The
                        // returned future completes once the user finishes there.
                        final XiaomiOAuthFuture<XiaomiOAuthResults> future =
                                new XiaomiOAuthorize()
                                        .setAppId(appId)
                                        .setRedirectUrl(redirectUri)
                                        .setKeepCookies(false)
                                        .setCustomizedAuthorizeActivityClass(CustomizedAuthorizedActivity.class)
                                        .startGetAccessToken(this);
                        // The AsyncTask and the thread below both wait on the same future. The
                        // task only logs the outcome and keeps the result in results.
                        waitAndShowFutureResult(future);
                        // getResult blocks until authorization ends, and the open-API calls block
                        // too, so this work runs off the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (future.getResult() != null) {
                                        // Two signed open-API calls, one for the open id and one
                                        // for the profile. Both use the access token, MAC key and
                                        // MAC algorithm from the authorization result.
                                        XiaomiOAuthFuture<String> openId =
                                                new XiaomiOAuthorize().callOpenApi(LoginActivity.this,
                                                        appId, "/user/openidV2", future.getResult().getAccessToken(),
                                                        future.getResult().getMacKey(),
                                                        future.getResult().getMacAlgorithm());
                                        XiaomiOAuthFuture<String> profile =
                                                new XiaomiOAuthorize().callOpenApi(LoginActivity.this,
                                                        appId, "/user/profile", future.getResult().getAccessToken(),
                                                        future.getResult().getMacKey(),
                                                        future.getResult().getMacAlgorithm());
                                        if (openId != null) {
                                            // Each getResult blocks for its API answer, and the
                                            // JSON text is parsed into the bean with Gson.
                                            String result = openId.getResult();
                                            Gson gson = new Gson();
                                            XiaoMiOperId xiaoMiOperId = gson.fromJson(result, new TypeToken<XiaoMiOperId>() {
                                            }.getType());
                                            if (profile != null) {
                                                String p = profile.getResult();
                                                XiaoMiLogin xmLogin = gson.fromJson(p, new TypeToken<XiaoMiLogin>() {
                                                }.getType());

                                                // The Xiaomi login is stored with type 4 and posted
                                                // the same way as the other platforms. postToken
                                                // only enqueues its call, so calling it from this
                                                // thread is fine.
                                                loginTokenShare(future.getResult().getAccessToken(), xiaoMiOperId.getData().getOpenId(), 4,
                                                        xmLogin.getData().getMiliaoIcon(), xmLogin.getData().getMiliaoNick());
                                                postToken(4, xmLogin.getData().getMiliaoIcon(), xiaoMiOperId.getData().getOpenId(), xmLogin.getData().getMiliaoNick(), future.getResult().getAccessToken());

                                            }
                                        }
                                    }
                                } catch (OperationCanceledException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (XMAuthericationException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        break;
                }
            }

            /**
             * Confirmation dialog for visitor entry. The custom layout is set on the window after
             * show(), replacing the AlertDialog's default content. Back presses and outside
             * touches are blocked, so only the two buttons close it.
             */
            private void openDialog() {
                View inflate = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_view, null);
                final Dialog dialog = new AlertDialog.Builder(LoginActivity.this).create();
                dialog.show();
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setContentView(inflate);
                dialog.setCanceledOnTouchOutside(false);
                Button btnCanle = (Button) inflate.findViewById(R.id.btn_dialog_cla);
                btnCanle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(LoginActivity.this, "取消", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                Button btnOk = (Button) inflate.findViewById(R.id.btn_dialog_que);
                // Confirm: navigates first, then marks the app as visitor, sends the anonymous
                // login request and finishes. Because the activity finishes,
                // onSuccess(AnonymousLoginBean) has nothing to act on.
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // First run only: FIRST is cleared, and the guide opens if
                        // onSuccess(UserGuideBean) has already supplied a URL. Otherwise the home
                        // page opens.
                        if (user_first) {
                            setting.edit().putBoolean("FIRST", false).apply();
                            if (userGuideBoolean) {
                                Intent intent = new Intent(LoginActivity.this, UserGuidedActivity.class);
                                intent.putExtra("url", guideUrl);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                            }
                        } else {
                            startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                        }
                        MyApp.setVisitorFlag(true);
                        persenter.getData(DEV + android_id, channelName);
                        LoginActivity.this.finish();
                    }
                });
            }

            /**
             * Receives the UMeng profile request's outcome. On success, each platform's values are
             * stored with loginTokenShare and then posted to the server by postToken.
             */
            private UMAuthListener umAuthListener = new UMAuthListener() {

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // This toast appears when the platform answers, before the server has accepted
                    // the login.
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    switch (platform) {
                        case WEIXIN:
                            // WeChat reports its token under "access_token" and its id under
                            // "openid". QQ and Weibo use "accessToken" and "uid".
                            access_token = data.get("access_token");
                            screen_name = data.get("name");
                            profile_image_url = data.get("iconurl");
                            openid = data.get("openid");

                            loginTokenShare(access_token, openid, WX_CODE, profile_image_url, screen_name);

                            postToken(WX_CODE, profile_image_url, openid, screen_name, access_token);
                            break;
                        case QQ:
                            access_token = data.get("accessToken");
                            screen_name = data.get("name");
                            profile_image_url = data.get("iconurl");
                            openid = data.get("uid");

                            loginTokenShare(access_token, openid, QQ_CODE, profile_image_url, screen_name);

                            postToken(QQ_CODE, profile_image_url, openid, screen_name, access_token);

                            break;
                        case SINA:
                            String name;
                            String uid;
                            String profile_image_url1;
                            access_token = data.get("accessToken");
                            name = data.get("name");
                            uid = data.get("uid");
                            profile_image_url1 = data.get("iconurl");

                            loginTokenShare(access_token, uid, SINA_CODE, profile_image_url1, name);


                            postToken(SINA_CODE, profile_image_url1, uid, name, access_token);
                            break;
                    }
                    // Cleared as soon as the request is queued, whatever the server later answers.
                    MyApp.setVisitorFlag(false);

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // Failure and cancel only show a toast. The icons become clickable again
                    // through the delayed runnable.
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();
                }
            };

            /**
             * Posts one social login to the server and routes on the result. A new OkHttp client
             * and Retrofit instance are built on each call.
             */
            private void postToken(final int type, final String avatar, final String open_id, final String name, final String token) {

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // Adds a Cookie header while keeping the original method and body. With
                        // channel "abc", the header is device_id= followed by DEV, the Android ID,
                        // then ;channel=abc.
                        Request request = original.newBuilder()
                                .addHeader("Cookie", "device_id=" + DEV + android_id
                                        + ";channel=" + channelName)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                });
                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.app-maker.example/")
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .client(client)
                        .build();
                UserInfoService userInfoService = retrofit.create(UserInfoService.class);
                Call<ReturnPostLogin> call = userInfoService.UserInfo(type, avatar, open_id, name, token);
                // The call runs asynchronously, and Retrofit on Android delivers the callback on
                // the main thread, so starting activities there is allowed.
                call.enqueue(new retrofit2.Callback<ReturnPostLogin>() {
                    @Override
                    public void onResponse(Call<ReturnPostLogin> call, retrofit2.Response<ReturnPostLogin> response) {
                        // A missing body, for example from an error response, ends here without
                        // any message.
                        if (response.body() == null) return;
                        if (response.body().getResult() == ErrowCode) {

                            loginTokenShare(token, open_id, type, avatar, name);

                            startActivity(new Intent(LoginActivity.this, NickNameActivity.class));
                            LoginActivity.this.finish();

                        } else if (response.body().getResult() == 0) {

                            int userId = response.body().getData().getUserId();
                            String token = response.body().getData().getToken();
                            String phone = response.body().getData().getPhone();
                            String name = response.body().getData().getName();
                            String avatar = response.body().getData().getAvatar();
                            Log.i("TAG", "userId: " + userId);
                            Log.i("TAG", "phone: " + phone);
                            Log.i("TAG", "name1: " + name);
                            Log.i("TAG", "avatar: " + avatar);
                            saveToShare(userId + "", token, phone, avatar, name);
                            // Navigation happens only if MyApp.islogin() reports true after the
                            // flag is set. Otherwise the user stays on this screen.
                            MyApp.setFlag(true);
                            if (MyApp.islogin()) {

                                // Same routing as visitor entry: on first run, FIRST is cleared
                                // and the guide opens if a URL arrived.
                                if (user_first) {
                                    setting.edit().putBoolean("FIRST", false).apply();
                                    if (userGuideBoolean) {  // 新手引导
                                        Intent intent = new Intent(LoginActivity.this, UserGuidedActivity.class);
                                        intent.putExtra("url", guideUrl);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                                    }

                                } else {
                                    startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                                }
                                LoginActivity.this.finish();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnPostLogin> call, Throwable t) {

                    }
                });
            }

            private String sdPath = SDCardUtils.getSDCardPath() + "com.quarimex.game";

            /**
             * Writes the logged-in user to the "Cookie" preferences. commit() writes
             * synchronously, so the values are on disk before the next activity reads them.
             */
            private void saveToShare(String userId, String token, String phone, String avatar, String name) {
                SharedPreferences mySharedPreferences
                        = getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // device_id is stored in the same form as the one sent in the Cookie header.
                editor.putString("device_id", DEV + android_id);
                editor.putString("userId", userId + "");
                editor.putString("token", token);
                editor.putString("phone", phone);
                editor.putString("avatar", avatar);
                editor.putString("name", name);
                editor.putString("versionName", versionName);
                editor.putInt("versionCode", versionCode);
                editor.putString("channelName", channelName);
                editor.commit();
            }

            @Override
            protected void onStart() {
                super.onStart();
            }

            /**
             * Each social login overwrites the single "LoginToken" record. type holds 0, 1, 2 or 4
             * depending on the platform.
             */
            private void loginTokenShare(String access_token, String openid, int type, String profile_image_url, String name) {
                SharedPreferences mySharedPreferences
                        = getSharedPreferences("LoginToken", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putInt("type", type);
                editor.putString("openid", openid);
                editor.putString("profile_image_url", profile_image_url);
                editor.putString("screen_name", name);
                editor.putString("access_token", access_token);
                editor.commit();
            }

            @Override
            public void onResume() {
                super.onResume();
                // UMeng session statistics expect onResume and onPause to be reported in pairs
                // from each screen.
                MobclickAgent.onResume(this);
            }

            @Override
            public void onPause() {
                super.onPause();
                MobclickAgent.onPause(this);
            }

            @Override
            public void onSuccess(AnonymousLoginBean list) {
            }

            @Override
            public void onSuccess(ConnectedJavaBean list) {
                if (list.getResult() == 0) {
                    Toast.makeText(this, "验证码已发送,请注意短信消息", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(PhoneLoginBean list) {
                if (list.getResult() == 0) {
                    Toast.makeText(LoginActivity.this, "登录成功,稍等片刻", Toast.LENGTH_SHORT).show();
                    saveToShare(list.getData().getUserId() + "", list.getData().getToken(), list.getData().getPhone() + "", list.getData().getAvatar(), list.getData().getName());

                    startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                    MyApp.setFlag(true);
                    LoginActivity.this.finish();
                } else if (list.getResult() == 1000) {
                    Intent intent = new Intent(LoginActivity.this, PhoneLoginActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", code);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "验证码错误,请重新输入", Toast.LENGTH_SHORT).show();
                }
            }

            private String result;
            XiaomiOAuthResults results;
            /**
             * Becomes true only after a guide response with result 0, non-null data and a non-null
             * URL.
             */
            private boolean userGuideBoolean = false;

            @Override
            public void onSuccess(UserGuideBean list) {

                Log.i("TAG", "onSuccess: " + list.getResult());
                if (list.getResult() == 0) {

                    if (list.getData() != null) {

                        if (list.getData().getUrl() != null) {
                            guideUrl = list.getData().getUrl();
                            userGuideBoolean = true;
                        }
                    }
                }

            }

            @Override
            public void onFild(String msg) {

            }

            public boolean copyAssetsFilesToData(Context contex, String intoPath, String outFilePath) {
                return copyFiles(contex, intoPath, outFilePath);

            }

            /**
             * Copies an asset path into destinationPath. If AssetManager.list gives children, the
             * path is treated as a directory and each child is copied recursively. An asset path
             * with no children is copied as a single file.
             */
            public boolean copyFiles(final Context context, String assetDirPath,
                                     String destinationPath) {
                String[] files;
                try {
                    files = context.getAssets().list(assetDirPath);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return false;
                }
                boolean isCopyOk = true;
                if (files.length > 0) {
                    File fileOutDir = new File(destinationPath);
                    // A plain file in the way of the target directory is deleted first, and mkdirs
                    // failing returns false.
                    if (fileOutDir.isFile()) {
                        fileOutDir.delete();
                    }

                    if (!fileOutDir.exists()) {
                        if (!fileOutDir.mkdirs()) {
                            return false;
                        }
                    }

                    for (String file : files) {

                        // The root asset path "" gets no separator. For example, "" to /x copies
                        // child a to /x/a, and a/b.txt to /x/a/b.txt.
                        String assetPathChild = assetDirPath;
                        String destinationPathChild = destinationPath + File.separator;

                        if (!assetPathChild.equals(""))
                            assetPathChild += File.separator;
                        copyFiles(context, assetPathChild + file,
                                destinationPathChild + file);
                    }

                } else {
                    try {
                        File fileOut = new File(destinationPath);

                        // An existing target file is replaced. The copy reads in 1024-byte chunks
                        // until read returns -1 at the end of the stream.
                        if (fileOut.exists())
                            fileOut.delete();

                        fileOut.createNewFile();
                        FileOutputStream fos = new FileOutputStream(fileOut);
                        InputStream is = context.getAssets().open(assetDirPath);
                        int bytecount;
                        byte[] buffer = new byte[1024];
                        while ((bytecount = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, bytecount);
                        }

                        fos.flush();
                        is.close();
                        fos.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                        isCopyOk = false;
                    }
                }
                return isCopyOk;
            }


            /**
             * Call id passed in onCreate. Permission callbacks with other ids are ignored.
             */
            private static final int STORAGE_PERMISSION_REQUEST_ID = 1;

            @Override
            public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus callRequestStatus) {
                super.onCallWithPermissionResult(callId, callRequestStatus);
                if(callId ==STORAGE_PERMISSION_REQUEST_ID){

                    switch (callRequestStatus) {
                        case SHOW_PERMISSION_RATIONALE:
                            if (callRequestStatus == PermissifyManager.CallRequestStatus.SHOW_PERMISSION_RATIONALE) {
                                showStorageRationaleSnackbar(callId);
                            }
                            break;

                        default:
                            break;

                    }
                }


            }
            /**
             * Shows the storage rationale. Tapping OK tells the manager the rationale was
             * confirmed so it can continue the request. If the Snackbar times out, nothing
             * follows.
             */
            private void showStorageRationaleSnackbar(final int requestId) {
                Snackbar
                        .make(findViewById(android.R.id.content), R.string.write_storage, Snackbar.LENGTH_LONG)
                        .setAction(android.R.string.ok, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                getPermissifyManager().onRationaleConfirmed(requestId);
                            }

                        })
                        .show();
            }

            /**
             * Waits for the future in an AsyncTask. doInBackground keeps any failure in e, and
             * onPostExecute runs on the UI thread, stores an XiaomiOAuthResults in results and
             * logs one of three outcomes.
             */
            private <V> void waitAndShowFutureResult(final XiaomiOAuthFuture<V> future) {
                waitResultTask = new AsyncTask<Void, Void, V>() {
                    Exception e;

                    @Override
                    protected void onPreExecute() {
                        showResult("waiting for Future result...");
                    }

                    @Override
                    protected V doInBackground(Void... params) {
                        V result = null;
                        try {
                            result = future.getResult();
                        } catch (IOException e1) {
                            e = e1;
                        } catch (OperationCanceledException e1) {
                            e = e1;
                        } catch (XMAuthericationException e1) {
                            e = e1;
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(V result) {
                        // The outcomes are a result, a caught exception, or neither.
                        if (result != null) {
                            if (result instanceof XiaomiOAuthResults) {
                                results = (XiaomiOAuthResults) result;
                            }
                            showResult(result.toString());
                        } else if (e != null) {
                            showResult(e.toString());
                        } else {
                            showResult("done and ... get no result :(");
                        }

                    }
                }.execute();
            }

            /**
             * Logs at verbose level under "TAG". Nothing is shown on screen.
             */
            private void showResult(String result) {

                Log.v("TAG","result:"+result);

            }

            /**
             * Holds the task most recently started by waitAndShowFutureResult.
             */
            private AsyncTask waitResultTask;

        }
