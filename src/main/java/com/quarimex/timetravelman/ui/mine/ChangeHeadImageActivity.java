/*
 * Lets the signed-in user view and change their avatar, and opens the nickname editor. onCreate
 * reads the stored credentials, name and avatar from the "Cookie" preferences and shows them.
 * Tapping the avatar row opens a bottom dialog; once the needed runtime permissions are granted,
 * it hands off to PicCrop for a camera or gallery crop. The cropped file comes back through
 * handleCropResult, where it is shown at once and uploaded with Retrofit. A successful upload
 * stores the returned URL under "avatar" and passes it to the presenter, and a name changed in
 * ChangeNickNameActivity comes back through onActivityResult.
 */
package com.quarimex.timetravelman.ui.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.holidaycheck.permissify.PermissifyActivity;
import com.holidaycheck.permissify.PermissifyManager;
import com.holidaycheck.permissify.PermissionCallOptions;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.ui.mine.changeheadimage.ChangeHeadImageContract;
import com.quarimex.timetravelman.ui.mine.changeheadimage.ChangeHeadImageModel;
import com.quarimex.timetravelman.ui.mine.changeheadimage.ChangeHeadImagePresenter;
import com.quarimex.timetravelman.widget.FirstEvent;
import com.quarimex.timetravelman.widget.PicCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts both as the presenter's view (onSuccess, onFild) and as PicCrop's crop handler.
 * PermissifyActivity supplies getPermissifyManager and delivers permission outcomes to
 * onCallWithPermissionResult.
 */
public class ChangeHeadImageActivity extends PermissifyActivity implements ChangeHeadImageContract.View, PicCrop.CropHandler {

    @BindView(R.id.image_back_stack) ImageView imageBackStack; // 导航栏的左侧返回键
    @BindView(R.id.tv_nick_name) TextView tvNickName;   // 昵称
    @BindView(R.id.ci_image_head) CircleImageView ciImageHead;  // 圆形头像
    @BindView(R.id.linear_change_nickname) LinearLayout linearChangeNickname;   // 修改昵称所在的线性布局
    @BindView(R.id.linearlayout_change_head_image) LinearLayout linearlayoutChangeHeadImage;    // 更换头像列表


    /**
     * Call ids that tell onCallWithPermissionResult which request answered. Id 1 reads storage for
     * the gallery, 2 asks for the camera, and 3 asks for storage after the camera was granted.
     */
    private static final int STORAGE_PERMISSION_REQUEST_ID = 1;
    private static final int CAMERA_PERMISSION_REQUEST_ID = 2;
    private static final int CAMERA_PERMISSION_REQUEST_PHOTO = 3;

    private static final int REQUEST_ALBUMS = 100;
    private static final int REQUEST_IMAGE = 101;
    private static final int CUT_OK = 102;
    /**
     * Request code for the nickname screen; onActivityResult matches it.
     */
    private static final int REQUEST_NEWNAME = 105;

    /**
     * Bottom picker dialog. A new one replaces it on each tap of the avatar row, and the
     * permission callbacks dismiss it before a picker starts.
     */
    private Dialog dialog;
    /**
     * Filled once in onCreate. userId, device_id, token and channelName, together with
     * versionCode, go into the Cookie header of every upload and into the presenter call.
     */
    private String device_id,userId,token,avatar, name,device_type;
    private SharedPreferences sharedPreferences;
    private String channelName; // 渠道
    private int versionCode;  // 版本号
    private String model;

