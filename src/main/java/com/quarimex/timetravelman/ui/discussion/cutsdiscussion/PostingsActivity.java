/*
 * Shows one discussion post with its author, age, counts, body blocks and paged comments, plus a
 * like toggle and a share dialog. onCreate reads post_id from the intent and session values from
 * the Cookie preferences, then asks three presenters for like status, post detail and the first
 * comment page; each reply comes back through its own onSuccess overload and acts only when result
 * is 0. likeMode and likeCount are shared by the status, detail and like replies so the heart icon
 * and count track each toggle. Load-more advances START_COMMENT by COMMENT_COUNT, and a
 * commentUpdate event on EventBus resets it and reloads comments and detail.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.discussionadapter.DiscussionCommentAdapter;
import com.quarimex.timetravelman.adapter.discussionadapter.PostingsContentAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionCommentBean;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionDetailBean;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnLikeStatusBean;
import com.quarimex.timetravelman.ui.discussion.peoplelikestatus.PeopleLikeStatusContract;
import com.quarimex.timetravelman.ui.discussion.peoplelikestatus.PeopleLikeStatusModel;
import com.quarimex.timetravelman.ui.discussion.peoplelikestatus.PeopleLikeStatusPresenter;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment.DiscussionCommentContract;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment.DiscussionCommentModel;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment.DiscussionCommentPresenter;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail.DiscussionDetailContract;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail.DiscussionDetailModel;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail.DiscussionDetailPresenter;
import com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike.PeopleLikeContract;
import com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike.PeopleLikeModel;
import com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike.PeopleLikePresenter;
import com.quarimex.timetravelman.widget.FirstEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子详情
 */
