/*
 * Collects a nickname and an optional avatar after phone verification, then registers and logs the
 * user in. onCreate reads the phone and code extras and the device and channel data, and starts a
 * user-guide request. The reply to that request decides whether a successful login opens the guide
 * page or the home page. Tapping the avatar opens a bottom dialog, and its camera or gallery
 * choice passes through runtime permission checks, then PicCrop, whose cropped image is shown and
 * uploaded to obtain an avatar url. The confirm button checks the nickname and sends it with that
 * url to the register presenter, and a successful reply is saved to the "Cookie" preferences
 * before the activity finishes.
 */
package com.quarimex.timetravelman.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.holidaycheck.permissify.PermissifyActivity;
import com.holidaycheck.permissify.PermissifyManager;
import com.holidaycheck.permissify.PermissionCallOptions;
import com.umeng.analytics.AnalyticsConfig;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.bean.UserGuideBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;
import com.quarimex.timetravelman.ui.homepage.UserGuidedActivity;
import com.quarimex.timetravelman.ui.mine.userguide.UserGuideContract;
import com.quarimex.timetravelman.ui.mine.userguide.UserGuideModel;
import com.quarimex.timetravelman.ui.mine.userguide.UserGuidePresenter;
import com.quarimex.timetravelman.ui.mine.validateregister.ValidateRegisterContract;
import com.quarimex.timetravelman.ui.mine.validateregister.ValidateRegisterModel;
import com.quarimex.timetravelman.ui.mine.validateregister.ValidateRegisterPresenter;
import com.quarimex.timetravelman.widget.PicCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the view for both presenters and as PicCrop's crop handler, so registration, guide and
 * crop results all come back to this one instance.
 */
public class PhoneLoginActivity extends PermissifyActivity implements ValidateRegisterContract.View,UserGuideContract.View ,PicCrop.CropHandler {

    @BindView(R.id.phone_change_head)
    CircleImageView phoneChangeHead;
    @BindView(R.id.phone_edit_name)
    EditText phoneEditName;
    @BindView(R.id.btn_phone_que)
    Button btnPhoneQue;

    private ValidateRegisterContract.Model registerModel;
    private ValidateRegisterContract.Persenter persenter;

    private Dialog dialog;
    /**
     * Both come from the starting intent and are null if that extra is missing.
     */
    private String phone;
    private String code;
    /**
     * Filled in asynchronously by the upload reply, so a confirm tapped before that reply arrives
     * sends null here.
     */
    private String url = null;

    /**
     * Every device id this class sends or stores is this value prefixed with "D02".
     */
    private String android_id;
    private String model;
    private String channelName;
    private int versionCode;
    private String versionName;
    private SharedPreferences sharedPreferences;

    private UserGuideContract.Model userModel;
    private UserGuideContract.Persenter userPersenter;
    /**
     * Set to true only when a guide reply carries a non-null url; it is read at login success, so
     * a guide reply arriving after the login reply has no effect.
     */
    private boolean userGuideBoolean;
    private String guideUrl;

    private File file;
    private File cameraFile;
    private Uri imageUri;
    private Uri imageCropUri;
    private int crop = 160;
    /**
     * Holds the paths to upload; handleCropResult clears it before adding, so it carries one path
     * at a time.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private static final int REQUEST_ALBUMS =100;
    private static final int REQUEST_IMAGE = 101;//System camera
    private static final int CUT_OK = 102;//System clipping
    private static final int REQUEST_NEWNAME = 105;
    /**
     * Call ids that onCallWithPermissionResult uses to tell the gallery request, the camera
     * request, and the storage check chained after camera apart.
     */
    private static final int STORAGE_PERMISSION_REQUEST_ID = 1;
    private static final int CAMERA_PERMISSION_REQUEST_ID = 2;
    private static final int CAMERA_PERMISSION_REQUEST_PHOTO = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏 状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The fullscreen flag is set on the window before the layout is inflated here.
        setContentView(R.layout.activity_phone_login);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        channelName = AnalyticsConfig.getChannel(this);
        android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        model = android.os.Build.MODEL;
        registerModel = new ValidateRegisterModel();
        persenter = new ValidateRegisterPresenter(this, registerModel);
        userModel = new UserGuideModel();
        userPersenter = new UserGuidePresenter(this, userModel);
        // Fires the guide request at once so its reply can land before the user confirms; the
        // device id uses the same "D02" prefix as everywhere else.
        userPersenter.getData(120, "D02" + android_id, channelName);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");

