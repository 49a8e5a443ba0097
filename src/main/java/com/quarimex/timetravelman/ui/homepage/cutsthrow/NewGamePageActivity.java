/*
 * Hosts a web page in a WebView and links it to native code. The URL comes from the launching
 * intent, and the page calls back through the JsWebCall object to read stored session values, open
 * post, reply, comment and game screens, and share through the Umeng social SDK. Results from the
 * post and reply screens return through onActivityResult and are pushed into the page as
 * JavaScript calls. On first run it also copies the game_html asset folder to external storage on
 * a worker thread. On API 23 and up this waits for the storage permission, and a DB_FIRST flag is
 * cleared before copying and set again on failure, so a later launch retries.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.holidaycheck.permissify.PermissifyActivity;
import com.holidaycheck.permissify.PermissifyManager;
import com.holidaycheck.permissify.PermissionCallOptions;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.ThirdShareBean;
import com.quarimex.timetravelman.bean.homepage.GamePageShareTo;
import com.quarimex.timetravelman.ui.discussion.WebDiscussionFragment;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;
import com.quarimex.timetravelman.ui.homepage.CutsWebViewActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;
import com.quarimex.timetravelman.utils.SDCardUtils;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Extends PermissifyActivity so that the storage request made in permissionTest is answered in
 * onCallWithPermissionResult.
 */
public class NewGamePageActivity extends PermissifyActivity {

    /**
     * Session values are read once from the Cookie preferences in onCreate, and loadInfo hands
     * them to the page. A later change to those preferences is not seen until the activity is
     * created again.
     */
    private String userId;
    private String token;
    private String channelName;
    private String url;
    private String avatar;
    private String name;
    private String device_id;
    private String device_type;
    /**
     * Holds 0 when the preferences have no versionCode entry.
     */
    private int versionCode;

    private String[] split;
    /**
     * Share chooser built by sharePost; dialogClickListener dismisses it after a target is tapped.
     */
    private Dialog dialog;
    /**
     * Call id handed to Permissify and matched again in onCallWithPermissionResult; results for
     * any other id are ignored there.
     */
    private static final int STORAGE_PERMISSION_REQUEST_ID = 1;

    /**
     * Root of the asset copy: the game_html folder is written under sdPath + "/game_html/". The
     * value is computed once, when the activity object is constructed.
     */
    private String sdPath = SDCardUtils.getSDCardPath() + "com.quarimex.game";

