/*
 * A screen for composing a discussion post with a title, body text, up to nine images from the
 * gallery or camera, and tags that another screen sends back through EventBus. On submit with no
 * images, it puts the tag ids, the title and a JSON list of content items into the result intent
 * and finishes. With images, it compresses them with Luban, passes the files to the presenter for
 * upload, and builds the same result in onUploadResult from the returned URLs. The picker dialog,
 * the picker and camera results, and the grid's delete handler all read and change the shared
 * remainingPhotoSlots count. On API 23 and up, gallery and camera launches wait for
 * PermissifyManager results, and the camera needs camera permission and then write-storage
 * permission, in that order.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.holidaycheck.permissify.PermissifyActivity;
import com.holidaycheck.permissify.PermissifyManager;
import com.holidaycheck.permissify.PermissionCallOptions;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.MyScrollview;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.discussionadapter.PostAdapter;
import com.quarimex.timetravelman.bean.discussioncontext.ChooseTagBean;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.bean.discussioncontext.SelceterTagBean;
import com.quarimex.timetravelman.bean.discussioncontext.TagBean;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.DiscussionModel;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.IDiscussionPresenter;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.PostDiscussionView;
import com.quarimex.timetravelman.ui.discussion.mvp.DiscussionModelImpl;
import com.quarimex.timetravelman.ui.discussion.mvp.DiscussionPresenter;
import com.quarimex.timetravelman.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends PermissifyActivity, which supplies getPermissifyManager and the
 * onCallWithPermissionResult hook. Implements PostDiscussionView, the view the presenter is built
 * with in onCreate.
 */
