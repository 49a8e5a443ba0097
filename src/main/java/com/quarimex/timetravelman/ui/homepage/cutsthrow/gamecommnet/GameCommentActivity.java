/*
 * Shows a game's comments in pages of 20 and opens a screen for posting a new one. Session values
 * come from the "Cookie" preferences and go, with a game_id/start/count query, to the presenter,
 * which calls the model, which calls GameCommentUtils; answers return through onSuccess or onFild.
 * Each answered page is appended to xList, the list the CommentAdapter shows through a wrapping
 * adapter. Pull-to-refresh, the "update" event and scrolling to the last row all issue requests,
 * and each first-page reload resets MORE_COMMENT to 0 and clears xList first.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.CommentAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.LinearLayoutManagerWrapper;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RefreshViewEg;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.tips.DefaultTipsHelper;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.tips.TipsHelper;
import com.quarimex.timetravelman.widget.FirstEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//
//
//    评论列表展示页面
//
//

public class GameCommentActivity extends BaseActivity implements GameCommentContract.View {

    @BindView(R.id.recy_comment_lun)
    RecyclerView recyCommentLun;
    @BindView(R.id.ll_layout_comment)
    LinearLayout llLayoutComment;
    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;
    @BindView(R.id.recycler_refresh_layout)
    RecyclerRefreshLayout recyclerRefreshLayout;
    @BindView(R.id.ci_comment_image)
    CircleImageView ciCommentImage;

    /**
     * Session and device values, read once in onCreate and passed unchanged with every list
     * request; a missing preference gives an empty string, or 0 for versionCode.
     */
    private int versionCode;
    private String channelName;
    private String device_type;
    private String device_id;
    private String userId;
    private String token;
    /**
     * Game whose comments are listed, taken from the "game_id" extra; 0 when the extra is absent.
     */
    private int game_id;
    private String avatar;
    private CommentAdapter adapter;
    private HeaderViewRecyclerAdapter mHeaderAdapter;
    /**
     * Holds only the page from the latest answer; onSuccess refills it and copies it into xList.
     */
    private List<CommentListBean.DataBean> mList = new ArrayList<>();
    /**
     * The list backing the adapter: pages are appended here, and it is cleared before any
     * first-page reload so the list restarts from the top.
     */
    private List<CommentListBean.DataBean> xList = new ArrayList<>();
    private List<CommentListBean.DataBean> zList = new ArrayList<>();
    /**
     * Total comment count reported by the latest answer; no further page is scheduled once the
     * adapter holds this many rows.
     */
    private int totalCount;
    private static final int COMMENT_COUNT=20;
    private static final int START_COMMENT=0;
    /**
     * Start offset of the latest next-page request; it advances by COMMENT_COUNT per page, so the
     * second page asks start 20 and the third start 40.
     */
    private int MORE_COMMENT=0;
    /**
     * True from the moment a next page is scheduled until its answer (or failure) arrives, so
     * further scroll callbacks schedule no second one.
     */
    private boolean loadingMore;
    private Handler handler = new Handler();
    private GameCommentContract.Model model;
    private GameCommentContract.Persenter persenter;
    /**
     * Pull-to-refresh work, run 1 s after the gesture: it empties the shown list, asks again for
     * the first page and ends the spinner without waiting for the answer.
     */
    private Runnable runnable =new Runnable() {
        @Override
        public void run() {
            xList.clear();
            persenter.getData(getFirstPageParams(),userId,device_id,token,channelName,versionCode,device_type);
            recyclerRefreshLayout.setRefreshing(false);
        }
    };
    private AutoLoadEventDetector mAutoLoad = new AutoLoadEventDetector();
    private TipsHelper mTipsHelper;

    @Override
    public int getLayoutID() {
        return R.layout.activity_game_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the "update" event from the post
        // screen reloads this list for as long as the activity exists.
        EventBus.getDefault().register(this);
        device_type = Build.MODEL;
        game_id = getIntent().getIntExtra("game_id", 0);
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        avatar = sharedPreferences.getString("avatar", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);
        Glide.with(this).load(avatar).placeholder(R.mipmap.head_image).error(R.mipmap.head_image).dontAnimate().into(ciCommentImage);
        model = new GameCommentModel();
        persenter = new GameCommentPresenter(this,model);
        // First request: start 0, count 20 for this game.
        persenter.getData(getFirstPageParams(),userId,device_id,token,channelName,versionCode,device_type);
        LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(this,
                RecyclerView.VERTICAL, false);
        recyCommentLun.setLayoutManager(llm);
        // The adapter is given xList itself, so appending to xList and calling
        // notifyDataSetChanged is how new rows appear.
        adapter = new CommentAdapter(R.layout.list_item_comment, xList);
        mTipsHelper=createTipsHelper();
        // The RecyclerView gets the wrapper, not the comment adapter directly.
        mHeaderAdapter = new HeaderViewRecyclerAdapter(adapter);
        recyCommentLun.setAdapter(mHeaderAdapter);
        mHeaderAdapter.adjustSpanSize(recyCommentLun);
        recyclerRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the paging offset so that after the refresh the next page is asked from
                // start 20 again.
                MORE_COMMENT=0;
                handler.postDelayed(runnable, 1000);
            }
        });
        recyclerRefreshLayout.setRefreshView(new RefreshViewEg(this),
                new LinearLayout.LayoutParams(200,200));
        recyCommentLun.addOnScrollListener(mAutoLoad);
    }

    /**
     * 自动加载
     */
    public class AutoLoadEventDetector extends RecyclerView.OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // This runs on every scroll callback. The more-tip is hidden while fewer than one page
            // is loaded. When the last attached child is the last comment, count does not reach
            // totalCount and no next page is under way, the next page is scheduled after 1.5 s.
            RecyclerView.LayoutManager layoutManager =recyclerView.getLayoutManager();
            int count=adapter.getData().size();
            if(count<COMMENT_COUNT)
            {
                mTipsHelper.hideHasMore();
            }
            if (layoutManager.getChildCount() > 0) {
                // Check if the last view is visible
                View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                int lastPosition = ((RecyclerView.LayoutParams) lastChild.getLayoutParams()).getViewAdapterPosition();
                // Example with totalCount 45: at 20 rows, reaching position 19 schedules start 20;
                // at 40 rows, position 39 schedules start 40; at 45 rows count equals totalCount
                // and nothing more is asked.
                if (lastPosition == count - 1&&count<totalCount&&!loadingMore) {
                    // Set before posting so the many scroll callbacks during the 1.5 s delay
                    // cannot schedule a second request; onSuccess and onFild clear it.
                    loadingMore = true;
                    mTipsHelper.showHasMore();
                    adapter.notifyDataSetChanged();
                    recyCommentLun.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The offset advances inside the delayed task, just before
                            // getMoreParams reads it.
                            MORE_COMMENT=MORE_COMMENT+COMMENT_COUNT;
                            mTipsHelper.hideHasMore();
                            persenter.getData(getMoreParams(),userId,device_id,token,channelName,versionCode,device_type);
                            adapter.notifyDataSetChanged();
                        }
                    }, 1500);

                }
            }
        }
    }

    /**
     * 自定义加载视图
     */
    public TipsHelper createTipsHelper() {
        return new DefaultTipsHelper(GameCommentActivity.this);
    }

    public HeaderViewRecyclerAdapter getHeaderAdapter() {
        return mHeaderAdapter;
    }


    /**
     * First-page query: start 0 and one page of COMMENT_COUNT for the current game.
     */
    private HashMap<String,Integer> getFirstPageParams() {
        HashMap<String,Integer> params = new HashMap<>();
        params.put("game_id",game_id);
        params.put("start",START_COMMENT);
        params.put("count",COMMENT_COUNT);
        return params;
    }
    /**
     * Next-page query with start = MORE_COMMENT and one page of COMMENT_COUNT, for example start 20
     * and count 20.
     */
    private HashMap<String,Integer> getMoreParams(){
        HashMap<String,Integer> params = new HashMap<>();
        params.put("game_id",game_id);
        params.put("start",MORE_COMMENT);
        params.put("count",COMMENT_COUNT);
        return params;
    }

    public void refresh() {

    }


    @Override
    public void onSuccess(CommentListBean list) {

        // Every answer, first or next page, is appended to xList; callers wanting a fresh list
        // clear xList before asking.
        totalCount=list.getCount();
        // Clearing the flag lets the next scroll to the bottom fetch another page.
        loadingMore = false;
        mList.clear();
        mList.addAll(list.getData());
        xList.addAll(mList);
        adapter.notifyDataSetChanged();
        // The user id goes to the adapter only when one is stored; Integer.parseInt throws if the
        // stored text is not a number.
        if(!userId.equals("")) {
            int id = Integer.parseInt(userId);
            adapter.setUid(id, this, device_id, token, game_id);
        }
    }

    @Override
    public void onFild(String msg) {
        // Failure also clears the flag, so a later scroll to the bottom can schedule another
        // request.
        loadingMore = false;
        Toast.makeText(this, "网络状态不佳,请稍后再试....", Toast.LENGTH_SHORT).show();
    }



    @OnClick({R.id.ll_layout_comment, R.id.image_back_stack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_layout_comment:
                // When MyApp.visitor_login() returns true the user only sees a toast; otherwise
                // the post screen opens with the same game_id.
                if (MyApp.visitor_login()) {
                    Toast.makeText(this, "灵猫提示---登陆之后才能评论噢!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, PostCommentActivity.class);
                    intent.putExtra("game_id", game_id);
                    startActivity(intent);
                }
                break;
            case R.id.image_back_stack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending refresh so the runnable cannot run after the activity is destroyed.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Only "update" reloads, with the same reset as pull-to-refresh but no delay;
        // PostCommentActivity posts it after a comment is accepted.
        if ("update".equals(event.getMsg())) {
            MORE_COMMENT=0;
            xList.clear();
            persenter.getData(getFirstPageParams(),userId,device_id,token,  channelName,  versionCode,  device_type);
        }
    }

    public RecyclerRefreshLayout getRecyclerRefreshLayout() {
        return recyclerRefreshLayout;
    }

    public RecyclerView getmRecyclerView() {
        return recyCommentLun;
    }
}