        // The version values are only written out by saveToShare; if the lookup fails they stay at
        // 0 and null.
        try {
            PackageInfo pkg = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            versionCode = pkg.versionCode;
            versionName = pkg.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.phone_change_head, R.id.btn_phone_que})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.phone_change_head:
                View inflate = LayoutInflater.from(this).inflate(R.layout.select_pic_popup_window, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                // The content view is set after show(), replacing the empty AlertDialog's layout;
                // with back and outside touches disabled, only the three buttons close it.
                dialog.getWindow().setContentView(inflate);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.normalDialogAnim);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                Button btnTakePhoto = (Button) inflate.findViewById(R.id.btn_take_photo);
                Button btnPickPhoto = (Button) inflate.findViewById(R.id.btn_pick_photo);
                Button btnCancel = (Button) inflate.findViewById(R.id.btn_cancel);
                btnTakePhoto.setOnClickListener(dialogClickListener);
                btnPickPhoto.setOnClickListener(dialogClickListener);
                btnCancel.setOnClickListener(dialogClickListener);
                break;
            case R.id.btn_phone_que:
                Log.i("TAG", "url: "+ url);
                // An invalid name only shows a toast and sends nothing, so the user stays on this
                // screen.
                if (isValidNickName(phoneEditName.getText().toString())) {
                    // Sends the current url field, which is null unless an upload reply has
                    // already set it.
                    persenter.getData(phone, code, phoneEditName.getText().toString(), url, "D02" + android_id, channelName);
                } else {
                    Toast.makeText(this, "你输入的不合法,请重新输入", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * 设置点击事件
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // From Android M on, each choice waits for onCallWithPermissionResult; on earlier
            // versions permissions are granted at install, so the crop starts right away.
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getPermissifyManager().callWithPermission(PhoneLoginActivity.this,
                                CAMERA_PERMISSION_REQUEST_ID,
                                android.Manifest.permission.CAMERA,
                                new PermissionCallOptions.Builder().withDefaultDenyDialog(true)
                                        .withDefaultRationaleDialog(false)
                                        .build());
                    } else {
                        // The crop starts only while the chooser is still open, and the dialog is
                        // dismissed first.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            PicCrop.cropAvatarFromCamera(PhoneLoginActivity.this);

                        }
                    }
                    break;
                case R.id.btn_pick_photo:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        getPermissifyManager().callWithPermission(PhoneLoginActivity.this,
                                STORAGE_PERMISSION_REQUEST_ID,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                new PermissionCallOptions.Builder().withDefaultDenyDialog(true)
                                        .withDefaultRationaleDialog(false)
                                        .build());
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            PicCrop.cropAvatarFromGallery(PhoneLoginActivity.this);
                        }
                    }

                    break;
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to PicCrop, which calls back handleCropResult or handleCropError on
        // this activity.
        PicCrop.onActivityResult(requestCode, resultCode, data, this, this);
    }

    @Override
    public void handleCropError(Intent data) {
    }

    @Override
    public void handleCropResult(Uri uri, int tag) {
        // Clearing first keeps only the newest crop, so repeated picks upload one image each.
        mList.clear();
        mList.add(uri.getPath());
        phoneChangeHead.setImageURI(uri);
        // The preview is shown before the upload finishes, whether or not the upload later
        // succeeds.
        uploadAvatar(mList);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus status) {
        super.onCallWithPermissionResult(callId, status);
        // A gallery pick needs only storage, so a grant here dismisses the dialog and opens the
        // gallery crop.
        if (callId == STORAGE_PERMISSION_REQUEST_ID) {
            switch (status) {
                case PERMISSION_GRANTED:
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        PicCrop.cropAvatarFromGallery(PhoneLoginActivity.this);
                    }
                    break;
                // The rationale snackbar lets the user confirm; the case then falls into default,
                // which only breaks.
                case SHOW_PERMISSION_RATIONALE:
                    showStorageRationaleSnackbar(callId);
                default:
                    break;
            }
        } else if (callId == CAMERA_PERMISSION_REQUEST_ID) {
            switch (status) {
                case PERMISSION_GRANTED:
                    // A camera grant does not start the camera yet; it chains a storage request
                    // under the photo id, and only that grant launches the camera crop.
                    getPermissifyManager().callWithPermission(PhoneLoginActivity.this,
                            CAMERA_PERMISSION_REQUEST_PHOTO,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            new PermissionCallOptions.Builder().withDefaultDenyDialog(true)
                                    .withDefaultRationaleDialog(false)
                                    .build());
                    break;
                case SHOW_PERMISSION_RATIONALE:
                    showCameraRationaleSnackbar(callId);
                default:
                    break;
            }
        } else if (callId == CAMERA_PERMISSION_REQUEST_PHOTO) {
            switch (status) {
                case PERMISSION_GRANTED:
                    // As in the pre-M path, the camera crop opens only if the chooser is still
                    // showing.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        PicCrop.cropAvatarFromCamera(PhoneLoginActivity.this);
                    }
                    break;
                case SHOW_PERMISSION_RATIONALE:
                    showCameraRationaleSnackbar(callId);
                default:
                    break;
            }
        }
    }

    /**
     * Tapping OK passes the same callId back to the manager, so the pending request for that id
     * resumes.
     */
    private void showCameraRationaleSnackbar(final int callId) {
        Snackbar.make(findViewById(android.R.id.content),
                R.string.camera_rationale,
                Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPermissifyManager().onRationaleConfirmed(callId);
                            }
                        })
                .show();
    }

    private void showStorageRationaleSnackbar(final int callId) {
        Snackbar.make(findViewById(android.R.id.content),
                R.string.write_storage,
                Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPermissifyManager().onRationaleConfirmed(callId);
                            }
                        })
                .show();
    }

    /**
     * Builds a new client per call that tags every request with the device and channel cookie,
     * posts each path as a file part, and keeps the first returned url.
     */
    private void uploadAvatar(final ArrayList<String> mList) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // For device id "abc" and channel "x" the header reads
                // ";device_id=D02abc;channel=x".
                Request request = original.newBuilder()
                        .addHeader("Cookie", ";" + "device_id" + "=" + "D02" + android_id + ";" + "channel" + "=" + channelName)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });

        OkHttpClient client = httpClient.build();
        // Gson turns the reply body into ReturnUrl.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        Map<String, RequestBody> photos = new HashMap<String, RequestBody>();
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                File file = new File(mList.get(i));
                RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key embeds the file name after a closing quote: a file named a.jpg gives the
                // key files"; filename="a.jpg. Two files with the same name would share a key,
                // leaving only the last one.
                photos.put("files\"; filename=\"" + file.getName() , photo);
            }
        }
        UserInfoService infoService = retrofit.create(UserInfoService.class);
        Call<ReturnUrl> upload = infoService.uploadImage(photos);
        upload.enqueue(new retrofit2.Callback<ReturnUrl>() {
            @Override
            public void onResponse(Call<ReturnUrl> call, retrofit2.Response<ReturnUrl> response) {

                // Only result code 0 counts; a null body, another code or a network failure
                // (onFailure is empty) leaves url unchanged.
                if (response.body() != null && response.body().getResult() == 0) {
                    url = response.body().getData().get(0);


                }

            }

            @Override
            public void onFailure(Call<ReturnUrl> call, Throwable t) {

            }
        });
    }


    public boolean isValidNickName(String string) {
        String regEx = "^[\\u4e00-\\u9fa5]{1,10}$|^[\\dA-Za-z_]{1,20}$";
        Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher m = p.matcher(string);
        // Each alternative is anchored at both ends, so find() has to match the whole string.
        return m.find();
    }

    @Override
    public void onSuccess(PhoneLoginBean list) {

        // Code 0 stores the account and leaves the screen; 1005 asks for another nickname; any
        // other code is silently ignored.
        if (list.getResult() == 0) {
            saveToShare("" + list.getData().getUserId(), list.getData().getToken(), "" + list.getData().getPhone(), list.getData().getAvatar(), list.getData().getName());
            // Relies on the guide reply from onCreate having arrived already, otherwise the home
            // page opens.
            if (userGuideBoolean) {
                Intent intent = new Intent(this, UserGuidedActivity.class);
                intent.putExtra("url", guideUrl);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, HomePageActivity.class));
            }

            // The login flag is set before finish, so screens opened after this one see the user
            // as logged in.
            MyApp.setFlag(true);
            finish();
        } else if (list.getResult() == 1005) {
            Toast.makeText(this, "昵称有重复,请替换", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onSuccess(UserGuideBean list) {

        // Only a 0 result with non-null data and url turns the guide page on; anything else leaves
        // the home page as the target.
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

    /**
     * Writes to the "Cookie" file that SplashActivity reads on the next launch; any stored userId
     * other than its "123" default counts as a saved login there.
     */
    private void saveToShare(String id, String token1, String phone, String avatar, String name) {
        SharedPreferences mySharedPreferences = getSharedPreferences("Cookie",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("device_id", "D02" + android_id);
        editor.putString("userId", "" + id);
        editor.putString("token", token1);
        editor.putString("phone", phone);
        editor.putString("avatar", avatar);
        editor.putString("name", name);
        editor.putString("versionName", versionName);
        editor.putInt("versionCode", versionCode);
        editor.putString("channelName", channelName);
        // commit writes synchronously, so the values are on disk before finish runs.
        editor.commit();
    }

}
