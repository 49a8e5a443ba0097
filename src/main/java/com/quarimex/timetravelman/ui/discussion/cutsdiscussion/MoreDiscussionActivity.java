/*
 * Lists discussion posts of type 0 for one tag, taking the tag's id and title from the starting
 * Intent as "tag_id" and "name". onCreate reads the user and device values from the "Cookie"
 * preferences, asks the list presenter for the posts and sets up an adapter on mList. The
 * presenter then calls onSuccess, which appends the rows to mList and makes a tapped row open
 * PostingsActivity. Only one request is made per onCreate, with no paging or refresh afterwards.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.discussionadapter.GameDiscussionAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListContract;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListModel;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreDiscussionActivity extends BaseActivity implements GameDiscussionListContract.View {

    private String userId;
    private String device_id;
    private String token;
    private int versionCode;
    private String channelName;
    private String device_type;
    private static final int TYPEMODE = 0;
    @BindView(R.id.recy_tag_detail)
    RecyclerView recyTagDetail;
    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;
    @BindView(R.id.title_post_dis)
    TextView titlePostDis;
    private int tag_id;

    private GameDiscussionListContract.Model gameModel;
    private GameDiscussionListContract.Persenter gamePersenter;

    private List<GameDiscussionListBean.DataBean> mList;
    private GameDiscussionAdapter gameAdapter;

    /**
     * Layout resource for this screen, supplied to BaseActivity through this override.
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_more_discussion;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        device_type = Build.MODEL;
        Intent intent = getIntent();
        // Without the extra, tag_id is 0 and the request asks for tag 0.
        tag_id = intent.getIntExtra("tag_id", 0);
        SharedPreferences preferences = getSharedPreferences("Cookie", MODE_PRIVATE);//读取本地保存的设备与登录信息
        device_id = preferences.getString("device_id", "");
        userId = preferences.getString("userId", "");
        token = preferences.getString("token", "");
        channelName = preferences.getString("channelName", "");
        versionCode = preferences.getInt("versionCode", 0);

        //请求TAG标题
        String titleNmae = intent.getStringExtra("name");
        //请求数据
        gameModel = new GameDiscussionListModel();
        gamePersenter = new GameDiscussionListPresenter(this, gameModel);

        mList = new ArrayList<>();//讨论贴列表

        gamePersenter.getData(getParams_2(), userId, device_id, token, channelName, versionCode, device_type);
        // The adapter is given mList, the list onSuccess fills and the click handler reads.
        gameAdapter = new GameDiscussionAdapter(R.layout.recy_discussion_item, mList);
        recyTagDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyTagDetail.setAdapter(gameAdapter);
        //填写TAG名称
        titlePostDis.setText(titleNmae);
    }

    /**
     * Tag query: type 0 plus the tag id, for example type=0, tag=12 for a tag id of 12.
     */
    private HashMap<String, Integer> getParams_2() {
        HashMap<String, Integer> types = new HashMap<>();
        types.put("type", TYPEMODE);
        types.put("tag", tag_id);
        return types;
    }


    @Override
    public void onSuccess(GameDiscussionListBean list) {
        // Rows are appended rather than replaced; a non-zero result changes nothing.
        if (list.getResult() == 0) {
            mList.addAll(list.getData());
            gameAdapter.notifyDataSetChanged();

            //进入讨论详情
            recyTagDetail.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(MoreDiscussionActivity.this, PostingsActivity.class);
                    // The tapped position indexes mList to find the post id sent as "post_id".
                    intent.putExtra("post_id", mList.get(i).getId());
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    public void onFild(String msg) {

    }

    /**
     * Bound to the back icon through MoreDiscussionActivity_ViewBinding; a tap acts like the
     * system back key.
     */
    @OnClick(R.id.iv_on_back)
    public void onClick() {
        onBackPressed();
    }
}