public class PostingsActivity extends BaseActivity
        implements PeopleLikeContract.View, DiscussionCommentContract.View, DiscussionDetailContract.View,
        PeopleLikeStatusContract.View {
    private PeopleLikeContract.Persenter persenter;
    private PeopleLikeContract.Model model;
    /**
     * True when the user has not liked the post, so the next tap on the heart sends LIKE_ONCE;
     * false sends CANCEL_LIKE. Set from the like-status reply and flipped after each successful
     * toggle.
     */
    private boolean likeMode = false;
    private final static int CANCEL_LIKE = 0;       //取消点赞
    private final static int LIKE_ONCE = 1;         //点赞
    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;
    @BindView(R.id.ci_head_disscusion_image)
    CircleImageView ciHeadDisscusionImage;
    @BindView(R.id.tv_avour_name)
    TextView tvAvourName;
    @BindView(R.id.tv_time_aline)
    TextView tvTimeAline;
    @BindView(R.id.tv_postings_detail)
    TextView tvPostingsDetail;              //帖子内容
    @BindView(R.id.tv_comment_detail)
    TextView tvCommentDetail;               //讨论内容
    @BindView(R.id.tv_watch_one)
    TextView tvWatchOne;                    //浏览人数
    @BindView(R.id.tv_comment_detail_count)
    TextView tvCommentDetailCount;          //评论人数
    @BindView(R.id.tv_people_like_count)
    TextView tvPeopleLikeCount;             //点赞人数
    /**
     * Per-page buffer: each comment reply is cleared into it and then appended to the adapter, so
     * it holds at most one page.
     */
    private List<DiscussionCommentBean.DataBean> mList = new ArrayList<>();
    /**
     * Backing list of the body adapter, replaced wholesale by the blocks parsed from the detail
     * reply's content JSON.
     */
    private List<PostDiscussionBean> postContents = new ArrayList<>();
    /**
     * Backing list of the comment adapter; it grows page by page and is cleared only when a
     * commentUpdate event restarts paging.
     */
    private List<DiscussionCommentBean.DataBean> loadMore = new ArrayList<>();
    @BindView(R.id.recy_posttings_comment)
    RecyclerView recyPosttings;             //评论
    @BindView(R.id.recy_posttings_content)
    RecyclerView recyPosttingsContent;      //帖子内容
    @BindView(R.id.iv_get_zan)
    ImageView ivGetZan;
    @BindView(R.id.tv_return_context)
    TextView tvReturnContext;
    @BindView(R.id.linear_fenge)
    LinearLayout linearFenge;
    private DiscussionCommentAdapter adapter;
    private PostingsContentAdapter postAdapter;
    private PeopleLikeStatusContract.Persenter likeStatusPersenter;       //此用户是否有过点赞
    private PeopleLikeStatusContract.Model likeStatusModel;
    private String channelName, version;
    private int versionCode;
    private String device_type, device_id, userId, token;
    private int post_id;
    private DiscussionCommentContract.Persenter commentPersenter;
    private DiscussionCommentContract.Model commentModel;
    private DiscussionDetailContract.Model detailModel;
    private DiscussionDetailContract.Persenter detailPersenter;
    /**
     * Seeded from the detail reply's like count, then moved by one on each successful like or
     * cancel.
     */
    private int likeCount;
    /**
     * Post title from the detail reply, used as the share title after the 【穿越君】 prefix.
     */
    private String title;
    /**
     * Share link prefix; the post id is appended, so post 42 shares BaseUri followed by 42.
     */
    private String BaseUri = "http://h5.example/post/";
    private String shareContent;            //分享内容
    @BindView(R.id.linear_deatil_share)
    LinearLayout linearDeatilShare;         //分享
    private boolean hasFinsh = false;       //窗口获得焦点后才允许返回键结束页面
    /**
     * Offset of the next comment page: 0, then 20, 40 and so on as load-more fires, reset to 0 on
     * commentUpdate.
     */
    private int START_COMMENT = 0;          //评论的起始
    private int COMMENT_COUNT = 20;         //评论数量
    private Dialog dialog;                  //对话框
    @Override
    public int getLayoutID() {
        return R.layout.activity_postings;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the page exists.
        EventBus.getDefault().register(this);
        // Without the extra the id is 0 and every request asks for post 0.
        post_id = getIntent().getIntExtra("post_id", 0);
        device_type = Build.MODEL;         //手机类型
        // Session values shared by all four request types; a missing key yields an empty string,
        // or 0 for versionCode.
        SharedPreferences sp = getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = sp.getString("device_id", "");
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        version = sp.getString("version", "");
        channelName = sp.getString("channelName", "");
        versionCode = sp.getInt("versionCode", 0);
        model = new PeopleLikeModel();
        persenter = new PeopleLikePresenter(this, model);
        commentModel = new DiscussionCommentModel();
        commentPersenter = new DiscussionCommentPresenter(this, commentModel);
        detailModel = new DiscussionDetailModel();
        detailPersenter = new DiscussionDetailPresenter(this, detailModel);
        likeStatusModel = new PeopleLikeStatusModel();
        likeStatusPersenter = new PeopleLikeStatusPresenter(this, likeStatusModel);
        // Three requests start together: like status sets likeMode and the icon, detail fills the
        // header and body, and the first comment page starts at offset 0. Their replies arrive
        // through the matching onSuccess overloads.
        likeStatusPersenter.getData(post_id, userId, device_id, token, channelName, versionCode, device_type);
        detailPersenter.getData(post_id, userId, device_id, token, channelName, versionCode, device_type);
        commentPersenter.getData(getParams_2(), userId, device_id, token, channelName, versionCode, device_type);
        /*#############评论内容#################*/
        recyPosttings.setLayoutManager(new LinearLayoutManagerWrapper(PostingsActivity.this, LinearLayoutManager.VERTICAL, false));
        //将数据放入adapter中
        adapter = new DiscussionCommentAdapter(R.layout.discussion_comment_layout, loadMore);
        // The adapter wraps loadMore rather than mList, so pages accumulate in loadMore.
        recyPosttings.setAdapter(adapter);
        /*##########帖子内容################*/
        recyPosttingsContent.setLayoutManager(new LinearLayoutManagerWrapper(PostingsActivity.this, LinearLayoutManager.VERTICAL, false));
        postAdapter = new PostingsContentAdapter(R.layout.rv_postings_content_layout, postContents);
        recyPosttingsContent.setAdapter(postAdapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the list moves the offset change and request out of the adapter's
                // load-more callback to a later pass of the UI queue. START_COMMENT is advanced
                // before getParams_2 reads it, so the second page asks for start 20, count 20.
                recyPosttings.post(new Runnable() {
                    @Override
                    public void run() {
                        START_COMMENT += COMMENT_COUNT;
                        commentPersenter.getData(getParams_2(), userId, device_id, token, channelName, versionCode, device_type);
                    }
                });
            }
        });
    }

    //评论的接口的参数
    private HashMap<String, Integer> getParams_2() {
        // Builds the comment query from the current post and paging state; with START_COMMENT 40
        // it gives post_id, start 40, count 20.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("post_id", post_id);
        params.put("start", START_COMMENT);
        params.put("count", COMMENT_COUNT);
        return params;
    }

    //视图的监听事件
    @OnClick({R.id.iv_on_back, R.id.tv_return_context, R.id.iv_get_zan, R.id.linear_deatil_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_on_back:
                onBackPressed();
                break;
            case R.id.tv_return_context:
                // Visitor sessions only get a toast; a signed-in user opens ReplyCommentActivity
                // with the same post_id.
                if (MyApp.visitor_login()) {
                    Toast.makeText(this, "灵猫提示---登陆之后才能发帖噢!", Toast.LENGTH_SHORT).show();
                } else {
                    //点击评论框---弹出评论框回复框
                    Intent intent = new Intent(PostingsActivity.this, ReplyCommentActivity.class);
                    //将post_id穿进入
                    intent.putExtra("post_id", post_id);
                    startActivity(intent);
                }
                break;
            case R.id.iv_get_zan:
                // The request uses likeMode as it stands; likeMode itself changes only in the
                // ConnectedJavaBean reply, so a failed request leaves icon and count as they were.
                if (likeMode) {
                    //点赞
                    persenter.getData(post_id, LIKE_ONCE, userId, device_id, token, channelName, versionCode, device_type);
                } else {
                    persenter.getData(post_id, CANCEL_LIKE, userId, device_id, token, channelName, versionCode, device_type);
                }
                break;
            case R.id.linear_deatil_share:
                // The custom view is set through the window after show(), because an AlertDialog
                // installs its own layout when first shown and would replace content set earlier.
                View view1 = LayoutInflater.from(PostingsActivity.this).inflate(R.layout.dialog_to_share, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                // Transparent window background so only the inflated share layout is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setContentView(view1);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                TextView tv_wxcircle_share = (TextView) view1.findViewById(R.id.tv_wxcircle_share);
                TextView tv_wx_share = (TextView) view1.findViewById(R.id.tv_wx_share);
                TextView tv_qqzone_share = (TextView) view1.findViewById(R.id.tv_qqzone_share);
                TextView tv_wb_share = (TextView) view1.findViewById(R.id.tv_wb_share);
                // All four share options go to one listener that picks the platform by view id.
                tv_wxcircle_share.setOnClickListener(dialogClickListener);
                tv_wx_share.setOnClickListener(dialogClickListener);
                tv_qqzone_share.setOnClickListener(dialogClickListener);
                tv_wb_share.setOnClickListener(dialogClickListener);
                break;
        }
    }

    /*分享到第三方*/
    private void shareToThird(SHARE_MEDIA shareMedia, String title, String title_context, String targetUrl) {
        // Sends title, text, link and the launcher-icon image to the chosen platform; umListener
        // reports the outcome as a toast.
        new ShareAction(this).setPlatform(shareMedia)
                .setCallback(umListener)
                .withTitle(title)
                .withText(title_context)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .share();

    }

    /**
     * Built as a field initializer, so it exists before onCreate runs and serves every share.
     */
    UMImage image = new UMImage(this, R.mipmap.ic_launcher);//分享图标


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //完成回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享对话框的点击监听器
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_wxcircle_share:
                    // Each option shares the same title, text and link and differs only in
                    // platform; the dialog is dismissed right after the share starts.
                    shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, "【穿越君】" + title, shareContent, BaseUri + post_id);
                    dialog.dismiss();
                    break;
                case R.id.tv_wx_share:
                    shareToThird(SHARE_MEDIA.WEIXIN, "【穿越君】" + title, shareContent, BaseUri + post_id);
                    dialog.dismiss();
                    break;
                case R.id.tv_qqzone_share:
                    shareToThird(SHARE_MEDIA.QZONE, "【穿越君】" + title, shareContent, BaseUri + post_id);
                    dialog.dismiss();
                    break;
                case R.id.tv_wb_share:
                    shareToThird(SHARE_MEDIA.SINA, "【穿越君】" + title, shareContent, BaseUri + post_id);
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onSuccess(ConnectedJavaBean bean) {
        // likeCount follows each like and cancel, so a post liked before opening shows one less
        // after a cancel. With likeCount 5, a like shows 6 and a cancel shows 5 again.
        if (bean.getResult() == 0) {
            likeCount += likeMode ? 1 : -1;
            String nowCounts = likeCount + "";
            // After a like the icon turns solid and likeMode becomes false so the next tap
            // cancels; after a cancel the reverse. A non-zero result changes nothing.
            if (likeMode) {
                //未点赞,现在点赞成功
                ivGetZan.setImageResource(R.mipmap.zan_done);
                tvPeopleLikeCount.setText(nowCounts);
                likeMode = false;
            } else {
                ivGetZan.setImageResource(R.mipmap.no_zan);
                tvPeopleLikeCount.setText(nowCounts);
                likeMode = true;
            }
        }
    }

    //讨论评论接口
    @Override
    public void onSuccess(DiscussionCommentBean bean) {
        if (bean.getResult() == 0) {
            // mList is cleared, filled with this page and appended to loadMore through addData, so
            // earlier pages stay in the list.
            mList.clear();
            // An empty page leaves the divider and comment list with whatever visibility they
            // already have.
            if (bean.getData().size() == 0) {
                //第一次就没有评论内容
            } else {
                try {
                    linearFenge.setVisibility(View.VISIBLE);
                    recyPosttings.setVisibility(View.VISIBLE);
                } catch (NullPointerException e) {
                    Log.i("TAG", "NullPointerException: " + e);
                }
                mList.addAll(bean.getData());
                adapter.addData(mList);
                adapter.notifyDataSetChanged();
            }
            // A page shorter than COMMENT_COUNT marks the end: 7 comments, or 0, ends load-more,
            // while a full page of 20 lets the next scroll fetch the offset plus 20.
            if (mList.size() < COMMENT_COUNT) {
                adapter.loadComplete();
            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Once set, hasFinsh stays true; onKeyDown ignores back until this first focus.
        if (hasFocus) {
            hasFinsh = true;
        }
    }

    //帖子内容的接口
    @Override
    public void onSuccess(DiscussionDetailBean bean) {
        if (bean.getResult() == 0) {
            // A missing data object stops here, leaving header, time and body untouched.
            if (bean.getData() == null) {
                //服务器端返回数据异常错误
                return;
            } else {
                // A null view or field here skips the remaining header lines and is only logged;
                // the time and body steps still run.
                try {
                    // Seeded here so the like reply can add to or subtract from the server's
                    // figure.
                    likeCount = bean.getData().getLikeCount();
                    tvCommentDetail.setText(bean.getData().getTitle() + "");
                    tvWatchOne.setText(bean.getData().getViewCount() + "");
                    tvCommentDetailCount.setText(bean.getData().getCommentCount() + "");
                    tvPeopleLikeCount.setText(bean.getData().getLikeCount() + "");
                    tvAvourName.setText(bean.getData().getUserName());
                    Glide.with(this)
                            .load(bean.getData().getUserAvatar())
                            .placeholder(R.mipmap.head_image)
                            .dontAnimate()
                            .into(ciHeadDisscusionImage);
                } catch (NullPointerException e) {
                    Log.i("TAG", "NullPointerException: " + e);
                }
                //分享得到的数据
                title = bean.getData().getTitle();
                // createTime is in seconds; times formats it and parse turns it back into a Date
                // to compare with now.
                int commentTime = bean.getData().getCreateTime();
                String times = times(commentTime+"");                 //首先计算时间
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date endDate = new Date(System.currentTimeMillis());
                try {
                    Date parse1 = df.parse(times);
                    long diff = endDate.getTime() - parse1.getTime();
                    // diff is split into whole days, hours and minutes. With 90,000,000 ms: days
                    // 1, the remaining 3,600,000 gives hours 1, minute 0, shown as 1天前. With
                    // 5,400,000 ms: days 0, hours 1, minute 30, shown as 1小时前.
                    long days = diff / (24 * 60 * 60 * 1000);
                    long hours = (diff - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    long minute = (diff - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);

                    // Only the largest non-zero unit is shown; under a minute shows 0分前.
                    if (days != 0) {
                        tvTimeAline.setText(days + "天前");
                    } else if (hours != 0) {
                        tvTimeAline.setText(hours + "小时前");
                    } else {
                        tvTimeAline.setText(minute + "分前");
                    }

                } catch (Exception e) {

                }
            }
            //获取帖子内容
            String content = bean.getData().getContent();
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List element type that erasure would
            // drop, so Gson builds PostDiscussionBean objects.
            Type type = new TypeToken<List<PostDiscussionBean>>() {
            }.getType();
            try {
                // Malformed JSON lands in the catch below, and postContents keeps its previous content.
                List<PostDiscussionBean> contents = gson.fromJson(content, type);
                // A null content gives a null list from Gson; addAll then throws and the same
                // toast appears.
                postContents.clear();
                postContents.addAll(contents);
                postAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(this, "当前帖子出现问题,,,", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //点赞状态监测的接口
    @Override
    public void onSuccess(ReturnLikeStatusBean bean) {
        if (bean.getResult() == 0) {
            try {
                // 0 means this user has not liked the post: hollow icon and likeMode true; any
                // other value means liked: solid icon and likeMode false.
                if (bean.getData() == 0) {
                    //此帖子还没有点赞
                    ivGetZan.setImageResource(R.mipmap.no_zan);
                    likeMode = true;
                } else {
                    //此用户已点赞---此时应该是实心
                    ivGetZan.setImageResource(R.mipmap.zan_done);
                    likeMode = false;
                }
            } catch (NullPointerException e) {
                Log.i("TAG", "onSuccess: " + e);
            }
        }
    }

    @Override
    public void onFild(String msg) {
        // Every failure shows the same network toast; the text in msg is not shown.
        Toast.makeText(PostingsActivity.this, "网络不好,请重新再试", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Resets paging so the first page starts a fresh list, and reloads detail so the counts
        // follow the new comment.
        if (event.getMsg().equals("commentUpdate")) {
            //点击了评论--立马接受评论信息 实现刷新
            loadMore.clear();
            START_COMMENT = 0;
            adapter.openLoadMore(0);
            commentPersenter.getData(getParams_2(), userId, device_id, token, channelName, versionCode, device_type);
            detailPersenter.getData(post_id, userId, device_id, token, channelName, versionCode, device_type);
        }
    }

    //获取时间参数
    String times(String time) {
        // Formats with the default time zone, the same one the parse in the detail reply uses, so
        // the round trip keeps the instant.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");      //返回的长时间的形式
        Long.valueOf(time);
        int i = Integer.parseInt(time);

        // The long literal 1000l makes the product a long; as int, 1,500,000,000 * 1000 would
        // overflow.
        return sdr.format(new Date(i * 1000l));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate.
        EventBus.getDefault().unregister(this);
        setContentView(R.layout.view_null);
        // Glide's pauseRequests must run on the main thread, hence the check.
        if (Util.isOnMainThread()) {
            Glide.with(getApplicationContext()).pauseRequests();
        }
    }

    //窗口获得焦点之前屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed by returning false until the window first gains focus; after that
            // it finishes the activity before passing the key on.
            if (!hasFinsh) {
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*分享到第三方的回调*/
    private UMShareListener umListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PostingsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PostingsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PostingsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
