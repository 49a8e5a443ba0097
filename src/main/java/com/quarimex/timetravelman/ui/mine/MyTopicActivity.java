/*
 * Lists the user's own topics and lets each be opened or deleted. OwnTopicPresenter's reply fills
 * mList, which OwnTopicAdapter shows. Tapping a row opens DiscussionDeatilActivity, and tapping
 * its delete icon asks for confirmation before DiscussionRemovePresenter is called. A successful
 * delete sends the list request again, so the screen refreshes by reloading rather than by
 * removing the row locally.
 */
package com.quarimex.timetravelman.ui.mine;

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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.OwnTopicAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.minebean.OwnTopicBean;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemoveContract;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemoveModel;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemovePresenter;
import com.quarimex.timetravelman.ui.mine.owntopic.OwnTopicContract;
import com.quarimex.timetravelman.ui.mine.owntopic.OwnTopicModel;
import com.quarimex.timetravelman.ui.mine.owntopic.OwnTopicPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends BaseActivity implements OwnTopicContract.View, DiscussionRemoveContract.View {

    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;
    @BindView(R.id.recy_own_topic)
    RecyclerView recyOwnTopic;
    private String device_id;
    private String userId;
    private String token;
    private OwnTopicContract.Persenter persenter;
    private OwnTopicContract.Model model;
    private OwnTopicAdapter adapter;
    /**
     * The list handed to the adapter; it is refilled in place and never reassigned, so
     * notifyDataSetChanged shows each reload.
     */
    private List<OwnTopicBean.DataBean> mList = new ArrayList<>();
    private String version;
    private String channelName;
    private int versionCode;
    private DiscussionRemoveContract.Model delModel;
    private DiscussionRemoveContract.Persenter delPersenter;
    private String device_type;

    /**
     * The layout for BaseActivity; recyOwnTopic is used right after super.onCreate, so the views
     * must be bound by then.
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_my_topic;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_type = Build.MODEL;
        model = new OwnTopicModel();
        persenter = new OwnTopicPresenter(this, model);
        delModel = new DiscussionRemoveModel();
        delPersenter = new DiscussionRemovePresenter(this, delModel);
        // Session values; each is an empty string, or 0 for versionCode, when its key is missing.
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        version = sharedPreferences.getString("version", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);
        // The same arguments are sent again after each successful delete.
        persenter.getData(0, 20, userId, device_id, token,channelName, versionCode, device_type);
        adapter = new OwnTopicAdapter(R.layout.recy_discussion_comment, mList);
        recyOwnTopic.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyOwnTopic.setAdapter(adapter);
        // Row taps open the detail page, with a title and the row's address joined by a comma in
        // one extra.
        recyOwnTopic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳到帖子详情界面
                Intent intent = new Intent(MyTopicActivity.this, DiscussionDeatilActivity.class);
                intent.putExtra("url", "帖子详情" + "," + mList.get(position).getUrl());
                startActivity(intent);
            }
        });
        // Fires for taps on child views of a row; only the delete icon is handled.
        recyOwnTopic.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
                if (view.getId() == R.id.iv_delete_discussion) {
                    //弹出Dialog是否删除
                    View inflate = LayoutInflater.from(MyTopicActivity.this).inflate(R.layout.dialog_remove_comment, null);
                    final Dialog dialog = new AlertDialog.Builder(MyTopicActivity.this).create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setContentView(inflate);
                    dialog.setCancelable(false);
                    // Neither the back key nor an outside touch closes the dialog, so it ends only
                    // through one of its two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    TextView btn_assign = (TextView) inflate.findViewById(R.id.btn_assign_remove);
                    TextView btn_canle = (TextView) inflate.findViewById(R.id.btn_canle_remove);
                    btn_assign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position i was captured when the icon was tapped; the id is read on
                            // confirm, from whatever mList holds at that position then.
                            Log.i(SimpleClickListener.TAG, "onClick: " + mList.get(i).getId());
                            delPersenter.getData(mList.get(i).getId(), userId, device_id, token, channelName, versionCode, device_type);
                            dialog.dismiss();
                        }
                    });
                    btn_canle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            }
        });
    }

    @OnClick(R.id.image_back_stack)
    public void onClick() {
        // The back arrow behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onSuccess(OwnTopicBean list) {
        // Result 0 is success; then the whole list is replaced, and any other result keeps the
        // rows already shown.
        if (list.getResult() == 0) {
            mList.clear();
            mList.addAll(list.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(ConnectedJavaBean list) {
        // After a successful delete the list is requested again; the deleted row disappears only
        // when that reply arrives.
        if (list.getResult() == 0) {
            persenter.getData(0, 20, userId, device_id, token,channelName, versionCode, device_type);
        }
    }

    @Override
    public void onFild(String msg) {

    }
}
