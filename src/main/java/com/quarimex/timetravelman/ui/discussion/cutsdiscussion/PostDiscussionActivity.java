/*
 * Collects a new discussion post and returns it as a result to the activity that started this
 * screen. The user picks a category with two radio buttons, a tag through TagChooseActivity, a
 * title, and body text with inline images. Images come from a picker or the camera, behind runtime
 * permissions on Android M and later. Each image is compressed, uploaded on a background thread
 * through the upload presenter, and its returned URL is appended to urlList, with upLoad set true.
 * On posting, ImageUrlGet rebuilds postList by pairing image lines with urlList in order, and the
 * JSON of that list becomes the result's content.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.quarimex.timetravelman.MyScrollview;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.ui.discussion.discussionadd.DiscussionAddContract;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesContract;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesModel;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesPresenter;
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
 * Acts as the view for both the discussion-add and file-upload contracts, so the presenter reports
 * back through the overloaded onSuccess methods and onFild. Runtime permission requests go through
 * the Permissify base class and come back in onCallWithPermissionResult.
 */
public class PostDiscussionActivity extends PermissifyActivity implements DiscussionAddContract.View, UpLoadFilesContract.View {

    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;
    @BindView(R.id.title_post_dis)
    TextView titlePostDis;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.rb_btn_plot)
    RadioButton rbBtnPlot;
    @BindView(R.id.rb_btn_water)
    RadioButton rbBtnWater;
    @BindView(R.id.btn_post_discussion)
    Button btnPostDiscussion;
    @BindView(R.id.tv_tag_name)
    TextView tvTagName;
    @BindView(R.id.et_tag_title)
    EditText etTagTitle;
    @BindView(R.id.et_discussion_context)
    PictureAndTextEditorView etDiscussionContext;
    @BindView(R.id.liner_layout)
    LinearLayout linerLayout;
    @BindView(R.id.my_scroll_view)
    MyScrollview myScrollView;
    @BindView(R.id.iv_pick_seclter)
    ImageView ivPickSeclter;
    /**
     * Bottom photo-source chooser. It is kept in a field because dialogClickListener and the
     * permission callbacks both dismiss it after it has been shown.
     */
    private Dialog dialog;
    /**
     * Request code for TagChooseActivity; onActivityResult matches it to read the chosen tag name
     * and id.
     */
    private static final int REQUSET = 90;
    /**
     * Tag id from the tag chooser. It stays 0 until a tag is returned and is sent in the result as
     * a string.
     */
    private int tagid;
    /**
     * Category chosen by radio click: 0 for rbBtnPlot, 1 for rbBtnWater. It selects the "check"
     * value in the result and which refresh event is posted. As an int field it starts at 0 until
     * a radio is clicked.
     */
    private int CHECKNUM;
    /**
     * Credentials and client details loaded from the "Cookie" preferences in onCreate and passed
     * with every image upload.
     */
    private String device_id;
    private String userId;
    private String token;
    private String channelName;
    private String device_type;
    private int versionCode;
    /**
     * Paths returned by the photo picker; only the first entry is used, because the picker is
     * limited to one photo.
     */
    private ArrayList<String> photos;
    private static final int STORAGE_PERMISSION_REQUEST_ID = 1;
    private static final int CAMERA_PERMISSION_REQUEST_ID = 2;
    private static final int STORAGE_PERMISSION_WRITE_ID = 3;
    private boolean imageTrue = false;
    private UpLoadFilesContract.Model upModel;
    private UpLoadFilesContract.Persenter upPersenter;
    /**
     * Compressed file path for the upload in flight. It is cleared before each new image, so every
     * getData call sends exactly one file.
     */
    private ArrayList<String> imageUrl = new ArrayList<>();
    /**
     * Uploaded image URLs in the order their uploads succeed. It is never cleared here, so
     * ImageUrlGet gives the first image line the first URL, the second image line the second, and
     * so on.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Camera output target. It is saved across recreation and deleted in onDestroy.
     */
    private File file;
    /**
     * False while an upload is pending and true after one succeeds. A post whose content holds
     * image data finishes only when this is true.
     */
    private boolean upLoad = false;
    /**
     * Post paragraphs built by ImageUrlGet; each bean carries text or a URL plus a kind flag, 0
     * for text and 1 for an image.
     */
    private List<PostDiscussionBean> postList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置屏幕为竖屏，因为缺省的时候会根据重力改变
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_post_discussion);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // Tints the status and navigation bars, which show through because the status bar was made
        // translucent just above.
        tintManager.setTintColor(Color.parseColor("#fe7b7b"));
        ButterKnife.bind(this);
        // The device model string is sent to the upload endpoint as device_type.
        device_type=Build.MODEL;
        upModel = new UpLoadFilesModel();
        upPersenter = new UpLoadFilesPresenter(this, upModel);
        SharedPreferences sharedPreferences = this.getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        // Missing preference values fall back to an empty string, or to 0 for versionCode, so
        // uploads still run with blank credentials.
        versionCode=sharedPreferences.getInt("versionCode",0);
        // Fresh camera target for this instance, a jpg under /mnt/sdcard/ named with a millisecond
        // counter so that repeated captures get different names.
        file = new File("/mnt/sdcard/", "tmp_pic_" + SystemClock.currentThreadTimeMillis() + ".jpg");
        // After recreation the saved File replaces the new one, so the camera result is read from
        // the path the camera was given.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
        }
    }

    @OnClick({R.id.iv_on_back, R.id.btn_post_discussion, R.id.rb_btn_plot, R.id.rb_btn_water, R.id.tv_tag_name,R.id.iv_pick_seclter})
    public void onClick(View view) {
        // Dispatches every bound view click. The post button runs its validation chain, the radios
        // only record the category, and the picture icon opens the source chooser.
        switch (view.getId()) {
            case R.id.iv_on_back:
                onBackPressed();
                break;
            case R.id.btn_post_discussion:
                // Validation order is category, then title, then body text. The first missing item
                // shows its own message dialog and nothing is posted.
                if (rbBtnPlot.isChecked() || rbBtnWater.isChecked()) {
                    if (TextUtils.isEmpty(etTagTitle.getText())) {
                        discussionDialog(R.layout.dialog_discussion_item2);
                    } else {
                        if (TextUtils.isEmpty(etDiscussionContext.getText())){
                            discussionDialog(R.layout.dialog_discussion_item3);
                        }else {
                            // The two category branches differ only in the local prefixes they
                            // test and in how "check" is written. Both rebuild postList first so
                            // the check sees the current editor text.
                            if (CHECKNUM == 1) {
                                ImageUrlGet();
                                Gson gson = new Gson();
                                Log.i("TAG", "postList: " + gson.toJson(postList));
                                // If the JSON holds any local storage prefix or the image host
                                // prefix, the post contains images. It finishes only once an
                                // upload has succeeded; otherwise the tap does nothing and the
                                // user must tap again. Example: "hi" plus one image line with
                                // urlList holding one URL gives [text "hi\n", image URL], which
                                // contains the host prefix and so waits on upLoad.
                                if (gson.toJson(postList).contains("/mnt/sdcard/")|gson.toJson(postList).contains("/storage/emulated/")|gson.toJson(postList).contains("/storage/")|gson.toJson(postList).contains("http://images.storage.example")) {
                                    if (upLoad) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        // All four extras are strings; the category and tag id are
                                        // turned into text by concatenation.
                                        bundle.putString("check", CHECKNUM + "");
                                        bundle.putString("tagid", tagid + "");
                                        bundle.putString("title", etTagTitle.getText().toString());
                                        // The caller receives the paragraph list as JSON text, not
                                        // as beans.
                                        bundle.putString("content", gson.toJson(postList));
                                        intent.putExtras(bundle);
                                        setResult(RESULT_OK, intent);
                                        // Clickability on the title view is switched off just
                                        // before finishing, and the result set above reaches the
                                        // caller as RESULT_OK.
                                        titlePostDis.setClickable(false);
                                        this.finish();
                                    }

                                } else {
                                    // Content with no image markers is returned at once, without
                                    // waiting for any upload.
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("check", CHECKNUM + "");
                                    bundle.putString("tagid", tagid + "");
                                    bundle.putString("title", etTagTitle.getText().toString());
                                    bundle.putString("content", gson.toJson(postList));
                                    intent.putExtras(bundle);
                                    setResult(RESULT_OK, intent);
                                    titlePostDis.setClickable(false);
                                    this.finish();

                                }
                            }else{
                                ImageUrlGet();
                                Gson gson = new Gson();
                                Log.i("TAG", "postList: " + gson.toJson(postList));
                                // This branch tests "/storage/sdcard0/" where the other tests the
                                // broader "/storage/"; the other prefixes match.
                                if (gson.toJson(postList).contains("/mnt/sdcard/")|gson.toJson(postList).contains("/storage/emulated/")|gson.toJson(postList).contains("/storage/sdcard0/")|gson.toJson(postList).contains("http://images.storage.example")) {
                                    if (upLoad) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("check", CHECKNUM + "");
                                        bundle.putString("tagid", tagid + "");
                                        bundle.putString("title", etTagTitle.getText().toString());
                                        bundle.putString("content", gson.toJson(postList));
                                        intent.putExtras(bundle);
                                        setResult(RESULT_OK, intent);
                                        titlePostDis.setClickable(false);
                                        this.finish();
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    // Written as a literal "0", which equals CHECKNUM here because
                                    // only 0 or 1 is ever assigned and this is the non-1 branch.
                                    bundle.putString("check", "0");
                                    bundle.putString("tagid", tagid + "");
                                    bundle.putString("title", etTagTitle.getText().toString());
                                    bundle.putString("content", gson.toJson(postList));
                                    intent.putExtras(bundle);
                                    setResult(RESULT_OK, intent);
                                    titlePostDis.setClickable(false);
                                    this.finish();

                                }

                            }
                        }
                    }
                } else {
                    // Neither category radio is checked.
                    discussionDialog(R.layout.dialog_discussion_item);
                }
                break;
            case R.id.rb_btn_plot:
                CHECKNUM = 0;
                break;
            case R.id.rb_btn_water:
                CHECKNUM = 1;
                break;
            case R.id.tv_tag_name:
                // The tag chooser's result comes back in onActivityResult under REQUSET.
                Intent intent = new Intent(PostDiscussionActivity.this, TagChooseActivity.class);
                startActivityForResult(intent, REQUSET);
                break;
            case R.id.iv_pick_seclter:
                LayoutInflater inflater = LayoutInflater.from(this);
                final View view01= inflater.inflate(R.layout.select_pic_popup_window, null);
                // A bare AlertDialog is shown first and its window content is then replaced with
                // the custom layout, which gives a transparent, bottom-aligned sheet.
                dialog = new AlertDialog.Builder(this)
                        .create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                Button btnTakePhoto = (Button) view01.findViewById(R.id.btn_take_photo);
                Button btnPickPhoto = (Button) view01.findViewById(R.id.btn_pick_photo);
                Button btnCancel = (Button) view01.findViewById(R.id.btn_cancel);
                // Neither back nor outside touches close it, so it closes only through one of its
                // three buttons.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setContentView(view01);
                dialog.setCanceledOnTouchOutside(false);
                btnTakePhoto.setOnClickListener(dialogClickListener);
                btnPickPhoto.setOnClickListener(dialogClickListener);
                btnCancel.setOnClickListener(dialogClickListener);
                break;
        }
    }

    /**
     * 按行拆分编辑内容生成帖子段落，本地图片路径换成已上传的图片Url
     */
    private void ImageUrlGet() {
        // Splits the editor text on newlines and treats any line containing a storage prefix as an
        // image. The Nth such line gets urlList's Nth URL as an image paragraph (kind 1); other
        // lines become text paragraphs (kind 0) with their newline restored.
        List<String> strings = etDiscussionContext.getmContentList();
        Editable text = etDiscussionContext.getText();
        String content = text.toString();
        // A trailing newline yields no extra empty element, because String.split drops trailing
        // empty strings.
        String[] split = content.split("\n");
        Log.i("TAG", "split.length: " + split.length);
        Log.i("TAG", "strings.size: " + strings.size());
        Log.i("TAG", "ImageUrlGet: " + content);
        Log.i("TAG", "ImageUrlGet: " + text);

        // Index of the next URL in urlList to hand out; it rises by one per matched image line.
        int urlIndex = 0;
        int temp_i = 0;
        // Maps each line to its output text. A duplicate line overwrites its entry, but the value
        // is read back right away, so each paragraph still gets its own text.
        Map<String, String> map = new HashMap<>();
        // Cleared first so that tapping post twice does not duplicate paragraphs.
        postList.clear();
        for (int i = 0; i < split.length; i++) {
            // When there are uploaded URLs, each line goes through the inner loop. A text line is
            // added on the first pass, and an image line walks j up to urlIndex.
            if (urlList.size() > 0) {
                for (int j = 0; j < urlList.size(); j++) {
                    if ((split[i].contains("/mnt/sdcard/")|split[i].contains("/storage/emulated/")|split[i].contains("/storage/"))) {
                        imageTrue = true;
                        // Only the pass where j reaches urlIndex takes a URL. If there are more
                        // image lines than URLs, j never reaches urlIndex and that line adds no
                        // paragraph. Example: two image lines and one URL means the second image
                        // line is left out.
                        if (urlIndex == j) {
                            map.put(split[i], urlList.get(urlIndex));
                            postList.add(new PostDiscussionBean(map.get(split[i]),1));
                            urlIndex++;
                            temp_i++;
                            break;
                        }
                    } else {
                        // With URLs present, empty lines are kept as "\n" text paragraphs, unlike
                        // the branch below, which drops them.
                        map.put(split[i], split[i] + "\n");
                        postList.add(new PostDiscussionBean(map.get(split[i]),0));
                        break;
                    }
                }
            } else {
                // With no uploaded URLs, every non-empty line, image paths included, becomes a
                // text paragraph. The local path then appears in the JSON, which makes the post
                // wait on upLoad.
                map.put(split[i], split[i] + "\n");
                if (!split[i].equals("")) {
                    postList.add(new PostDiscussionBean(map.get(split[i]),0));
                }

            }
        }
        // Clears the editor's content list after every post attempt, whether or not the post then
        // finishes.
        strings.clear();

    }

    /**
     * Shows one validation message from the given layout. Every layout passed here must contain a
     * tv_backon view, which is the only way to close this non-cancelable dialog.
     */
    private void discussionDialog(int layoutid) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view02 = inflater.inflate(layoutid, null);
        final Dialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.show();
        dialog.getWindow().setContentView(view02);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_back = (TextView) view02.findViewById(R.id.tv_backon);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled camera, picker or tag chooser
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUSET) {
                String tagName = data.getStringExtra("tagName");
                tvTagName.setText(tagName);
                // Falls back to 0 if the chooser returns no tag id.
                tagid = data.getIntExtra("tagid", 0);
            }
            if ((requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) && data != null) {
                // One image per upload: the previous compressed path is dropped before this one is
                // added.
                imageUrl.clear();

                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // The editor shows the original file at once; only the compressed copy is
                // uploaded.
                etDiscussionContext.insertBitmap(photos.get(0));
                // Compresses asynchronously with Luban's THIRD_GEAR setting and gives back a new
                // file in onSuccess.
                Luban.get(this)
                        .load(new File(photos.get(0)))
                        .putGear(Luban.THIRD_GEAR)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(final File file) {
                                if (file.getPath() != null) {

                                    imageUrl.add(file.getPath());
                                    // The upload runs on a new thread. upLoad is reset first so a
                                    // post tap made before the result arrives waits for it. The
                                    // result arrives in onSuccess(ReturnUrl) or onFild.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            upLoad = false;
                                            upPersenter.getData(imageUrl, userId, device_id, token, channelName,versionCode,device_type);
                                        }
                                    }.start();
                                }
                            }

                            // A compression error uploads nothing and leaves upLoad with its
                            // previous value.
                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
            // Request code 1 is the camera capture from both the pre-M path and the
            // post-permission path. The photo is read from the field file, not from data.
            if (requestCode == 1) {
                imageUrl.clear();
                etDiscussionContext.insertBitmap(file.getPath());
                Luban.get(this)
                        .load(file)
                        .putGear(Luban.THIRD_GEAR)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            // This parameter is the compressed output and hides the field file,
                            // which still points at the original capture.
                            @Override
                            public void onSuccess(final File file) {
                                imageUrl.add(file.getPath());
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        upLoad = false;
                                        upPersenter.getData(imageUrl, userId, device_id, token, channelName,versionCode,device_type);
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

    @Override
    public void onBackPressed() {
        // Leaves at once only when both title and body are empty; otherwise the user must confirm,
        // and confirming finishes without a result.
        if (etTagTitle.getText().toString().equals("") && etDiscussionContext.getText().toString().equals("")) {
            super.onBackPressed();
        } else{
            new AlertDialog.Builder(this)
                    .setTitle("确定放弃么?")
                    .setMessage("已编辑内容不会保存")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PostDiscussionActivity.this.finish();
                        }
                    })
                    .show();

        }
    }

    /**
     * 话题发布返回值
     *
     * @param discussionBack
     */
    @Override
    public void onSuccess(ConnectedJavaBean discussionBack) {
        // Result 0 posts a refresh event named by category and closes the screen, and 1004 reports
        // an expired login. Any other code is ignored, and the screen stays open.
        if (discussionBack.getResult() == 0) {
            switch (CHECKNUM) {
                case 0:
                    EventBus.getDefault().post(new FirstEvent("cutsupdate"));
                    finish();
                    break;
                case 1:
                    EventBus.getDefault().post(new FirstEvent("inupdate"));
                    finish();
                    break;
            }
        } else if (discussionBack.getResult() == 1004) {
            Toast.makeText(this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片上传回值
     *
     * @param returnUrl
     */
    @Override
    public void onSuccess(ReturnUrl returnUrl) {
        // Result 0 appends the first returned URL, so urlList grows by one per successful upload,
        // in the order uploads complete.
        if (returnUrl.getResult() == 0) {

            urlList.add(returnUrl.getData().get(0));
            // Lets a post whose content holds images finish on its next tap.
            upLoad = true;

        } else if (returnUrl.getResult() == 1004) {
            Toast.makeText(this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFild(String msg) {
        // Any presenter failure shows the same message. upLoad stays false, so an image post stays
        // blocked until a later upload succeeds.
        Toast.makeText(this, "网络错误,请稍后再试", Toast.LENGTH_SHORT).show();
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
        // Removes the camera capture file, which is only needed until its compressed copy has been
        // made.
        file.delete();
        setContentView(R.layout.view_null);
    }

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_take_photo:
                    // On Android M and later the camera goes through a chain of permission
                    // requests, CAMERA and then WRITE_EXTERNAL_STORAGE, and only then is launched,
                    // in onCallWithPermissionResult. Earlier versions launch it directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getPermissifyManager().callWithPermission(PostDiscussionActivity.this, CAMERA_PERMISSION_REQUEST_ID, Manifest.permission.CAMERA, new PermissionCallOptions.Builder()
                                .withDefaultDenyDialog(true)
                                .withDefaultRationaleDialog(true)
                                .build());
                        dialog.dismiss();
                    } else {
                        // The camera writes the full-size photo into the field file, which
                        // onActivityResult later compresses and uploads.
                        Uri imageUri = Uri.fromFile(file);
                        //打开照相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //为拍摄的图片指定一个存储的路径
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // Request code 1 routes the capture to the camera branch of
                        // onActivityResult.
                        startActivityForResult(intent, 1);
                        dialog.dismiss();
                    }
                    break;
                case R.id.btn_pick_photo:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Gallery access needs only read permission; the picker starts once it is
                        // granted.
                        getPermissifyManager().callWithPermission(PostDiscussionActivity.this, STORAGE_PERMISSION_REQUEST_ID, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallOptions.Builder()
                                .withDefaultDenyDialog(true)
                                .withDefaultRationaleDialog(false)
                                .build());
                        dialog.dismiss();
                    } else {
                        // The picker allows one photo with no in-picker camera and no preview,
                        // which is why onActivityResult reads only the first selected path.
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(false)
                                .setPreviewEnabled(false)
                                .start(PostDiscussionActivity.this);
                        dialog.dismiss();
                    }
                    break;
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus status) {
        super.onCallWithPermissionResult(callId, status);
        if (callId == STORAGE_PERMISSION_REQUEST_ID) {
            switch (status) {
                case PERMISSION_GRANTED:
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setPreviewEnabled(false)
                            .start(this);
                    // The chooser dialog was already dismissed when the request was made, so this
                    // dismisses it again.
                    dialog.dismiss();
                    break;
                case SHOW_PERMISSION_RATIONALE:
                    // Shows the rationale; the request goes on only if the user taps the snackbar
                    // action.
                    showStorageRationaleSnackbar(callId);
                    break;
            }
        } else if (callId == CAMERA_PERMISSION_REQUEST_ID) {
            switch (status) {
                case PERMISSION_GRANTED:
                    // 相机权限已获得，再申请写存储权限
                    getPermissifyManager().callWithPermission(PostDiscussionActivity.this, STORAGE_PERMISSION_WRITE_ID, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallOptions.Builder()
                            .withDefaultDenyDialog(true)
                            .withDefaultRationaleDialog(false)
                            .build());
                    break;
                case SHOW_PERMISSION_RATIONALE:
                    showCameraRationaleSnackbar(callId);
                    break;
            }
        } else if (callId == STORAGE_PERMISSION_WRITE_ID) {
            switch (status) {
                case PERMISSION_GRANTED:
                    Intent intentcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Asks the camera to write to EXTRA_OUTPUT rather than return data, the same
                    // target file the pre-M path uses.
                    intentcamera.putExtra("return-data", false);
                    Uri uri = Uri.fromFile(file);
                    intentcamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intentcamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intentcamera.putExtra("noFaceDetection", true);
                    // Same request code as the pre-M path, so both captures are handled by one
                    // branch of onActivityResult.
                    startActivityForResult(intentcamera, 1);
                    dialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Rationale prompt on the content root view. Tapping OK tells Permissify to continue the
     * pending call; if the snackbar times out, the call is not confirmed.
     */
    private void showCameraRationaleSnackbar(final int callId) {
        Snackbar.make(findViewById(android.R.id.content), R.string.camera_rationale, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm the rationale
                        getPermissifyManager().onRationaleConfirmed(callId);
                    }
                })
                .show();
    }

    /**
     * Same flow as the camera rationale, using the storage message text.
     */
    private void showStorageRationaleSnackbar(final int callId) {
        Snackbar.make(findViewById(android.R.id.content), R.string.write_storage, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm the rationale
                        getPermissifyManager().onRationaleConfirmed(callId);
                    }
                })
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with the onPause call below so the analytics library can time each
        // visit to this screen.
        MobclickAgent.onResume(this);// 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);// 统计时长
    }

    /**
     * Sends a discussion directly through Retrofit instead of the presenter, with a client built
     * for this one call.
     */
    private void postToken(final int type, final int tag, final String title, final String content) {
        //新建RetroFit对象
        //添加Token头
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Adds a Cookie header built from the same four preference values the uploads use, keeping
        // the request's method and body.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Cookie", "user_id=" + userId + ";device_id=" + device_id + ";token=" + token + ";channel=" + channelName)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });

        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        //建立连接
        UserInfoService infoService = retrofit.create(UserInfoService.class);
        // The response is handled on Retrofit's callback, which on Android runs on the main
        // thread, so the toast and finish calls below touch the UI safely.
        Call<ConnectedJavaBean> call = infoService.getDiscussionAdd(type, tag, title, content);
        //执行Call
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, retrofit2.Response<ConnectedJavaBean> response) {
                //发布话题
                if (response.body() == null) {
                    // A response with no parsed body is passed to onFailure with its HTTP code, so
                    // the user sees the same failure toast.
                    onFailure(call, new IOException("HTTP " + response.code()));
                } else if (response.body().getResult() == 0) {
                    // Result 0 posts the refresh event for the current category and closes the
                    // screen, as onSuccess(ConnectedJavaBean) does; other result codes are
                    // ignored.
                    switch (CHECKNUM) {
                        case 0:
                            EventBus.getDefault().post(new FirstEvent("cutsupdate"));
                            PostDiscussionActivity.this.finish();
                            break;
                        case 1:
                            EventBus.getDefault().post(new FirstEvent("inupdate"));
                            PostDiscussionActivity.this.finish();
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                Toast.makeText(PostDiscussionActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true as soon as any single character, or surrogate pair, of str falls in one of the
     * pattern's ranges; an empty string gives false.
     */
    public boolean isEmoji(String str) {
        String reg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }
}
