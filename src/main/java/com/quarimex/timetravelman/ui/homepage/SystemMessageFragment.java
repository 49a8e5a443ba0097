/*
 * Shows the signed-in user's system messages in a vertical list and marks them as read. On view
 * creation it reads session values from the "Cookie" preferences, asks the list presenter for
 * messages and wires row and child taps. A tap opens the message URL in WebViewShowActivity and
 * sends a read request through a second presenter. When that request reports result 0, an EventBus
 * event is posted and the whole list is fetched again. Both presenters report back to this
 * fragment through the two onSuccess overloads.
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
import com.quarimex.timetravelman.adapter.homepageadapter.MsgSysListAdapter;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListContract;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListModel;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListPresenter;
import com.quarimex.timetravelman.ui.homepage.msgsysread.MsgSysReadContract;
import com.quarimex.timetravelman.ui.homepage.msgsysread.MsgSysReadModel;
import com.quarimex.timetravelman.ui.homepage.msgsysread.MsgSysReadPresenter;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 系统消息列表
 */
public class SystemMessageFragment extends Fragment implements MsgSysListContract.View, MsgSysReadContract.View {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.rv_system_message)
    RecyclerView rvSystemMessage;
    private MsgSysListAdapter adapter;
    /**
     * The adapter holds this same instance, so onSuccess changes its contents in place and never
     * assigns a new list.
     */
    private List<MsgSysList.DataBean> mList = new ArrayList<>();
    private MsgSysListContract.Model model;
    private MsgSysListContract.Persenter persenter;
    /**
     * Session values reused by every request here; a missing preference entry becomes an empty
     * string.
     */
    private String userId, device_id, token, channelName, device_type;
    private int versionCode;
    private MsgSysReadContract.Model sysReadModel;
    private MsgSysReadContract.Persenter sysReadPersenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_message, container, false);
        ButterKnife.bind(this, view);
        //获取设备型号
        device_type = android.os.Build.MODEL;
        //从sp中读取信息
        SharedPreferences sp = getContext().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = sp.getString("device_id", "");
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        channelName = sp.getString("channelName", "");
        // Defaults to 0 when the preference was never written.
        versionCode = sp.getInt("versionCode", 0);
        //初始化模块
        model = new MsgSysListModel();
        // The presenter gets this fragment as its view, so results come back through
        // onSuccess(MsgSysList) or onFild.
        persenter = new MsgSysListPresenter(this, model);
        // Initial load of the list; the same call runs again after every successful read.
        persenter.getData(userId, device_id, token, channelName, versionCode, device_type);

        sysReadModel = new MsgSysReadModel();
        // A separate presenter for the read request, whose reply arrives through
        // onSuccess(ConnectedJavaBean).
        sysReadPersenter = new MsgSysReadPresenter(this, sysReadModel);

        rvSystemMessage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MsgSysListAdapter(R.layout.rv_system_message_layout, mList);
        rvSystemMessage.setAdapter(adapter);

        // Row tap: position i is used directly as an index into mList to get the URL and message
        // id.
        rvSystemMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //跳转
                Intent intent = new Intent(getContext(), WebViewShowActivity.class);
                intent.putExtra("web_url", mList.get(i).getUrl());
                startActivity(intent);
                // Replaces the default transition with a fade; it is called right after
                // startActivity so that it applies to that launch.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                //更新列表
                sysReadPersenter.getData(mList.get(i).getId(), userId, device_id, token, channelName, versionCode, device_type);
            }
        });
        // Taps on views inside a row are dispatched by the tapped view's id; ids not listed below
        // are ignored.
        rvSystemMessage.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_view_theme:
                        //跳转
                        Intent intent = new Intent(getContext(), WebViewShowActivity.class);
                        intent.putExtra("web_url", mList.get(i).getUrl());
                        startActivity(intent);
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        //更新列表
                        sysReadPersenter.getData(mList.get(i).getId(), userId, device_id, token, channelName, versionCode, device_type);
                        break;
                    // Only sends the read request for that message, without opening any page; the
                    // reload after a successful reply refreshes the rows.
                    case R.id.tv_delete_item:
                        //更新列表
                        sysReadPersenter.getData(mList.get(i).getId(), userId, device_id, token, channelName, versionCode, device_type);
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onSuccess(MsgSysList list) {
        // Only result 0 counts as success; any other result leaves the current rows as they are.
        if (list.getResult() == 0) {
            // Clearing and refilling keeps the adapter's list reference valid, and
            // notifyDataSetChanged then redraws every row.
            mList.clear();
            mList.addAll(list.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(ConnectedJavaBean connectedJavaBean) {
        // On result 0, the "SysMsgRead" event tells subscribers that a message was read, and the
        // list is requested again to match the server.
        if (connectedJavaBean.getResult() == 0) {
            //成功阅读
            EventBus.getDefault().post(new FirstEvent("SysMsgRead"));
            persenter.getData(userId, device_id, token, channelName, versionCode, device_type);

        }
    }

    /**
     * Failures from either presenter end here with no action, so the list keeps its last contents.
     */
    @Override
    public void onFild(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the "SystemMessage" analytics page; onPause ends it under the same name.
        MobclickAgent.onPageStart("SystemMessage"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ending the page in onPause pairs every start from onResume with one end.
        MobclickAgent.onPageEnd("SystemMessage"); // 保证 onPageEnd 在onPause
    }
}