public class PostADiscussionActivity extends PermissifyActivity implements PostDiscussionView {
    @BindView(R.id.my_scroll_view)
    MyScrollview myScrollView;
    @BindView(R.id.tv_on_back)
    TextView tvOnBack;
    @BindView(R.id.title_post_dis)
    TextView titlePostDis;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.et_tag_title)
    EditText etTagTitle;
    @BindView(R.id.et_discussion_context)
    EditText etDiscussionContext;
    @BindView(R.id.tag_name_one)
    TextView tagNameOne;
    @BindView(R.id.tag_name_two)
    TextView tagNameTwo;
    @BindView(R.id.tag_name_three)
    TextView tagNameThree;
    @BindView(R.id.linear_tag_name)
    LinearLayout linearTagName;
    @BindView(R.id.nine_post_discussion)
    RecyclerView ninePostDiscussion;
    @BindView(R.id.btn_post_discussion)
    TextView btnPostDiscussion;
    @BindView(R.id.activity_post_discussion)
    LinearLayout activityPostDiscussion;
    @BindView(R.id.linear_pick_seclter)
    LinearLayout linearPickSeclter;
    //相机请求码
    private final static int REQUEST_TAKE_PHOTO = 1;
    private final static int REQUEST_COMPRESS_QUALITY = 90;
    private static final int REQUEST_STORAGE_READ = 2;
    //申请SD卡写入权限requestCode
    private static final int REQUEST_STORAGE_WRITE = 3;
    @BindView(R.id.lin_tag_name)
    LinearLayout linTagName;
    @BindView(R.id.image_photo)
    LinearLayout imagePhoto;
    @BindView(R.id.liner_layout)
    LinearLayout linerLayout;
    
    /**
     * Comma-joined tag ids built by appending during submit: tags with ids 4 and 9 give "4,9".
     */
    private String tagIds = "";
    private boolean isUploading = false; //判断是否正在上传
    private int selectedIndex; //判断是那个按钮被点击
    private PostAdapter photoAdapter; //照片Adapter
    private Dialog pickerDialog;//弹出窗
    private File cameraImageFile;//相机文件
    /**
     * Files handed to Luban for compression. onDestroy also uses this list to clear Luban's cache.
     */
    private ArrayList<File> imageFiles = new ArrayList<>(); //需要压缩的图片文件
    /**
     * A one-element list reused for each camera shot, so addData receives only the newest photo.
     */
    private ArrayList<String> capturedPaths = new ArrayList<>(); //照相的图片
    /**
     * Null until the first picker result, and still null when onCreate passes it to the adapter
     * constructor. Each later picker result replaces it with that pick only.
     */
    private ArrayList<String> selectedPhotos; //选择的照片集集合，PhotoPicker
    private List<String> uploadedUrls = new ArrayList<>();//服务器返回的URL图片列表

    private DiscussionModel discussionModel;
    private IDiscussionPresenter discussionPresenter;
    private ProgressDialog uploadProgressDialog; //上传进度条
    /**
     * Read from the "Cookie" preferences in onCreate and forwarded unchanged to uploadImages with
     * every upload.
     */
    private String deviceModel, deviceId, channelName, token, userId;
    private int versionCode;
    /**
     * Ordered post body: a text item of type 0, followed by image URL items of type 1, serialized
     * with Gson into the "content" extra.
     */
    private List<PostDiscussionBean> contentItems = new ArrayList<>(); //存放文字和图片内容的List
    private List<String> selectedImagePaths; //选中的图片集合
    private List<TagBean> selectedTags; //选中的标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait so rotation does not recreate the activity and drop in-memory state
        // such as the slot count.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setContentView(R.layout.activity_posta_discussion);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#ffffff"));

        ButterKnife.bind(this);
        // Restores the camera target file saved in onSaveInstanceState, so a REQUEST_TAKE_PHOTO
        // result that arrives after recreation can still find its path.
        if (savedInstanceState != null) {
            cameraImageFile = (File) savedInstanceState.getSerializable("cameraImageFile");
        }
        deviceModel = android.os.Build.MODEL;
        //使用MVP的方式传值，
        discussionModel = new DiscussionModelImpl();
        discussionPresenter = new DiscussionPresenter(this, discussionModel);
        //要储存图片需要得到userId
        SharedPreferences spGps = getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        deviceId = spGps.getString("device_id", "");
        userId = spGps.getString("userId", "");
        token = spGps.getString("token", "");
        channelName = spGps.getString("channelName", "");
        versionCode = spGps.getInt("versionCode", 0);

        // Images are shown in a three-column vertical staggered grid.
        ninePostDiscussion.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        photoAdapter = new PostAdapter(R.layout.post_image_recylayout, selectedPhotos);
        ninePostDiscussion.setAdapter(photoAdapter);

        // Any child-view click inside a grid item is treated as a delete: the entry is removed and
        // one image slot is freed.
        ninePostDiscussion.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //数据源删除一个控件的状况
                adapter.remove(position);
                //更新
                adapter.notifyDataSetChanged();
                // Returns the slot, so the next PhotoPicker launch may select one more image.
                remainingPhotoSlots++;
            }
        });
    }

    //剩余可选图片个数
    private int remainingPhotoSlots = 9;

    @OnClick({R.id.btn_post_discussion, R.id.tv_on_back, R.id.linear_pick_seclter, R.id.lin_tag_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_on_back:
                onBackPressed();
                break;
            //相册
            case R.id.linear_pick_seclter:
                // Zero means nine images are already in the grid, so the picker dialog is not
                // shown.
                if (remainingPhotoSlots == 0) {
                    //最多选择的照片大于限制个数时
                    Toast.makeText(this, "最多只能选择9张图片", Toast.LENGTH_SHORT).show();
                } else {
                    //最多选择的照片小于或等于限制个数时
                    View views = LayoutInflater.from(this).inflate(R.layout.select_pic_popup_window, null);
                    //创建对话框,并获取创建好的对话框(必须先调用Create 才能getWindow())
                    pickerDialog = new AlertDialog.Builder(this).create();
                    //显示对话框（一定要放在设置布局之前,要不然不能弹出键盘）
                    pickerDialog.show();
                    //设置控件距离底部
                    pickerDialog.getWindow().setGravity(Gravity.BOTTOM);
                    //获得select_pic_popup_window中的btn
                    Button btnCamera = (Button) views.findViewById(R.id.btn_take_photo);
                    Button btnGallery = (Button) views.findViewById(R.id.btn_pick_photo);
                    Button btnCancel = (Button) views.findViewById(R.id.btn_cancel);
                    pickerDialog.setCancelable(false);//点击空白处不能取消动画

                    //自定义布局的渲染，一定要把window移到 show 后面，必须置于show 后面，否则布局不能显示
                    Window window = pickerDialog.getWindow();
                    //去掉遮罩层，把我们定义的变现出来
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setContentView(views);
                    //点击空白处不能取消动画
                    pickerDialog.setCanceledOnTouchOutside(false);
                    //获取调用相机相册生成的图片的路径
                    cameraImageFile = new File(storageDir, "tmp_pic_" + SystemClock.currentThreadTimeMillis() + ".jpg");
                    //设置按钮的监听事件
                    btnCamera.setOnClickListener(pickerClickListener);
                    btnGallery.setOnClickListener(pickerClickListener);
                    btnCancel.setOnClickListener(pickerClickListener);
                }
                break;
            //发表按钮
            case R.id.btn_post_discussion:
                // An empty title only opens the notice dialog, and nothing is posted.
                if (TextUtils.isEmpty(etTagTitle.getText())) {
                    //设置确认弹窗
                    showLayoutDialog(R.layout.dialog_discussion_item2);
                } else {
                    //选择的照片的集合，进行链路请求判断是否没有照片
                    selectedImagePaths = photoAdapter.getData();
                    //图片个数为空时的提交处理
                    if (selectedImagePaths.size() == 0) {
                        // A post without images needs body text; otherwise a toast is shown and
                        // the screen stays open.
                        if (!TextUtils.isEmpty(etDiscussionContext.getText().toString())) {
                            if (selectedTags != null) {
                                if (selectedTags.size() > 0) {
                                    // Puts a comma after every id except the last: ids 3, 7 and 12
                                    // give "3,7,12".
                                    for (int i = 0; i < selectedTags.size(); i++) {
                                        if (i == selectedTags.size() - 1) {
                                            tagIds = tagIds + selectedTags.get(i).getTagId();
                                        } else {
                                            tagIds = tagIds + selectedTags.get(i).getTagId() + ",";

                                        }
                                    }
                                }
                            }

                            // A text-only post has a single content item, the body with type 0.
                            contentItems.add(new PostDiscussionBean(etDiscussionContext.getText().toString(), 0));
                            Gson gson = new Gson();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The result extras use the keys tagid, title and content, the same
                            // keys as the image path in onUploadResult.
                            bundle.putString("tagid", tagIds);
                            bundle.putString("title", etTagTitle.getText().toString());
                            bundle.putString("content", gson.toJson(contentItems));
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            // Makes the title unclickable, then pauses the calling thread for 500
                            // ms before finishing.
                            titlePostDis.setClickable(false);
                            SystemClock.sleep(500);
                            finish();
                        } else {
                            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Shown before compression starts; closed in onUploadResult or
                        // onUploadError, which a failed compression also reaches.
                        uploadProgressDialog = ProgressDialog.show(this, "文件上传", "文件上传中，请稍后……");
                        // Cleared first so an earlier attempt's files are not compressed again.
                        imageFiles.clear();
                        //利用Luban压缩
                        for (int i = 0; i < selectedImagePaths.size(); ++i) {
                            imageFiles.add(new File(selectedImagePaths.get(i)));

                        }
                        //调用advanced-luban包中的压缩图片方法
                        Luban.compress(this, imageFiles)
                                .setMaxSize(800)
                                .setMaxHeight(1920)
                                .setMaxWidth(1080)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .putGear(Luban.CUSTOM_GEAR)
                                .launch(new OnMultiCompressListener() {
                                            @Override
                                            public void onStart() {
                                                //用于处理压缩开始前的重置操作与UI处理
                                            }

                                            @Override
                                            public void onSuccess(List<File> fileList) {
                                                //获取全部压缩成功的文件
                                                discussionPresenter.uploadImages(fileList, userId, deviceId,
                                                        token, channelName, versionCode, deviceModel);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A compression failure takes the same path as an
                                                // upload failure: the progress dialog is closed and
                                                // a toast is shown.
                                                onUploadError(e.toString());
                                            }
                                        }
                                );
                    }
                }
                break;
            case R.id.lin_tag_name:
                // Opens the tag chooser with the current selection. The chosen tags come back as a
                // SelceterTagBean event, not through onActivityResult.
                Intent intent = new Intent(this, ChooseTagActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ChooseTag", new ChooseTagBean(selectedTags));
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }
    }




    /**
     * Shows a non-cancelable dialog built from the given layout; only a tap on the view with id
     * tv_backon closes it. The layout must contain that id.
     */
    private void showLayoutDialog(int layoutDialogId) {
        View views = LayoutInflater.from(this).inflate(layoutDialogId, null);
        //创建对话框,并获取创建好的对话框(必须先调用Create 才能getWindow())
        final Dialog dialog = new AlertDialog.Builder(this).create();
        //显示对话框（一定要放在设置布局之前,要不然不能弹出键盘）
        dialog.show();


        //自定义布局的渲染，一定要把window移到 show 后面，否则布局不能显示
        Window window = dialog.getWindow();
        window.setContentView(views);

        //去掉遮罩层，把我们定义的变现出来
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);//点击空白处不能取消动画
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) views.findViewById(R.id.tv_backon);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and the slot count stays the same.
        if (resultCode == RESULT_OK) {
            //233:选择照片返回, 666:预览照片返回
            if ((requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) && data != null) {

                // 已选择的照片集合
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // For example, 9 slots minus 4 picked leaves 5 for the next pick.
                remainingPhotoSlots -= selectedPhotos.size();
                // Appends to the images already in the grid rather than replacing them.
                photoAdapter.addData(selectedPhotos);

            }
            //相机返回的处理
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // The photo's path was fixed before the camera started, so the returned intent's
                // data is not read.
                capturedPaths.clear();
                capturedPaths.add(cameraImageFile.getPath());
                remainingPhotoSlots--;
                photoAdapter.addData(capturedPaths);
            }
        }

    }

    //相册和相机按钮监听事件
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_pick_photo:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //1:相册权限请求码
                        getPermissifyManager().callWithPermission(PostADiscussionActivity.this, 1,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                new PermissionCallOptions.Builder()
                                        .withDefaultDenyDialog(true)
                                        .withDefaultRationaleDialog(false)
                                        .build()
                        );
                        pickerDialog.dismiss();
                    } else {
                        if (remainingPhotoSlots == 0) {
                            //最多选择的照片大于限制个数时
                            Toast.makeText(PostADiscussionActivity.this, "当前已经选取了9张图片,请删除图片后在进行操作", Toast.LENGTH_SHORT).show();
                        } else {
                            //最多选择的照片小于或等于限制个数时
                            //调用PhotoPicker选择照片,支持多项选择
                            PhotoPicker.builder()
                                    //选择照片的个数
                                    .setPhotoCount(remainingPhotoSlots)
                                    .setShowCamera(false)
                                    .setPreviewEnabled(true)
                                    .start(PostADiscussionActivity.this);
                        }
                        pickerDialog.dismiss();
                    }
                    break;
                case R.id.btn_take_photo:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //2:相机权限请求码
                        getPermissifyManager().callWithPermission(PostADiscussionActivity.this, 2,
                                Manifest.permission.CAMERA,
                                new PermissionCallOptions.Builder()
                                        .withDefaultDenyDialog(true)
                                        .withDefaultRationaleDialog(true)
                                        .build()
                        );
                        pickerDialog.dismiss();
                    } else {
                        // Below API 23, the camera writes straight to cameraImageFile, and the
                        // result comes back under REQUEST_TAKE_PHOTO.
                        Uri photoUri = Uri.fromFile(cameraImageFile);
                        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        photoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(photoIntent, REQUEST_TAKE_PHOTO);
                        pickerDialog.dismiss();
                    }
                    break;
                case R.id.btn_cancel:
                    pickerDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The screen closes without a prompt only when both title and body are empty; picked
        // images or tags alone do not trigger the prompt.
        if (etTagTitle.getText().toString().equals("") && etDiscussionContext.getText().toString().equals("")) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this).setTitle("确定放弃么?")
                    .setMessage("已编辑内容不会保存")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Finishes without calling setResult, so the caller gets the default
                            // cancelled result.
                            finish();
                        }
                    }).show();
        }

    }

    @Override
    public void onUploadResult(ReturnUrl urlList) {
        Log.i("TAG", "urlList: " + urlList.getResult());
        Log.i("TAG", "urlList: " + urlList.getData());
        if (urlList.getResult() == 0) {
            // Returned URLs are appended in the order they arrive, after any already in the list.
            uploadedUrls.addAll(urlList.getData());
            for (int i = 0; i < uploadedUrls.size(); i++) {
            }
            // Content order is the text first, then the images: two URLs give three items, with
            // types 0, 1 and 1.
            contentItems.add(new PostDiscussionBean(etDiscussionContext.getText().toString(), 0));
            for (int i = 0; i < uploadedUrls.size(); i++) {
                contentItems.add(new PostDiscussionBean(uploadedUrls.get(i), 1));
            }

            // Joins the tag ids in the same way as the text-only path.
            if (selectedTags != null) {
                if (selectedTags.size() > 0) {
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (i == selectedTags.size() - 1) {
                            tagIds = tagIds + selectedTags.get(i).getTagId();
                        } else {
                            tagIds = tagIds + selectedTags.get(i).getTagId() + ",";

                        }
                    }
                }
            }
            Gson gson = new Gson();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("tagid", tagIds);
            bundle.putString("title", etTagTitle.getText().toString());
            bundle.putString("content", gson.toJson(contentItems));
            intent.putExtras(bundle);

            setResult(RESULT_OK, intent);
            titlePostDis.setClickable(false);
            // The progress dialog is closed before the pause and finish.
            uploadProgressDialog.dismiss();
            SystemClock.sleep(500);
            finish();

        } else if (urlList.getResult() == 1004) {
            uploadProgressDialog.dismiss();
            Toast.makeText(this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
        } else {
            // Guarded so a dialog that is missing or already closed is not dismissed again.
            if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                uploadProgressDialog.dismiss();
            }
            Toast.makeText(this, "图片上传出错，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUploadError(String err) {
        if (uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
        Toast.makeText(this, "上传出现错误请重试", Toast.LENGTH_SHORT).show();
        Log.i("TAG", "onFild: " + err);
    }

    private boolean isEdited = false; //判断发表页面是否被修改

    /**
     * Set when the instance is constructed, before onCreate. It is the base directory for each
     * camera target file.
     */
    private String storageDir = PathUtils.getStoragePath();

    private Handler handler = new Handler();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its result needs the file it was given.
        outState.putSerializable("cameraImageFile", cameraImageFile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        //清空压缩文件中的图片
        if (imageFiles.size() > 0) {
            Luban.compress(this, imageFiles).clearCache();
        }
        setContentView(R.layout.view_null);

    }

    /**
     * 返回的权限的处理
     */
    @Override
    public void onCallWithPermissionResult(int requestCode, PermissifyManager.CallRequestStatus status) {
        super.onCallWithPermissionResult(requestCode, status);
        if (requestCode == 1) {  //相册的处理
            switch (status) {
                case PERMISSION_GRANTED: //同意相册权限
                    // Same nine-image check as the pre-API-23 gallery path.
                    if (remainingPhotoSlots == 0) {
                        //最多选择的照片大于限制个数时
                        Toast.makeText(PostADiscussionActivity.this, "当前已经选取了9张图片,请删除图片后在进行操作", Toast.LENGTH_SHORT).show();
                    } else {
                        //最多选择的照片小于或等于限制个数时
                        PhotoPicker.builder()
                                //选择照片的个数
                                .setPhotoCount(remainingPhotoSlots)
                                .setShowCamera(false)
                                .setPreviewEnabled(true)
                                .start(PostADiscussionActivity.this);
                    }
                    pickerDialog.dismiss();
                    break;
                // Shows the storage rationale snackbar. Its OK action passes the request code back
                // through onRationaleConfirmed.
                case SHOW_PERMISSION_RATIONALE://拒绝相册权限
                    showStorageRationale(requestCode);
                    break;
            }
        } else if (requestCode == 2) //相机权限的处理
        {
            switch (status) {
                // With camera permission granted, a second request for write storage follows. The
                // camera opens only after that one is also granted.
                case PERMISSION_GRANTED: //同意照相权限，再申请SD卡写入权限
                    getPermissifyManager().callWithPermission(this, REQUEST_STORAGE_WRITE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            new PermissionCallOptions.Builder()
                                    .withDefaultDenyDialog(true)
                                    .withDefaultRationaleDialog(false)
                                    .build()
                    );
                    break;
                case SHOW_PERMISSION_RATIONALE://拒绝照相权限
                    showCameraRationale(requestCode);
                    break;
            }
        }
         else if (requestCode == REQUEST_STORAGE_WRITE) //拍照写入的处理
        {
            switch (status) {
                case PERMISSION_GRANTED: //同意写入权限
                    // Same REQUEST_TAKE_PHOTO flow as below API 23, with extras asking for no
                    // returned bitmap, JPEG output and no face detection.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("return-data", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true); // no face detection
                    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                    pickerDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Snackbar explaining the camera permission. OK passes the request code back to the manager.
     */
    private void showCameraRationale(int requestCode) {
        Snackbar.make(findViewById(android.R.id.content), R.string.camera_rationale, Snackbar.LENGTH_LONG).setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissifyManager().onRationaleConfirmed(requestCode);
            }
        }).show();
    }



    /**
     * Storage counterpart of showCameraRationale, built the same way with the write_storage text.
     */
    private void showStorageRationale(final int requestCode) {
        Snackbar.make(findViewById(android.R.id.content), R.string.write_storage, Snackbar.LENGTH_LONG).setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissifyManager().onRationaleConfirmed(requestCode);
            }
        }).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session call is paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 运行在主线程中，用来接收选择的标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelceterTagBean selceterTagBean) {
        selectedTags = selceterTagBean.getmList();

        if (selectedTags != null) {
            if (selectedTags.size() > 0) {
                linearTagName.setVisibility(View.VISIBLE);
                // Tapping the tag row reopens the chooser with the current selection, the same as
                // the lin_tag_name click.
                linearTagName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转链接
                        Intent intent = new Intent(PostADiscussionActivity.this, ChooseTagActivity.class);

                        //用来回显已经选择的标签
                        Bundle bundle = new Bundle();

                        bundle.putParcelable("ChooseTag", new ChooseTagBean(selectedTags));
                        intent.putExtras(bundle);

                        startActivity(intent);

                    }
                });
            } else {
                linearTagName.setVisibility(View.GONE);
            }
        } else {
            linearTagName.setVisibility(View.GONE);
            return;
        }
        //显示标签的文本
        Log.i("TAG", "tagBeen: " + selectedTags.size());
        // Only the first three tag names can be shown. Two tags, for example, fill labels one and
        // two and hide label three. Other sizes match no case and leave the labels as they were.
        switch (selectedTags.size()) {
            case 1:
                tagNameOne.setText(selectedTags.get(0).getTagName());
                tagNameTwo.setVisibility(View.GONE);
                tagNameThree.setVisibility(View.GONE);
                break;
            case 2:
                tagNameThree.setVisibility(View.GONE);
                tagNameTwo.setVisibility(View.VISIBLE);
                tagNameOne.setText(selectedTags.get(0).getTagName());
                tagNameTwo.setText(selectedTags.get(1).getTagName());
                break;
            case 3:
                tagNameTwo.setVisibility(View.VISIBLE);
                tagNameThree.setVisibility(View.VISIBLE);
                tagNameOne.setText(selectedTags.get(0).getTagName());
                tagNameTwo.setText(selectedTags.get(1).getTagName());
                tagNameThree.setText(selectedTags.get(2).getTagName());
                break;
        }
    }



}
