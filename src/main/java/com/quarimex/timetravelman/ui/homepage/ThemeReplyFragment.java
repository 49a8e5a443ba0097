/*
 * Lists replies to the user's posts and marks them as read. It reads session values from the
 * "Cookie" preferences and builds one presenter for the list and one for read requests. It then
 * asks for the list with the fixed values 0 and 20. A row tap or the "view" child opens
 * DiscussionDeatilActivity for the post and sends a read request with the post id; the "delete"
 * child sends only the read request. A read reply with result 0 posts a "ThemeMsgRead" event and
 * reloads the list with the same values.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.homepageadapter.MsgPostListAdapter;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListContract;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListModel;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListPresenter;
import com.quarimex.timetravelman.ui.homepage.msgpostread.MsgPostReadContract;
import com.quarimex.timetravelman.ui.homepage.msgpostread.MsgPostReadModel;
import com.quarimex.timetravelman.ui.homepage.msgpostread.MsgPostReadPresenter;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 帖子回复列表
 */
public class ThemeReplyFragment extends Fragment implements MsgPostListContract.View, MsgPostReadContract.View {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.rv_theme_reply)
    RecyclerView rvThemeReply;
    private MsgPostListAdapter adapter;
    /**
     * The adapter holds this same instance, so onSuccess replaces its contents in place.
     */
    private List<MsgPostList.DataBean> mList = new ArrayList<>();
    private MsgPostListContract.Model model;
    private MsgPostListContract.Persenter persenter;
    /**
     * Session values reused by every request here; a missing preference entry becomes an empty
     * string.
     */
    private String userId, device_id, token, channelName, device_type;
    private int versionCode;
    private MsgPostReadContract.Model readModel;
    private MsgPostReadContract.Persenter readPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme_reply, container, false);
        ButterKnife.bind(this, view);
        //获取设备型号
        device_type = Build.MODEL;
        //从sp中读取信息
        SharedPreferences sp = getContext().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = sp.getString("device_id", "");
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        channelName = sp.getString("channelName", "");
        // Defaults to 0 when the preference was never written.
        versionCode = sp.getInt("versionCode", 0);
        //初始化模块
        model = new MsgPostListModel();
        // Both presenters get this fragment as their view; their replies are told apart by the
        // onSuccess overload that receives them.
        persenter = new MsgPostListPresenter(this, model);
        readModel = new MsgPostReadModel();
        readPresenter = new MsgPostReadPresenter(this, readModel);
        // Always the same fixed arguments 0 and 20, here and on every reload, so the list shows
        // what that single request returns.
        persenter.getData(0, 20, userId, device_id, token, channelName, versionCode, device_type);

        rvThemeReply.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Rows reuse the system-message row layout, which supplies the tv_view_theme and
        // tv_delete_item ids handled below.
        adapter = new MsgPostListAdapter(R.layout.rv_system_message_layout, mList);
        rvThemeReply.setAdapter(adapter);

        // Row tap: position i is used directly as an index into mList.
        rvThemeReply.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //跳转到帖子详情
                Intent intent = new Intent(getContext(), DiscussionDeatilActivity.class);
                // The extra holds a label, a comma and the post URL in one string; for example, a
                // URL "p/7" becomes "帖子详情,p/7".
                intent.putExtra("url", "帖子详情," + mList.get(i).getUrl());
                startActivity(intent);

                //更新列表
                readPresenter.getData(mList.get(i).getPostId(), userId, device_id, token, channelName, versionCode, device_type);
            }
        });
        rvThemeReply.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Dispatches by the id of the tapped child; other ids do nothing.
                switch (view.getId()){
                    case R.id.tv_view_theme:
                        //跳转到帖子详情
                        Intent intent = new Intent(getContext(), DiscussionDeatilActivity.class);
                        intent.putExtra("url", "帖子详情," + mList.get(i).getUrl());
                        startActivity(intent);

                        //更新列表
                        readPresenter.getData(mList.get(i).getPostId(), userId, device_id, token, channelName, versionCode, device_type);
                        break;
                    // Only marks the post as read, using its post id, without opening it; the rows
                    // change after the reload that follows a successful reply.
                    case R.id.tv_delete_item:
                        //更新列表
                        readPresenter.getData(mList.get(i).getPostId(), userId, device_id, token, channelName, versionCode, device_type);
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onSuccess(MsgPostList list) {
        // Only result 0 counts as success; any other result leaves the rows unchanged.
        if (list.getResult() == 0) {
            mList.clear();
            mList.addAll(list.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(ConnectedJavaBean connectedJavaBean) {
        // On result 0, the "ThemeMsgRead" event is posted for subscribers, and the list is fetched
        // again with the same values 0 and 20.
        if (connectedJavaBean.getResult() == 0) {
            //成功阅读
            EventBus.getDefault().post(new FirstEvent("ThemeMsgRead"));
            persenter.getData(0, 20, userId, device_id, token, channelName, versionCode, device_type);
        }
    }

    /**
     * Failures from both presenters end here with no action, so the list keeps its last contents.
     */
    @Override
    public void onFild(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the "ThemeReply" analytics page; onPause ends it under the same name, so each
        // start is paired with one end.
        MobclickAgent.onPageStart("ThemeReply"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ThemeReply"); // 保证 onPageEnd 在onPause
    }
}