    private ChangeHeadImageContract.Model changeModel;
    private ChangeHeadImageContract.Persenter changePersenter;
    private int crop = 160;
    /**
     * Holds the single path of the latest crop. It is cleared before each add, so an upload never
     * resends an older file.
     */
    private ArrayList<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 固定为竖屏
        setContentView(R.layout.activity_change_head_image);
        ButterKnife.bind(this);
        device_type = android.os.Build.MODEL;
        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 得到通用信息
        sharedPreferences = getSharedPreferences("Cookie",MODE_PRIVATE);
        // A missing key leaves the field empty (or 0 for versionCode), and it is sent that way in
        // the Cookie header.
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        name = sharedPreferences.getString("name", "");
        channelName = sharedPreferences.getString("channelName","");
        avatar = sharedPreferences.getString("avatar","");
        versionCode = sharedPreferences.getInt("versionCode",0);
        model = android.os.Build.MODEL;
        Log.i("TAG", "onCreate: "+ model);
        if (name != null){
            tvNickName.setText(name);
        }
        if (avatar != null){
            Glide.with(this).load(avatar).dontAnimate().placeholder(R.mipmap.head_image).into(ciImageHead);
        }

        // 设置状态栏的颜色
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // 设置状态栏为自定义的颜色
        tintManager.setTintColor(Color.parseColor("#fe7b7b"));

