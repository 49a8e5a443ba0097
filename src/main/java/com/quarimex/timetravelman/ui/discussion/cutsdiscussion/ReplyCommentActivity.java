/*
 * Lets the user write a reply that mixes text lines with one picked or photographed image, uploads
 * a compressed copy of the image, and submits the reply as JSON. The image button opens a dialog.
 * On API 23 and up, its choices go through Permissify callbacks before the camera or photo picker
 * starts. onActivityResult puts the local path into the editor and uploads the compressed file on
 * a new thread, and onSuccess(ReturnUrl) stores the server URL in urlList. The post button turns
 * the text into postList through ImageUrlGet, returns it as the "content" result and, when a
 * post_id was given, sends it with postToken.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.holidaycheck.permissify.PermissifyActivity;
import com.holidaycheck.permissify.PermissifyManager;
import com.holidaycheck.permissify.PermissionCallOptions;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesContract;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesModel;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesPresenter;
import com.quarimex.timetravelman.utils.SDCardUtils;
import com.quarimex.timetravelman.widget.FirstEvent;
import com.quarimex.timetravelman.widget.PictureAndTextEditorView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 发表切割言论页面
 */

public class ReplyCommentActivity extends PermissifyActivity implements UpLoadFilesContract.View {

    /**
     * ButterKnife.bind in onCreate fills these four views from the layout; they stay null until
     * that call.
     */
    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;
    @BindView(R.id.btn_post_discussion)
    Button btnPostDiscussion;
    @BindView(R.id.iv_pick_seclter)
    ImageView ivPickSeclter;
    @BindView(R.id.et_discussion_context)
    PictureAndTextEditorView etDiscussionContext;
    /**
     * Channel read from preferences; it goes with each image upload and into the Cookie header
     * that postToken builds.
     */
    private String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_reply_comment);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Colors the translucent status and navigation bars; the FLAG_TRANSLUCENT_STATUS flag
        // above lets the tint show behind the status bar.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#fe7b7b"));

        // Must come after setContentView, because binding looks up the annotated ids in the
        // inflated layout.
        ButterKnife.bind(this);
        //获取存储的用户信息和版本号
        finId();
        // finId has already made a new temp file. After recreation it is swapped for the saved
        // one, so onActivityResult finds a photo the camera wrote before the restart.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
        }
    }

    /**
     * Missing preference values fall back to "" or 0. A missing post_id extra gives 0, which makes
     * the post button only return the result instead of sending it. Only the temp file's path is
     * made here; the camera writes to it and onDestroy deletes it.
     */
    private void finId() {
        device_type = Build.MODEL;
        SharedPreferences preferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = preferences.getString("device_id", "");
        userId = preferences.getString("userId", "");
        token = preferences.getString("token", "");
        version = preferences.getString("version", "");
        channelName = preferences.getString("channelName","");
        versionCode = preferences.getInt("versionCode", 0);
        post_id = getIntent().getIntExtra("post_id",0);
        //实例化上传图片presenter
        upModel = new UpLoadFilesModel();
        upPersenter = new UpLoadFilesPresenter(this, upModel);
        //相机拍照输出的临时文件
        file = new File("/mnt/sdcard/", "tmp_pic_" + SystemClock.currentThreadTimeMillis() + ".jpg");
    }

    @OnClick({R.id.iv_on_back, R.id.btn_post_discussion, R.id.iv_pick_seclter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_on_back:
                onBackPressed();
                break;
            case R.id.btn_post_discussion://点击发表评论按钮
                //如果为空，就提示用户否则提交数据
                if (TextUtils.isEmpty(etDiscussionContext.getText())) {
                    discussionDialog(R.layout.dialog_discussion_item3);
                } else {

                    //在这里获取图片URL和文中的else区别在于点击发表时会文中插入URL
                    ImageUrlGet();

                    //获取数据并转为Json
                    Gson gson = new Gson();
                    // The 500 limit applies to the whole JSON array, including field names, quotes
                    // and escapes, so the text that fits is shorter than 500 characters. Longer
                    // content only shows a toast.
                    if (gson.toJson(postList).length() < 500) {
                        //如果body不包含原始图片路径，就提交返回数据否则再判断是否上传了图片
                        if (!gson.toJson(postList).contains("/mnt/sdcard/") && !gson.toJson(postList).contains("/storage/emulated/") && !gson.toJson(postList).contains("/storage/sdcard0/")) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", gson.toJson(postList));
                            intent.putExtras(bundle);
                            // The caller gets the same JSON under "content" whether or not this
                            // page posts it itself.
                            setResult(RESULT_OK, intent);
                            // Opened with a post_id (native post page): the reply is sent from here,
                            // and postToken finishes once the server has it.
                            if (post_id != 0) postToken(device_id, userId, token, gson.toJson(postList)); else finish();
                        } else {
                            // With a local path still in the JSON, the reply goes out only after
                            // onSuccess(ReturnUrl) has set upload; otherwise the tap does nothing.
                            // Example: while urlList is empty, ImageUrlGet keeps the line
                            // "/storage/emulated/0/a.jpg" as a text entry, so the path test above
                            // sends control here.
                            if (upload) {

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("content", gson.toJson(postList));
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                // Further taps are blocked only in this branch, once a reply that
                                // carried an uploaded image has been sent.
                                btnPostDiscussion.setClickable(false);
                                if (post_id != 0) postToken(device_id, userId, token, gson.toJson(postList)); else finish();
                            }
                        }
                    } else {
                        Toast.makeText(this, "你输入的内容过长", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.iv_pick_seclter:

                // A new dialog is built on each tap and kept in the field dialog, so the listener
                // and the permission callbacks dismiss the one currently open.
                View contentView = LayoutInflater.from(this).inflate(R.layout.select_pic_popup_window, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                Button btnTakePhoto = (Button) contentView.findViewById(R.id.btn_take_photo);
                Button btnPickPhoto = (Button) contentView.findViewById(R.id.btn_pick_photo);
                Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Set after show(), since AlertDialog installs its own content when first shown
                // and would replace a view set earlier.
                dialog.getWindow().setContentView(contentView);
                dialog.setCanceledOnTouchOutside(false);


                btnTakePhoto.setOnClickListener(dialogClickListener);
                btnPickPhoto.setOnClickListener(dialogClickListener);
                btnCancel.setOnClickListener(dialogClickListener);
                break;
        }
    }


    /**
     * The layout passed in must hold a view with id tv_backon. Tapping it is the only way to close
     * the dialog, because back and outside taps are disabled.
     */
    private void discussionDialog(int layoutId) {
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_back = (TextView) contentView.findViewById(R.id.tv_backon);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Call ids that onCallWithPermissionResult tells apart: the camera path uses 2 and then 3, and
     * the album path uses 1.
     */
    private static final int STORAGE_PERMISSION_REQUEST_ID = 1;
    private static final int CAMERA_PERMISSION_REQUEST_ID = 2;
    private static final int STORAGE_PERMISSION_WRITE_ID = 3;
    private Dialog dialog;
    private String userId;
    private String device_id;
    private String token;
    private String device_type;
    private String version;
    private int versionCode;
    /**
     * 0 when the starting intent had no post_id; a nonzero value makes the post button send the
     * reply through postToken.
     */
    private int post_id;
    private UpLoadFilesContract.Model upModel;
    private UpLoadFilesContract.Persenter upPersenter;

    //图片选择页面
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        // On API 23 and up, the camera choice first asks for CAMERA; the callback then asks for
        // write storage, and only that grant starts the camera. Below API 23, both choices start
        // at once. Every choice closes the dialog.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo ://正常弹出权限框
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getPermissifyManager().callWithPermission(ReplyCommentActivity.this,
                                CAMERA_PERMISSION_REQUEST_ID,
                                Manifest.permission.CAMERA,
                                new PermissionCallOptions.Builder()
                                        .withDefaultDenyDialog(true)
                                        .withDefaultRationaleDialog(false)
                                        .build());
                        dialog.dismiss();
                    } else {
                        // EXTRA_OUTPUT makes the camera write the full photo to file, so
                        // onActivityResult reads that file rather than the returned intent.
                        // Request code 1 marks the camera result there.
                        Uri uri = Uri.fromFile(file);
                        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                        //设置相机图片输出的清晰度
                        getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        //传入上面需要输出的图片URL
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                        startActivityForResult(getImageByCamera, 1);
                        dialog.dismiss();
                    }
                    break;
                case R.id.btn_pick_photo://弹出相册权限框
                    //请求授权
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getPermissifyManager().callWithPermission(ReplyCommentActivity.this,
                                STORAGE_PERMISSION_REQUEST_ID,
                                Manifest.permission.READ_EXTERNAL_STORAGE,

                                new PermissionCallOptions.Builder()
                                        .withDefaultDenyDialog(true)
                                        .withDefaultRationaleDialog(false)
                                        .build());
                        dialog.dismiss();
                    } else {
                        // One photo only, which is why onActivityResult reads just photos.get(0).
                        PhotoPicker.builder()
                                .setPhotoCount(1)               //可以选择的图片数量
                                .setShowCamera(false)           //是否显示拍照按钮
                                .setPreviewEnabled(false)       //是否开启预览
                                .start(ReplyCommentActivity.this);//启动图片选择器
                        dialog.dismiss();
                    }
                    break;
                case R.id.btn_cancel:
                    dialog.dismiss();              //点击取消就销毁dialog
                    break;
            }
        }
    };

    //权限管理回调
    @Override
    public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus status) {
        super.onCallWithPermissionResult(callId, status);

        if (callId == STORAGE_PERMISSION_REQUEST_ID) {
            switch (status) {
                case PERMISSION_GRANTED: {
                    PhotoPicker.builder()
                            .setPhotoCount(1)       //可以选择的图片数量
                            .setShowCamera(false)   //是否显示拍照按钮
                            .setPreviewEnabled(false)//是否开启预览
                            .start(this);           //启动图片选择器
                    dialog.dismiss();
                    break;
                }
                case SHOW_PERMISSION_RATIONALE: {
                    if (status == PermissifyManager.CallRequestStatus.SHOW_PERMISSION_RATIONALE) {
                        showStorageRationaleSnackbar(callId);
                    }
                    break;
                }
            }
        } else if (callId == CAMERA_PERMISSION_REQUEST_ID) {
            switch (status) {
                case PERMISSION_GRANTED: {
                    //请求授权
                    getPermissifyManager().callWithPermission(ReplyCommentActivity.this,
                            STORAGE_PERMISSION_WRITE_ID,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            new PermissionCallOptions.Builder()
                                    .withDefaultDenyDialog(true)
                                    .withDefaultRationaleDialog(false)
                                    .build());
                    break;
                }
                case SHOW_PERMISSION_RATIONALE: {
                    if (status == PermissifyManager.CallRequestStatus.SHOW_PERMISSION_RATIONALE) {
                        showCameraRationaleSnackbar(callId);
                    }
                    break;
                }
            }
        } else if (callId == STORAGE_PERMISSION_WRITE_ID) {
            switch (status) {
                case PERMISSION_GRANTED: {

                    // Same launch as the pre-API-23 branch of the camera button, reached only
                    // after both the camera and write-storage grants.
                    Uri uri = Uri.fromFile(file);
                    Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                    //设置相机图片输出的清晰度
                    getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    //传入上面需要输出的图片URL
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                    startActivityForResult(getImageByCamera, 1);

                    dialog.dismiss();

                    break;
                }
            }
        }
    }

    //如果没有权限就弹出一条消息指引开通权限
    private void showCameraRationaleSnackbar(final int callId) {
        // The OK tap hands the same callId to PermissifyManager.onRationaleConfirmed. Nothing else
        // does, so a snackbar that times out confirms nothing.
        Snackbar.make(findViewById(android.R.id.content),
                R.string.camera_rationale,
                Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPermissifyManager().onRationaleConfirmed(callId);
                    }
                })
                .show();
    }

    //同上
    private void showStorageRationaleSnackbar(final int callId) {
        Snackbar.make(findViewById(android.R.id.content),
                R.string.write_storage,
                Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPermissifyManager().onRationaleConfirmed(callId);
                    }
                })
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            photos = new ArrayList<>();

            //相册图片选择回调
            if ((requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) && data != null) {
                // imageUrl is emptied so this upload carries only the new image; server URLs build
                // up in urlList instead.
                imageUrl.clear();
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                etDiscussionContext.insertBitmap(photos.get(0));

                //压缩文件
                Luban.get(this)
                        .load(new File(photos.get(0)))
                        .putGear(Luban.THIRD_GEAR)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                if (file.getPath() != null) {

                                    // This file is the compressed copy, since the parameter hides
                                    // the field file, so its path is the one uploaded.
                                    imageUrl.add(file.getPath());
                                    // The upload runs on a plain new thread. The presenter was
                                    // given this activity as its View, and onSuccess(ReturnUrl)
                                    // takes the returned URL.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            upPersenter.getData(imageUrl, userId, device_id, token, channelName, versionCode, device_type);
                                        }
                                    }.start();

                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }

            //相机图片回调
            if (requestCode == 1) {
                //清空url数组避免重复添加
                imageUrl.clear();
                //插入图片
                etDiscussionContext.insertBitmap(file.getPath());
                //自动触发图片压缩
                Luban.get(this)
                        .load(file)
                        .putGear(Luban.THIRD_GEAR)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Here file is the compressed output, not the camera file held in
                                // the field.
                                imageUrl.add(file.getPath());
                                //上传图片
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        upPersenter.getData(imageUrl, userId, device_id, token, channelName, versionCode, device_type);
                                    }
                                }.start();

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

            }
        }
    }


    //相机拍照的图片文件
    private File file;
    /**
     * Paths returned by the photo picker; replaced on each RESULT_OK.
     */
    private ArrayList<String> photos;

    /**
     * Compressed local files for the next upload; cleared before each new image is compressed.
     */
    private ArrayList<String> imageUrl = new ArrayList<>();
    /**
     * Server URLs in upload order. They are never cleared here, so ImageUrlGet hands them to image
     * lines from first to last.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Rebuilt by ImageUrlGet on each post tap and then serialized with Gson.
     */
    private List<PostDiscussionBean> postList = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    public void onBackPressed() {
        // Non-empty text asks for confirmation first. Confirming calls finish() directly, skipping
        // super.onBackPressed().
        if (!etDiscussionContext.getText().toString().equals("")) {

            new AlertDialog.Builder(this)
                    .setTitle("確定放棄么?")
                    .setMessage("已編輯內容將不會保存")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .show();

        } else {
            super.onBackPressed();
        }
    }

    //返回图片路径
    @Override
    public void onSuccess(ReturnUrl list) {
        // upload drops to false first, so only a result of 0 on the latest upload lets the post
        // button send content that still has local paths. On 0, only the first returned URL is
        // kept. Example: two uploads returning 0 give urlList [u1, u2]; a third returning another
        // code keeps both URLs but leaves upload false.
        upload = false;
        if (list.getResult() == 0) {
            urlList.add(list.getData().get(0));
            upload = true;
        } else if (list.getResult() == 1004) {
            Toast.makeText(this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the editor text into postList, one entry per line. Lines containing "/mnt/sdcard/",
     * "/storage/" or SDCardUtils.getDataPath() count as images and get type 1 with the next URL
     * from urlList; other lines get type 0 with "\n" appended. Example:
     * "hi\n/storage/emulated/0/a.jpg\nbye" with urlList [U] gives ("hi\n",0), (U,1), ("bye\n",0).
     */
    private void ImageUrlGet() {
        List<String> strings = etDiscussionContext.getmContentList();
        Editable text = etDiscussionContext.getText();
        // String.split drops trailing empty strings, so blank lines at the end add no entries.
        String[] split = text.toString().split("\n");
        Map<String, String> map = new HashMap<>();
        postList.clear();
        int urlIndex = 0;
        int temp_i = 0;
        for (int i = 0; i < split.length; i++) {
            if (urlList.size() > 0) {
                // The break in each branch means a line yields at most one entry; a text line is
                // always settled at j = 0.
                for (int j = 0; j < urlList.size(); j++) {
                    if (split[i].contains("/mnt/sdcard/") ||
                            split[i].contains("/storage/") ||
                            split[i].contains(SDCardUtils.getDataPath())) {
                        // urlIndex counts the URLs already used, and the j loop only reaches it. An
                        // image line with no URL left adds nothing.
                        if (urlIndex == j) {
                            map.put(split[i], urlList.get(urlIndex));
                            postList.add(new PostDiscussionBean(map.get(split[i]), 1));
                            urlIndex += 1;
                            temp_i += 1;
                            break;
                        }
                    } else {
                        // While URLs exist, blank lines are kept as "\n" entries, unlike the
                        // branch below.
                        map.put(split[i], split[i] + "\n");
                        postList.add(new PostDiscussionBean(map.get(split[i]), 0));
                        break;
                    }
                }
            } else {
                // With no URL yet, every non-blank line, image paths included, becomes a type 0
                // text entry. That leftover local path is what the post button checks for.
                map.put(split[i], split[i] + "\n");
                if (!split[i].equals("")) {
                    postList.add(new PostDiscussionBean(map.get(split[i]), 0));
                }
            }
        }
        strings.clear();
    }

    /**
     * Set only by onSuccess(ReturnUrl) and read by the post button. It starts false, so nothing
     * with a local path is sent before an upload succeeds.
     */
    private boolean upload = false;

    //失败
    @Override
    public void onFild(String msg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics agent sees when this page is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its result needs the file it was given.
        outState.putSerializable("file", file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the camera temp file; File.delete just returns false if the camera never wrote
        // it.
        file.delete();
        setContentView(R.layout.view_null);
    }


    /**
     * post请求
     */
    private void postToken(final String device_id, final String userId, final String token, String content) {
        // A new client is built for each post, and the interceptor below adds the Cookie header to
        // every request it sends.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The header joins the user id, device id, token and the channelName field as
                // ";"-separated pairs, for example "user_id=7;device_id=d;token=t;channel=c". The
                // method and body are copied unchanged.
                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Cookie", "user_id=" + userId + ";device_id=" + device_id + ";token=" + token + ";channel=" + channelName)
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();

                return chain.proceed(request);
            }
        });


        OkHttpClient client = httpClient.build();//初始化okhttp

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")//设置服务器路径
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .client(client)
                .build();

        // Retrofit builds the UserInfoService implementation. replyComment carries post_id and the
        // JSON content, and the Gson converter turns the reply into ConnectedJavaBean.
        UserInfoService infoService = retrofit.create(UserInfoService.class);

        Call<ConnectedJavaBean> call = infoService.replyComment(post_id,content);

        // enqueue runs the call off the main thread. On Android, Retrofit delivers the callbacks
        // on the main thread, which the toasts and finish() rely on.
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, retrofit2.Response<ConnectedJavaBean> response) {
                // Result 0 broadcasts a "commentUpdate" FirstEvent and closes the page. 1004 means
                // the login expired. An error status fails as the request does; any other code
                // leaves the page open with no message.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                } else if (response.body().getResult() == 0) {
                    EventBus.getDefault().post(new FirstEvent("commentUpdate"));
                    finish();

                } else if (response.body().getResult() == 1004) {
                    Toast.makeText(ReplyCommentActivity.this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                Toast.makeText(ReplyCommentActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Returns true when find() locates any character from the pattern's three ranges anywhere in
     * string; an empty string gives false. The pattern is compiled on each call.
     */
    public boolean isEmoji(String string) {
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
