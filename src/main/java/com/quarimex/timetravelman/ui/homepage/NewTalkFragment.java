/*
 * Shows a web page of friend posts in a WebView and lets that page open native screens through a
 * JavaScript bridge. onCreateView reads the saved login and device values from the "Cookie"
 * preferences, sets up and loads the page, and links pull-to-refresh to a delayed reload. The page
 * calls WebJsBridge methods to open detail, comment and cover activities, read the cached values,
 * show toasts, save images and open a share dialog. The dialog's buttons send the parsed share
 * fields to the share library. Bridge calls that touch views are posted to the UI thread, and
 * onDestroy removes the pending refresh.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.homepage.GamePageShareTo;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.discussion.WebDiscussionFragment;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RefreshViewEg;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;
import com.quarimex.timetravelman.utils.PathUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

public class NewTalkFragment extends Fragment {
    /**
     * Loaded at start and on every pull-to-refresh. Also passed to openOtherSite as the home page
     * when deciding where a clicked link should go.
     */
    private static final String FRIENDS_URL = "https://api.app.example/www/html/app_friends.html";
    /**
     * Set again by each sharePost call and read by the share buttons' listener, which dismisses it
     * after starting a share.
     */
    private Dialog shareDialog;
    @BindView(R.id.recylayoutLayout)
    RecyclerRefreshLayout recylayoutLayout;
    @BindView(R.id.web_view_talk)
    WebView webViewTalk;

    private String[] urlList;
    /**
     * Ends with the separator so a bare file name can be appended directly, as startDownload,
     * saveBitmap's caller and the save toast do.
     */
    private String downloadDir = PathUtils.getBasePath() + "chuanyuejunDownload" + File.separator;
    /**
     * These copies are filled once from preferences in onCreateView and reported by loadInfo, so
     * later changes to the preferences are seen only when the view is created again.
     */
    private String channelName;
    private String deviceId, deviceModel;
    private String userId;
    private String token;
    private String avatar;
    private String name;
    private String lastUrl;
    private int versionCode;
    private SharedPreferences cookiePrefs;
    /**
     * Bound to the looper of the thread that creates the fragment; refreshRunnable posted here
     * updates views, so that must be the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Ends a pull-to-refresh by hiding the spinner and reloading the start page, which drops any
     * page the user had moved to.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            recylayoutLayout.setRefreshing(false);
            webViewTalk.loadUrl(FRIENDS_URL);
        }
    };

    /**
     * Passed to every download and to FileDownloader.start; every callback is empty, so the
     * fragment is never told whether a download finished or failed.
     */
    final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean resuming, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable e, int retryTimes, int soFarBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_new_talk, container, false);
        ButterKnife.bind(this, view);

        deviceModel = Build.MODEL;
        // Tints both the status bar and the navigation bar with one fixed color.
        SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#fe7b7b"));

        // Empty strings and 0 are the defaults when nothing has been stored, and they reach the
        // page unchanged through loadInfo.
        cookiePrefs = getActivity().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        deviceId = cookiePrefs.getString("device_id", "");
        userId = cookiePrefs.getString("userId", "");
        token = cookiePrefs.getString("token", "");
        avatar = cookiePrefs.getString("avatar", "");
        name = cookiePrefs.getString("name", "");
        channelName = cookiePrefs.getString("channelName","");
        versionCode = cookiePrefs.getInt("versionCode", 0);

        // Every load goes to the network, so a refresh shows fresh content rather than a cached
        // page.
        webViewTalk.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//覆盖默认的缓存模式
        webViewTalk.getSettings().setDomStorageEnabled(true);
        // JavaScript must be on for the page to call the bridge registered below.
        webViewTalk.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, WebView blocks http resources inside an https page by default;
            // compatibility mode lets some of them load.
            webViewTalk.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 固定网页文字缩放比例
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 100 means the page text ignores the system font-size setting.
            webViewTalk.getSettings().setTextZoom(100);
        }

        // The page reaches this object as window.JsWebCall. Its methods run on a WebView
        // background thread, not the UI thread, so those that touch views post work to
        // runOnUiThread.
        webViewTalk.addJavascriptInterface(new WebJsBridge(getActivity()), "JsWebCall");//接口回调和H5交互
        webViewTalk.loadUrl(FRIENDS_URL);

        recylayoutLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits two seconds so the spinner stays visible; refreshRunnable then
                // clears it.
                handler.postDelayed(refreshRunnable, 2000);
            }
        });

        webViewTalk.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // openOtherSite returns true when it has handled the link itself, and then the
                // WebView does nothing more.
                if (WebDiscussionFragment.openOtherSite(getActivity(), url, FRIENDS_URL)) {
                    return true;
                }
                view.loadUrl(url);//用当前的WebView加载该请求（URL）
                return true;//设置拦截,则不会执行系统默认处理（即不会跳到原生浏览器中）
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                  // WebViewClient's default for the request-based variant passes the URL string to
                  // the variant above, so both paths get the same handling.
                  return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Replaces the default refresh indicator with a 200 by 200 pixel RefreshViewEg.
        recylayoutLayout.setRefreshView(new RefreshViewEg(getActivity()), new LinearLayout.LayoutParams(
                200/* 自定义的宽高 */, 200/* 自定义的宽高 */));
        return view;
    }

    /**
     * The share fields are kept on this object between sharePost and the later button click that
     * reads them.
     */
    public class WebJsBridge {

        /**
         * Used only as the context for setToast's toast.
         */
        private Context context;
        private String shareTitle;
        private String shareContent;
        private String shareIcon;
        private String shareUrl;

        public WebJsBridge(Context mContext) {
            this.context = mContext;
        }

        @JavascriptInterface       //点击帖子界面
        public void showDetail(String detailUrl) {
            if (detailUrl != null) {
                Intent intent = new Intent(getActivity(), DiscussionDeatilActivity.class);
                intent.putExtra("url", detailUrl);
                startActivity(intent);
            }
        }

        @JavascriptInterface       //传值给h5（userId,deviceId,token,channelName,avatar,name,versionCode,deviceModel）
        public String loadInfo() {

            // Eight values joined by commas in a fixed order that the page splits on. With empty
            // preferences and model "ABC", the result is ",,,,,,0,ABC".
            return userId + "," + deviceId + "," + token + "," + channelName+"," +
                            avatar + "," + name + "," + versionCode + "," + deviceModel;
        }

        @JavascriptInterface
        public void setToast(final String mToast) {
            // The toast must be shown on the UI thread, not on the bridge thread that calls this
            // method.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WebJsBridge.this.context, mToast, Toast.LENGTH_SHORT).show();
                }
            });
        }


        @JavascriptInterface           //点击分享按钮界面
        public void sharePost(String post) {
            Log.i("TAG", "sharePost: " + post);
            // The page's JSON is parsed into GamePageShareTo, and its four fields are stored
            // before the dialog opens so the click listener can read them later.
            Gson gson = new Gson();
            Type type = new TypeToken<GamePageShareTo>() {
            }.getType();
            GamePageShareTo gamePageShareTo = gson.fromJson(post, type);

            shareTitle = gamePageShareTo.getTitle();
            shareContent = gamePageShareTo.getContent();
            shareIcon = gamePageShareTo.getIcon();
            Log.i("TAG", "icon: " + shareIcon);
            shareUrl = gamePageShareTo.getUrl();

            // A new dialog is built on the UI thread for every call, and it replaces the stored
            // reference.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View VView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_to_share, null);
                    shareDialog = new AlertDialog.Builder(getActivity()).create();
                    shareDialog.show();
                    // A transparent window background leaves only the custom layout visible.
                    shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // The alert installs its own layout when shown, so the custom view is set
                    // after show() to replace it.
                    shareDialog.getWindow().setContentView(VView);
                    shareDialog.setCancelable(false);
                    shareDialog.setCanceledOnTouchOutside(true);

                    TextView wxcircleShare = (TextView) VView.findViewById(R.id.tv_wxcircle_share);
                    TextView wxShare = (TextView) VView.findViewById(R.id.tv_wx_share);
                    TextView qqzoneShare = (TextView) VView.findViewById(R.id.tv_qqzone_share);
                    TextView wbShare = (TextView) VView.findViewById(R.id.tv_wb_share);
                    TextView qqShare = (TextView) VView.findViewById(R.id.tv_qq_what);

                    // All five buttons share one listener, which picks the platform from the
                    // clicked view's id.
                    wxcircleShare.setOnClickListener(shareClickListener);
                    wxShare.setOnClickListener(shareClickListener);
                    qqzoneShare.setOnClickListener(shareClickListener);
                    wbShare.setOnClickListener(shareClickListener);
                    qqShare.setOnClickListener(shareClickListener);

                }
            });
        }

        @JavascriptInterface
        public void openComment(String url) {
            // Unlike showDetail, there is no null check, so a null url is still put in the extra.
            Intent intent = new Intent(getActivity(), WebComtentActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        //保存图片
        @JavascriptInterface
        public void savePic(final String filePath) {
            try {

                // Any path containing "http" is treated as remote and downloaded into downloadDir.
                // Any other path is decoded as a local file and written there again as JPEG. Both
                // keep the name after the last slash, so "/a/b.png" becomes "b.png".
                if (filePath.contains("http")) {
                    startDownload(filePath, filePath.substring(filePath.lastIndexOf("/") + 1), 0, true);
                } else {
                    Bitmap bmp = BitmapFactory.decodeFile(filePath);
                    saveBitmap(bmp, filePath.substring(filePath.lastIndexOf("/") + 1), downloadDir);
                }

                // The toast is posted as soon as the download is queued or the file written; it
                // does not wait for a download to finish.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "图片已保存到" + downloadDir + filePath.substring(filePath.lastIndexOf("/") + 1), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (IOException e) {
                // Only saveBitmap throws IOException here; the download branch reports nothing
                // through this catch.
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goCover(String url) {
            Intent intent = new Intent(getActivity(), NewGamePageActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        /**
         * Each share result is shown as a toast that names the platform constant.
         */
        private UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {

                Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        private View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In most cases an empty title or content becomes "123" (the empty string plus
                // "123"), and an empty icon URL falls back to the launcher icon.
                switch (v.getId()) {
                    case R.id.tv_wxcircle_share:

                        share2(SHARE_MEDIA.WEIXIN_CIRCLE , shareTitle, shareContent, shareUrl,
                                shareIcon.equals("")?new UMImage(getActivity(), R.mipmap.ic_launcher):new UMImage(getActivity(), shareIcon));

                        shareDialog.dismiss();
                        break;
                    case R.id.tv_wx_share:

                        share2(SHARE_MEDIA.WEIXIN, shareTitle.equals("")?shareTitle+"123":shareTitle, shareContent.equals("")?shareContent+"123":shareContent, shareUrl,
                                shareIcon.equals("")?new UMImage(getActivity(), R.mipmap.ic_launcher):new UMImage(getActivity(), shareIcon));

                        shareDialog.dismiss();
                        break;
                    case R.id.tv_qqzone_share:

                        share2(SHARE_MEDIA.QZONE , shareTitle, shareContent.equals("")?shareContent+"123":shareContent, shareUrl,
                                shareIcon.equals("")?new UMImage(getActivity(), R.mipmap.ic_launcher):new UMImage(getActivity(), shareIcon));

                        shareDialog.dismiss();
                        break;
                    case R.id.tv_wb_share:
                        // Content longer than 144 characters is cut to its first 100 and put after
                        // the title, so 200 characters of content become the title plus characters
                        // 0 to 99. Shorter content follows the title whole.
                        if(shareContent.length()>144){
                            String sinaContent=shareContent.substring(0,100);

                            share2(SHARE_MEDIA.SINA , shareTitle.equals("")?shareTitle+"123":shareTitle, shareTitle+sinaContent, shareUrl,
                                    shareIcon.equals("")?new UMImage(getActivity(), R.mipmap.ic_launcher):new UMImage(getActivity(), shareIcon));

                        }else{
                            share2(SHARE_MEDIA.SINA , shareTitle.equals("")?shareTitle+"123":shareTitle, shareTitle+(shareContent.equals("")?shareContent+"123":shareContent), shareUrl,
                                    shareIcon.equals("")?new UMImage(getActivity(), R.mipmap.ic_launcher):new UMImage(getActivity(), shareIcon));
                        }

                        shareDialog.dismiss();
                        break;
                    case R.id.tv_qq_what:
                        // As in the branch above, the description sent here is the title followed
                        // by the content.
                        share2(SHARE_MEDIA.QQ, shareTitle.equals("")?shareTitle+"123":shareTitle, shareTitle+(shareContent.equals("")?shareContent+"123":shareContent), shareUrl,
                                shareIcon.equals("")?new UMImage(getActivity(), R.mipmap.ic_launcher):new UMImage(getActivity(), shareIcon));

                        shareDialog.dismiss();
                        break;
                    default:
                        break;

                }
            }
        };

        /**
         * Builds one share request from the given fields and sends it; the result comes back
         * through shareListener.
         */
        private void share2(SHARE_MEDIA platform, String title, String description, String url, UMImage image) {
            new ShareAction(getActivity()).setPlatform(platform)//分享平台
                    .setCallback(shareListener)//回调监听器
                    .withTitle(title)//标题
                    .withText(description)//描述
                    .withTargetUrl(url)//url
                    .withMedia(image)
                    .share();
        }

    }

    /**
     * An empty URL is skipped. The file goes to downloadDir plus fileName, notificationId is used
     * as the progress-callback count, and a failed download is retried once.
     */
    private void startDownload(String downloadUrl, String fileName, int notificationId, boolean needNotify) {
        if (!downloadUrl.equals("")) {
            // The task is only queued here. The start call below runs the queue bound to
            // downloadListener, with needNotify passed as start's second argument, which
            // FileDownloader treats as the serial flag.
            FileDownloader.getImpl()
                    .create(downloadUrl)
                    .setPath(downloadDir + fileName)
                    .setCallbackProgressTimes(notificationId)
                    .setAutoRetryTimes(1)
                    .setListener(downloadListener)
                    .asInQueueTask()
                    .enqueue();

            FileDownloader.getImpl().start(downloadListener, needNotify);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the page's backFriends function each time the fragment comes back to the
        // foreground.
        webViewTalk.loadUrl("javascript:backFriends()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed reload so it cannot run against views after the fragment is
        // destroyed.
        handler.removeCallbacks(refreshRunnable);
    }


    /**
     * Creates dirPath if it is missing and writes the bitmap as JPEG at quality 80 to
     * dirPath/fileName, whatever extension that name has.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, String dirPath) throws IOException {

        File file = new File(dirPath);
        // 检测目录是否存在
        if (!file.exists()) {
            file.mkdirs();// 目录不存在，则创建目录
        }
        File pictureFile = new File(dirPath, fileName);

        if (!pictureFile.exists()) {
            pictureFile.createNewFile();
        }
        // FileOutputStream truncates an existing file, so an older, larger image leaves no
        // trailing bytes.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pictureFile));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }
}