        // The presenter is given this activity as its view along with the model.
        changeModel = new ChangeHeadImageModel();
        changePersenter = new ChangeHeadImagePresenter(this,changeModel);
    }

    // 给视图加上点击事件
    @OnClick({R.id.image_back_stack, R.id.linearlayout_change_head_image,R.id.linear_change_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回键
            case R.id.image_back_stack:
                this.onBackPressed();
                break;

            // 更换头像
            case R.id.linearlayout_change_head_image:
                // The popup layout is inflated without a parent and attached later as the dialog
                // window's content.
                View v1 = LayoutInflater.from(this).inflate(R.layout.select_pic_popup_window, null);
                dialog = new AlertDialog.Builder(this).create();
                // show() comes first because an AlertDialog installs its own layout when first
                // shown, which would overwrite a content view set earlier.
                dialog.show();

                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.normalDialogAnim);//设置窗口弹出动画

                Button button_take_photo = (Button) v1.findViewById(R.id.btn_take_photo);
                Button button_pick_photo = (Button) v1.findViewById(R.id.btn_pick_photo);
                Button button_cancel = (Button) v1.findViewById(R.id.btn_cancel);
                // Neither back nor an outside tap closes the dialog. It goes away only through its
                // buttons or when a picker is launched.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setContentView(v1);

                dialog.setCanceledOnTouchOutside(false);
                // All three buttons share one listener that switches on the view id.
                button_take_photo.setOnClickListener(dialogClickListener);
                button_pick_photo.setOnClickListener(dialogClickListener);
                button_cancel.setOnClickListener(dialogClickListener);
                break;
                // 修改昵称
            case R.id.linear_change_nickname:   //用户修改名字
                // Started for a result so the new name can be shown without rereading preferences;
                // ChangeNickNameActivity returns it under "newNick".
                Intent changeNick = new Intent(this,ChangeNickNameActivity.class);
                startActivityForResult(changeNick,REQUEST_NEWNAME);
                break;

            default:
                break;
        }
    }

    /**
     * 设置提醒框的点击事件
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 拍照
                case R.id.btn_take_photo:
                    // From Android M the camera permission is checked at runtime, and the chain
                    // continues in onCallWithPermissionResult with id 2 and then id 3. Older
                    // versions grant permissions at install, so the dialog closes and the camera
                    // crop starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        // 检查权限
                        getPermissifyManager().callWithPermission(
                                //如果检查到相应权限，回调onCallWithPermissionResult(int, CallRequestStatus)
                                ChangeHeadImageActivity.this,
                                CAMERA_PERMISSION_REQUEST_ID,
                                Manifest.permission.CAMERA,
                                new PermissionCallOptions.Builder()
                                        .withDefaultDenyDialog(true)//启用默认拒绝提示框(当手势为‘用户点击不再提醒’提示)
                                        .withDefaultRationaleDialog(false)
                                        .build()
                        );
                    }else {
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        PicCrop.cropAvatarFromCamera(ChangeHeadImageActivity.this);
                    }
                    break;
                // 从相册中加载
                case R.id.btn_pick_photo:
                    // On M and above, gallery picking first needs storage read access; the answer
                    // comes back under id 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        // 检查权限
                        getPermissifyManager().callWithPermission(
                                ChangeHeadImageActivity.this,
                                STORAGE_PERMISSION_REQUEST_ID,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                new PermissionCallOptions.Builder()
                                        .withDefaultDenyDialog(true)//启用默认拒绝提示框(当手势为‘用户点击不再提醒’提示)
                                        .withDefaultRationaleDialog(false)
                                        .build()
                        );
                    }else {
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        PicCrop.cropAvatarFromGallery(ChangeHeadImageActivity.this);
                    }

                    break;
                // 取消
                case R.id.btn_cancel:
                        dialog.dismiss();
                    break;
            }
        }
    };



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Every result goes to PicCrop first, with this activity as both caller and crop handler,
       // so crop replies are delivered through it. The nickname result is then handled below.
       PicCrop.onActivityResult(requestCode, resultCode, data, this, this);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_NEWNAME:
                    // ChangeNickNameActivity always attaches "newNick" when it returns RESULT_OK,
                    // so data is set here.
                    String newName = data.getStringExtra("newNick");
                    tvNickName.setText(newName);
                    break;
                default:
            }
        }
    }

    @Override
    public void onCallWithPermissionResult(
            int callId,
            PermissifyManager.CallRequestStatus status
    ) {
        // super lets PermissifyActivity do its own handling first. Statuses other than granted or
        // rationale get no handling here.
        super.onCallWithPermissionResult(callId, status);
        if (callId == STORAGE_PERMISSION_REQUEST_ID){
            switch (status){
                case PERMISSION_GRANTED:
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    PicCrop.cropAvatarFromGallery(ChangeHeadImageActivity.this);
                    break;
                case SHOW_PERMISSION_RATIONALE:
                    showStorageRationaleSnackbar(callId);
                    break;
            }
        }else if (callId == CAMERA_PERMISSION_REQUEST_ID){
            switch (status){
                case PERMISSION_GRANTED:
                    // Camera access alone does not start the camera. Once it is granted, storage
                    // read access is requested under id 3, and only that grant launches the camera
                    // crop.
                    getPermissifyManager().callWithPermission(
                            //如果检查到相应权限，回调onCallWithPermissionResult(int, CallRequestStatus)
                            ChangeHeadImageActivity.this,
                            CAMERA_PERMISSION_REQUEST_PHOTO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            new PermissionCallOptions.Builder()
                                    .withDefaultDenyDialog(true)//启用默认拒绝提示框(当手势为‘用户点击不再提醒’提示)
                                    .withDefaultRationaleDialog(false)
                                    .build()
                    );
                    break;
                // Ids 2 and 3 both show the camera text; confirming resumes whichever call id is
                // pending.
                case SHOW_PERMISSION_RATIONALE:
                    showCameraRationaleSnackbar(callId);
                    break;
            }
        }
        else if (callId == CAMERA_PERMISSION_REQUEST_PHOTO){
            switch (status){
                case PERMISSION_GRANTED:
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    PicCrop.cropAvatarFromCamera(ChangeHeadImageActivity.this);
                    break;
                case SHOW_PERMISSION_RATIONALE:
                    showCameraRationaleSnackbar(callId);
                    break;
            }
        }
    }

    /**
     * Shows a long snackbar explaining the need. Pressing OK tells Permissify the rationale was
     * seen, so the request for that call id can go on.
     */
    private void showCameraRationaleSnackbar(final int callId) {
        Snackbar.make(
                findViewById(android.R.id.content),
                R.string.camera_rationale,
                Snackbar.LENGTH_LONG
        ).setAction(
                android.R.string.ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPermissifyManager().onRationaleConfirmed(callId);
                    }
                }
        ).show();
    }

    /**
     * Same as the camera snackbar but with the storage text; it is only used for id 1.
     */
    private void showStorageRationaleSnackbar(final int callId) {
        Snackbar.make(
                findViewById(android.R.id.content),
                R.string.write_storage,
                Snackbar.LENGTH_LONG
        ).setAction(
                android.R.string.ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPermissifyManager().onRationaleConfirmed(callId);
                    }
                }
        ).show();
    }

    // 网络请求成功
    @Override
    public void onSuccess(ConnectedJavaBean list) {
        // Only a result of 0 posts the event on the default EventBus for any subscriber; any other
        // result is dropped silently.
        if (list.getResult() == 0){
            EventBus.getDefault().post(new FirstEvent("HeadChangeDone"));
        }
    }

    // 网络请求失败
    @Override
    public void onFild(String msg) {
        // msg is not shown; every failure gives the same fixed toast.
        Toast.makeText(ChangeHeadImageActivity.this, "网络错误,稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired, so each call sits in the
        // matching lifecycle method.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call and posts each path as a
     * multipart file. On a 0 result it saves the first returned URL as the avatar and forwards it
     * to the presenter. The request runs asynchronously, and Retrofit delivers callbacks on the
     * main thread, so preferences and views can be touched there.
     */
    private void uploadAvatar(ArrayList<String> imagePaths) {

        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The header is added to every request through this client. Example: userId 42,
                // device_id d1, token t, channel c and version 7 give
                // user_id=42;device_id=d1;token=t;channel=c;ver=7. Method and body carry over
                // unchanged.
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Cookie", "user_id="+userId+";device_id="+device_id+";token="+token+";channel="+channelName+";ver="+versionCode)
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // 通过拦截器得到客户端
        okhttp3.OkHttpClient client = httpClient.build();

        // Retrofit only accepts a base URL that ends with a slash. Gson turns the replies into
        // ReturnUrl.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.appserver.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();


        // Each key closes the part name's quote and appends a filename attribute. Used as a part
        // name, /x/crop.jpg reads name="files"; filename="crop.jpg". Two paths with the same file
        // name share a key, so only the last survives, and an empty list sends no parts.
        Map<String,okhttp3.RequestBody> photos = new HashMap<>();
        if (imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                File file1 = new File(imagePaths.get(i));
                photos.put("files\"; filename=\"" + file1.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file1));
            }
        }

        UserInfoService infoService = retrofit.create(UserInfoService.class);
        Call<ReturnUrl> upload = infoService.uploadImage(photos);
        upload.enqueue(new Callback<ReturnUrl>() {
            @Override
            public void onResponse(Call<ReturnUrl> call, final retrofit2.Response<ReturnUrl> response) {

                    // An error status has no body: nothing is saved, as on a failure.
                    if (response.body() != null && response.body().getResult() == 0){
                        // Takes the first URL from data, matching the single file that
                        // handleCropResult sends.
                        String imagePath = response.body().getData().get(0);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("avatar",imagePath);
                        // commit writes synchronously, so the stored avatar is updated before the
                        // presenter call starts.
                        edit.commit();
                            changePersenter.getData(imagePath,userId,device_id,token,channelName,versionCode,device_type);

                    }


            }
            @Override
            public void onFailure(Call<ReturnUrl> call, Throwable t) {
                // A transport failure is only logged. The cropped image already shown stays, but
                // nothing is stored.
                Log.i("TAG", "onResponse: "+ t);
            }
        });
    }

    @Override
    public void handleCropResult(Uri result, int requestCode) {
        // Example: a crop at /cache/crop.jpg leaves mList as [/cache/crop.jpg]. getPath gives the
        // file path that uploadAvatar opens.
        mList.clear();
        mList.add(result.getPath());
        // The saved avatar may still be loading; cleared, it cannot replace the new picture.
        Glide.clear(ciImageHead);
        // The local crop shows at once, before the upload finishes or even if it fails.
        ciImageHead.setImageURI(result);
        uploadAvatar(mList);
    }

    @Override
    public void handleCropError(Intent data) {

    }
}