    /**
     * Set by ButterKnife.bind in onCreate, so it must not be used before that call.
     */
    @BindView(R.id.tv_web_new_game_page)
    WebView tvWebNewGamePage;
    @BindView(R.id.activity_new_game_page)
    RelativeLayout activityNewGamePage;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_game_page);

        // The status bar is made translucent before SystemBarTintManager is created, so the tint
        // manager can paint its color behind the bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#fe7b7b"));

        // Binds the @BindView fields; every WebView call below depends on this running first.
        ButterKnife.bind(this);
        device_type = Build.MODEL;
        // All session values default to an empty string when missing, so loadInfo never sees null
        // for them.
        SharedPreferences sp = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = sp.getString("device_id", "");
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        channelName = sp.getString("channelName", "");
        avatar = sp.getString("avatar", "");
        name = sp.getString("name", "");
        versionCode = sp.getInt("versionCode", 0);

        url = getIntent().getStringExtra("url");

        tvWebNewGamePage.getSettings().setJavaScriptEnabled(true);
        tvWebNewGamePage.getSettings().setDomStorageEnabled(true);/*HTML5 DOM API 支持*/
        // 1024 * 1024 * 8 = 8,388,608 bytes of app cache, stored under the app's own cache
        // directory.
        tvWebNewGamePage.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);/*设置缓存大小支持*/
        String appCachePath = this.getCacheDir().getAbsolutePath();
        tvWebNewGamePage.getSettings().setAppCachePath(appCachePath);


        /*文件流操作，允许加载本地文件html file协议*/
        tvWebNewGamePage.getSettings().setAllowFileAccess(true);
        tvWebNewGamePage.getSettings().setAppCacheEnabled(true);
        tvWebNewGamePage.getSettings().setJavaScriptEnabled(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page show http images while still blocking http
            // scripts. This setting only exists from Lollipop on.
            tvWebNewGamePage.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 设置 https 当中的图片。展示（http 脚本不加载）
        }
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A fixed 100% text zoom keeps the page layout from scaling with the system font size.
            tvWebNewGamePage.getSettings().setTextZoom(100);
        }

        // Pages reach the @JavascriptInterface methods of JsWebObject as window.JsWebCall.
        tvWebNewGamePage.addJavascriptInterface(new JsWebObject(this), "JsWebCall");
        tvWebNewGamePage.loadUrl(url);

        // The permission check and any first-run copy start right after the page begins loading,
        // so the page does not wait for the copy.
        permissionTest();
        tvWebNewGamePage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The new URL and the URL this activity was opened with are passed to
                // openOtherSite. A true result means it handled the link, and the WebView loads
                // nothing.
                if (WebDiscussionFragment.openOtherSite(NewGamePageActivity.this, url, NewGamePageActivity.this.url)) {
                    return true;
                }
                // Every other link is loaded in this same WebView instead of an external browser,
                // and true tells the WebView not to load it again itself.
                view.loadUrl(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default implementation forwards the request's URL to the String overload
                // above, so both API paths use the same routing.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts a FirstEvent to the default EventBus every time the activity leaves the
        // foreground, including when it is about to finish.
        EventBus.getDefault().post(new FirstEvent("userStatus"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share SDK can finish its own flow and reach umListener, whatever
        // request code this is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 101 is the ReplyCommentActivity result started by replyDiscussion. For example, a reply
        // of He said "hi" becomes getReplyPost("He said \"hi\"").
        if (resultCode == RESULT_OK && requestCode == 101) {
            String content = data.getExtras().getString("content");
            // pass the reply as a properly escaped JS string literal
            tvWebNewGamePage.loadUrl("javascript:getReplyPost(" + JSONObject.quote(String.valueOf(content)) + ")");
        } else if (resultCode == RESULT_OK && requestCode == 102) {
            // 102 is the PostDiscussionActivity result started by sendPost; the script built from
            // its data is run in the page.
            tvWebNewGamePage.loadUrl(WebDiscussionFragment.getPostScript(data));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the first-run asset copy. On API 23 and up it first asks for write access to external
     * storage, and the copy then runs in onCallWithPermissionResult; on older releases it copies
     * at once.
     */
    private void permissionTest() {

        final SharedPreferences setting = getSharedPreferences("DB_FIRST", MODE_PRIVATE);
        // A missing key counts as first run.
        boolean user_first = setting.getBoolean("FIRST", true);
        /*Marshmallow SDK shit*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermissifyManager().callWithPermission(
                    this,
                    STORAGE_PERMISSION_REQUEST_ID,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new PermissionCallOptions.Builder()
                            .withDefaultDenyDialog(true)
                            .withDefaultRationaleDialog(false)
                            .build()
            );
        } else {
            // Before API 23 the storage permission is granted at install time, so no runtime
            // request is made here.
            if (user_first) {
                // The flag is cleared before the thread starts, so a relaunch during the copy does
                // not start a second copy. copyAssetsFilesToData sets it back if the copy fails.
                setting.edit().putBoolean("FIRST", false).apply();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String[] files = null;
                        try {
                            // An empty path lists the top level of the APK's assets folder.
                            files = getAssets().list("");
                            for (int i = 0; i < files.length; i++) {
                                // 只拷贝 game_html 目录本身（有的 AssetManager 也列出目录里的文件）
                                if (files[i].equals("game_html")) {

                                    copyAssetsFilesToData(NewGamePageActivity.this, files[i], sdPath + "/game_html/");
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        }
    }

    /**
     * Wraps copyFiles and makes a failed copy count as not done. It returns the same boolean so
     * callers can tell whether game_html reached storage.
     */
    public boolean copyAssetsFilesToData(Context context, String inPath, String outPath) {
        boolean copied = false;
        copied = copyFiles(context, inPath, outPath);
        if (!copied) {
            //拷贝失败时下次进入再拷贝
            getSharedPreferences("DB_FIRST", MODE_PRIVATE).edit().putBoolean("FIRST", true).apply();
        }

        return copied;
    }

    /**
     * Mirrors an asset path into the file system by recursion, treating a path with listed
     * children as a directory. For example, inPath "game_html" with child "index.html" recurses
     * with "game_html/index.html", while the root "" with child "game_html" recurses with plain
     * "game_html". The result is true only when every file below inPath was written.
     */
    public boolean copyFiles(Context context, String inPath, String outPath) {

        boolean copied = false;

        AssetManager assets = context.getAssets();
        String[] assetFiles = null;
        try {
            // A path that cannot be listed fails at once, and nothing is created for it.
            assetFiles = assets.list(inPath);
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        }
        // An asset path with no listed children is handled as a single file in the else branch.
        if (assetFiles.length > 0) {


            File dir = new File(outPath);
            // A plain file with the directory's name would make mkdirs fail, so it is removed
            // first.
            if (dir.isFile())
                dir.delete();
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return false;
                }
            }
            // Starts true so the &= below turns false as soon as any child fails. The loop still
            // visits the remaining children after a failure.
            copied = true;
            for (String file : assetFiles) {
                // the asset root is "", which takes no separator
                String inDir = inPath.equals("") ? inPath : inPath + File.separator;
                // a file that could not be written fails the whole copy
                copied &= copyFiles(context, inDir + file,
                        outPath + File.separator + file);
            }
        } else {
            // Leaf case: the asset at inPath is streamed byte for byte into outPath.
            FileOutputStream fos = null;
            InputStream is = null;
            try {


                File fp = new File(outPath);
                // Any existing file is deleted and created again, so an older copy is always
                // overwritten.
                if (fp.exists()) {
                    fp.delete();
                }
                fp.createNewFile();
                fos = new FileOutputStream(fp);
                is = assets.open(inPath);
                // The copy moves at most 1024 bytes per read, so a 2500-byte asset is written as
                // 1024, 1024 and then 452 bytes. read returns -1 at the end, which stops the loop.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) > 0) { // 循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                }

                fos.flush(); // 刷新缓冲区
                is.close();
                fos.close();


                // Reached only after the whole file is written and both streams are closed. Any
                // exception before this point leaves the result false.
                copied = true;


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return copied;
    }


    @Override
    public void onCallWithPermissionResult(final int callId, PermissifyManager.CallRequestStatus status) {
        // The library's own handling runs before the switch below.
        super.onCallWithPermissionResult(callId, status);
        switch (callId) {
            case STORAGE_PERMISSION_REQUEST_ID:
                switch (status) {
                    // The same first-run check and background copy as the pre-Marshmallow branch
                    // of permissionTest.
                    case PERMISSION_GRANTED:
                        final SharedPreferences setting = getSharedPreferences("DB_FIRST", MODE_PRIVATE);
                        boolean user_first = setting.getBoolean("FIRST", true);
                        if (user_first) {
                            setting.edit().putBoolean("FIRST", false).apply();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String[] files = null;
                                    try {
                                        files = getAssets().list("");
                                        for (int i = 0; i < files.length; i++) {
                                            // 只拷贝 game_html 目录本身（有的 AssetManager 也列出目录里的文件）
                                            if (files[i].equals("game_html")) {
                                                copyAssetsFilesToData(NewGamePageActivity.this, files[i], sdPath + "/game_html/");
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }


                            }).start();
                        }
                        break;
                    // The user denied before, so an explanation is shown and the request waits for
                    // the OK action. Other statuses, such as a plain denial, do nothing here.
                    case SHOW_PERMISSION_RATIONALE:
                        if (status == PermissifyManager.CallRequestStatus.SHOW_PERMISSION_RATIONALE) {
                            showStorageRationaleSnackbar(callId);
                        }
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the write_storage text with an OK action. The snackbar uses the activity's content
     * view as its anchor.
     */
    private void showStorageRationaleSnackbar(final int callId) {
        Snackbar.make(findViewById(android.R.id.content), R.string.write_storage,
                Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Tells Permissify that the rationale was accepted, so the pending request
                        // for this callId can go on.
                        getPermissifyManager().onRationaleConfirmed(callId);
                    }
                })
                .show();
    }


    public class JsWebObject {
        /**
         * The activity passed in onCreate; used only by setToast.
         */
        private Context context;
        /**
         * Share data stored by sharePost and read later by dialogClickListener when a target is
         * tapped. A later sharePost call replaces it.
         */
        private String title;
        private String content;
        private String icon;
        private String shareUrl;

        /**
         * Shows a toast with the platform name for success, failure or cancel of any share started
         * through shareToThird.
         */
        private UMShareListener umListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {

                Toast.makeText(NewGamePageActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

                Toast.makeText(NewGamePageActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

                Toast.makeText(NewGamePageActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        public JsWebObject(Context context) {
            this.context = context;
        }

        /**
         * The page passes the next address in postId. It opens in a new instance of this activity
         * as its "url" extra, and a null value is ignored.
         */
        @JavascriptInterface
        public void showDetail(String postId) {

            if (null != postId) {
                Intent intent = new Intent(NewGamePageActivity.this, NewGamePageActivity.class);
                intent.putExtra("url", postId);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void goBack() {
            // Finishes the activity directly, so the page leaves without any back-key handling.
            NewGamePageActivity.this.finish();
        }

        @JavascriptInterface
        public void sendPost() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Request code 102 routes the new post back to onActivityResult.
                    startActivityForResult(new Intent(NewGamePageActivity.this, PostDiscussionActivity.class), 102);
                }
            });
        }

        @JavascriptInterface
        public void sharePost(String shareJson) {
            GamePageShareTo gamePageShareTo;
            Log.i("TAG", "sharePost: " + shareJson);
            Gson gson = new Gson();
            Type type = new TypeToken<GamePageShareTo>() {
            }.getType();
            // Gson maps the JSON keys onto GamePageShareTo by field name; keys it does not know
            // are skipped.
            gamePageShareTo = gson.fromJson(shareJson, type);

            title = gamePageShareTo.getTitle();
            content = gamePageShareTo.getContent();
            icon = gamePageShareTo.getIcon();
            shareUrl = gamePageShareTo.getUrl();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = LayoutInflater.from(NewGamePageActivity.this).inflate(R.layout.dialog_to_share, null);
                    // show() runs before setContentView because AlertDialog installs its own
                    // layout when first shown, which would replace a view set earlier.
                    dialog = new AlertDialog.Builder(NewGamePageActivity.this).create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setContentView(view);
                    dialog.setCancelable(false); //按返回键不能取消对话框
                    dialog.setCanceledOnTouchOutside(true); //点击对话框以外退出对话框
                    TextView wxcircleShare = (TextView) view.findViewById(R.id.tv_wxcircle_share);
                    TextView wxShare = (TextView) view.findViewById(R.id.tv_wx_share);
                    TextView qqzoneShare = (TextView) view.findViewById(R.id.tv_qqzone_share);
                    TextView wbShare = (TextView) view.findViewById(R.id.tv_wb_share);
                    TextView qqShare = (TextView) view.findViewById(R.id.tv_qq_what);
                    // All five targets share one listener, which tells them apart by view id.
                    wxcircleShare.setOnClickListener(dialogClickListener);
                    wxShare.setOnClickListener(dialogClickListener);
                    qqzoneShare.setOnClickListener(dialogClickListener);
                    wbShare.setOnClickListener(dialogClickListener);
                    qqShare.setOnClickListener(dialogClickListener);
                }
            });
        }


        @JavascriptInterface
        public String loadInfo() {

            // Returns the session values as one comma-joined string in a fixed order, for example
            // "u1,d9,tk,ch,av,nm,12,Pixel". Missing preferences give empty fields, such as
            // ",,,,,,0,Pixel". A comma inside any value would shift the fields that follow it.
            return userId + "," + device_id + "," + token + "," + channelName + "," + avatar + "," + name + "," + versionCode + "," + device_type;
        }

        @JavascriptInterface
        public void setToast(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the stored context, which is this activity.
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @JavascriptInterface
        public void replyDiscussion() {
            // While MyApp.visitor_login() returns true, a sign-in hint is shown in place of the
            // reply screen.
            if (MyApp.visitor_login()) {
                Toast.makeText(NewGamePageActivity.this, "灵猫提示---登陆之后才能回复噢!", Toast.LENGTH_SHORT).show();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Request code 101 routes the reply text back to onActivityResult.
                        startActivityForResult(new Intent(NewGamePageActivity.this, ReplyCommentActivity.class), 101);
                    }
                });
            }
        }

        @JavascriptInterface
        public void webGoBack(final boolean flag) {

            // Each call replaces any earlier key listener on the WebView. With flag true, the back
            // key is handed to the page's andriodBack() and consumed; with flag false, it goes on
            // to the normal back handling.
            tvWebNewGamePage.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (flag) {
                                tvWebNewGamePage.loadUrl("javascript:andriodBack()");
                                return true;
                            }
                        }
                    }
                    // Returning false lets key events other than a back press with flag true reach
                    // the default handling.
                    return false;
                }
            });

        }
        @JavascriptInterface
        public void loadGame(String stringID) {
            // Expects "gameId,charId", so "12,34" opens CutsWebViewActivity with game_id "12" and
            // char_id "34", both as strings.
            final String[] split = stringID.split(",");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(NewGamePageActivity.this, CutsWebViewActivity.class);
                    intent.putExtra("game_id", split[0]);
                    intent.putExtra("char_id", split[1]);
                    startActivity(intent);
                }
            });

        }

        @JavascriptInterface
        public void openComment(String commentUrl) {
            // Opens WebComtentActivity with the page-supplied address as its "url" extra.
            Intent intent = new Intent(NewGamePageActivity.this, WebComtentActivity.class);
            intent.putExtra("url", commentUrl);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareToWX(String share_content_WX) {
            Log.i("TAG", "shareToWC: " + share_content_WX);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            // The direct share methods always attach the launcher icon; only the chooser dialog
            // uses a page-supplied icon.
            final UMImage image = new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean bean = gson.fromJson(share_content_WX, type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sends to the WEIXIN platform with the title, text and link taken from the
                    // JSON.
                    shareToThird(SHARE_MEDIA.WEIXIN, bean.getTitle(), bean.getContent(), bean.getUrl(), image);
                }
            });
        }

        @JavascriptInterface
        public void shareToWB(String share_content_WB) {
            Log.i("TAG", "shareToWC: " + share_content_WB);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage image = new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean bean = gson.fromJson(share_content_WB, type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sends to the SINA platform with no target link: the title and link are
                    // folded into the text, followed by a fixed promotional line.
                    shareToThird(SHARE_MEDIA.SINA, bean.getTitle(), bean.getTitle()+ bean.getUrl()+" 下载穿越君 - 少女心充值神器，女生恋爱毒应用 http://a.app.qq.com/o/simple.jsp?pkgname=com.quarimex.timetravelman @穿越君App", null, image);
                }
            });
        }

        @JavascriptInterface
        public void shareToWC(String share_content_WC) {
            Log.i("TAG", "shareToWC: " + share_content_WC);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage image = new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean bean = gson.fromJson(share_content_WC, type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Sends to the WEIXIN_CIRCLE platform with the parsed title, content and link.
                    shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, bean.getTitle(), bean.getContent(), bean.getUrl(), image);
                }
            });
        }

        @JavascriptInterface
        public void shareToQzone(String share_content_QZone) {
            Log.i("TAG", "shareToWC: " + share_content_QZone);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage image = new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean bean = gson.fromJson(share_content_QZone, type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sends to the QZONE platform with the parsed title, content and link.
                    shareToThird(SHARE_MEDIA.QZONE, bean.getTitle(), bean.getContent(), bean.getUrl(), image);
                }
            });
        }


        private void shareToThird(SHARE_MEDIA type, String shareTitle, String shareText, String bodyUrl, UMImage image) {
            // Shared sender for every share path: it builds one ShareAction for the chosen
            // platform, with umListener reporting the outcome.
            new ShareAction(NewGamePageActivity.this)
                    .setPlatform(type)//传入平台
                    .setCallback(umListener)//回调监听器
                    .withTitle(shareTitle)
                    .withText(shareText)
                    .withTargetUrl(bodyUrl)
                    .withMedia(image)
                    .share();
        }

        /**
         * Each target uses the fields stored by sharePost. An empty icon falls back to the
         * launcher icon; otherwise the icon string is given to UMImage. After starting the share,
         * each target dismisses the chooser.
         */
        private View.OnClickListener dialogClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_wxcircle_share:
                        // The WEIXIN_CIRCLE target passes the title and content unchanged.
                        shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, shareUrl, icon.equals("") ? new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher) : new UMImage(NewGamePageActivity.this, icon));
                        dialog.dismiss();
                        break;
                    case R.id.tv_wx_share:
                        // An empty title or content is replaced with a single space, so "" becomes
                        // " ".
                        shareToThird(SHARE_MEDIA.WEIXIN, title.equals("") ? title + " " : title, content.equals("") ? content + " " : content, shareUrl, icon.equals("") ? new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher) : new UMImage(NewGamePageActivity.this, icon));
                        dialog.dismiss();
                        break;
                    case R.id.tv_qqzone_share:
                        // Only the content is padded here, and with two spaces; the title is
                        // passed as it is.
                        shareToThird(SHARE_MEDIA.QZONE, title, content.equals("") ? content + "  " : content , shareUrl, icon.equals("") ? new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher) : new UMImage(NewGamePageActivity.this, icon));
                        dialog.dismiss();
                        break;
                    case R.id.tv_qq_what:
                        // The QQ text is the title followed by the content. For example, title
                        // "Day" with empty content gives title "Day" and text "Day ".
                        shareToThird(SHARE_MEDIA.QQ, title.equals("") ? title + " " : title, title + (content.equals("") ? content + " " : content), shareUrl, icon.equals("") ? new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher) : new UMImage(NewGamePageActivity.this, icon));
                        dialog.dismiss();
                        break;
                    case R.id.tv_wb_share:
                        // Same title and text rules as the QQ target, sent to SINA with the stored
                        // link as the target URL.
                        shareToThird(SHARE_MEDIA.SINA, title.equals("") ? title + " " : title, title + (content.equals("") ? content + " " : content), shareUrl, icon.equals("") ? new UMImage(NewGamePageActivity.this, R.mipmap.ic_launcher) : new UMImage(NewGamePageActivity.this, icon));
                        dialog.dismiss();
                        break;
                }
            }
        };
    }
}
