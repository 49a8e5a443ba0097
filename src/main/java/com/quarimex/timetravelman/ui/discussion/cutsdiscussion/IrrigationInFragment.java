/*
 * Shows a paged list of discussion posts of type 1, opens a post when a row is tapped, and lets
 * the user delete a post after confirming in a dialog. The list presenter fetches pages and calls
 * onSuccess(GameDiscussionListBean), which appends each page to loadList, the list the adapter
 * displays. The remove presenter calls onSuccess(ConnectedJavaBean) after a delete. START_COMMENT
 * is the paging offset shared by the load-more listener, the delete callback and the EventBus
 * handler. Each of the three reloads (view creation, a successful delete, an "inupdate" event)
 * clears loadList and resets the offset to 0 before asking for the first page again.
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
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.discussionadapter.GameDiscussionAdapter;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemoveContract;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemoveModel;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemovePresenter;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListContract;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListModel;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListPresenter;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IrrigationInFragment extends Fragment implements GameDiscussionListContract.View, DiscussionRemoveContract.View {


    /**
     * Read from the "Cookie" preferences in onCreateView and passed with every request; a missing
     * entry becomes an empty string or 0 and is sent as it is.
     */
    private int versionCode;
    private String userId;
    private String token;
    private String channelName;
    private String device_id;
    private String device_type;
    /**
     * Discussion type sent as "type" in every list request made by this screen.
     */
    private static final int TYPEMODE = 1;
    @BindView(R.id.recy_irrigationln)
    RecyclerView recyIrrigationln;
    private GameDiscussionListContract.Persenter persenter;
    private GameDiscussionListContract.Model model;

    /**
     * Holds only the latest page returned; it is cleared and refilled on each list response before
     * being appended to the adapter.
     */
    private List<GameDiscussionListBean.DataBean> pageList;
    private GameDiscussionAdapter gameAdapter;

    private DiscussionRemoveContract.Persenter delPersenter;//删除提交模型
    private DiscussionRemoveContract.Model delModel;//删除模型

    //定义上拉刷新所需参数
    private int START_COMMENT = 0;
    /**
     * Page size asked for in load-more requests. START_COMMENT above is the offset of the next
     * page. A response with fewer rows than this ends paging.
     */
    private int COMMENT_COUNT = 20;
    /**
     * Backs the adapter and both click handlers, which read it by row position, so it has to stay
     * in step with the rows on screen.
     */
    private List<GameDiscussionListBean.DataBean> loadList = new ArrayList<>();//加载用列表数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_irrigation_in, container, false);
        ButterKnife.bind(this, view);
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check matters because onCreateView can run again for the same fragment while its
            // registration is still live, since unregister only happens in onDestroy, and EventBus
            // rejects a second registration of the same subscriber.
            EventBus.getDefault().register(this);
        }

        device_type = Build.MODEL;
        SharedPreferences preferences = getActivity().getSharedPreferences("Cookie", Context.MODE_PRIVATE);//读取本地保存的设备与登录信息
        device_id = preferences.getString("device_id", "");
        userId = preferences.getString("userId", "");
        token = preferences.getString("token", "");
        channelName = preferences.getString("channelName", "");
        versionCode = preferences.getInt("versionCode", 0);

        //请求数据
        model = new GameDiscussionListModel();
        persenter = new GameDiscussionListPresenter(this, model);
        //删除的模型
        delModel = new DiscussionRemoveModel();
        delPersenter = new DiscussionRemovePresenter(this, delModel);

        // The first page sends only the type, with no start or count; a view built again starts
        // its list there too.
        loadList.clear();
        START_COMMENT = 0;
        persenter.getData(getParams(), userId, device_id, token, channelName, versionCode, device_type);

        pageList = new ArrayList<>();//讨论贴列表
        recyIrrigationln.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is given loadList, the same list the click handlers below index by position.
        gameAdapter = new GameDiscussionAdapter(R.layout.recy_discussion_item, loadList);
        recyIrrigationln.setAdapter(gameAdapter);

        // The tapped position i picks the row in loadList, and that row's id goes to
        // PostingsActivity as "post_id".
        recyIrrigationln.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getActivity(), PostingsActivity.class);
                intent.putExtra("post_id", loadList.get(i).getId());
                startActivity(intent);
            }
        });

        //删除讨论贴
        recyIrrigationln.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // Only the delete icon inside a row reacts; clicks on other child views of the row
                // do nothing.
                if (view.getId() == R.id.iv_delete_discussion) {
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_remove_comment, null);
                    final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
                    // The dialog is shown first; its window then gets a transparent background and
                    // the inflated layout as its whole content.
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setContentView(inflate);
                    // Neither the back key nor a touch outside closes it, so the user has to press
                    // one of the two buttons.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView btn_assign = (TextView) inflate.findViewById(R.id.btn_assign_remove);
                    TextView btn_canle = (TextView) inflate.findViewById(R.id.btn_canle_remove);
                    btn_assign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletes the post at position i, which was fixed when the icon was
                            // tapped; the reload that follows happens in
                            // onSuccess(ConnectedJavaBean).
                            delPersenter.getData(loadList.get(i).getId(), userId, device_id, token, channelName, versionCode, device_type);
                            dialog.dismiss();
                        }
                    });
                    btn_canle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        return view;
    }

    //请求上拉加载参数
    private HashMap<String, Integer> getMoreParams() {
        // For example, with START_COMMENT at 40 the map holds type=1, start=40, count=20.
        HashMap<String, Integer> types = new HashMap<>();
        types.put("type", TYPEMODE);
        types.put("start", START_COMMENT);
        types.put("count", COMMENT_COUNT);
        return types;
    }

    /**
     * Runs after onCreateView has returned, so gameAdapter already exists when the load-more
     * listener is attached.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //启动上拉刷新
        gameAdapter.setOnLoadMoreListener(requestLoadMoreListener);
    }

    //上拉刷新的监听事件
    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        // Called by the adapter when the user reaches the end of the list while paging is open.
        @Override
        public void onLoadMoreRequested() {

            // Posting moves the offset change and the request out of the adapter's callback and
            // onto a later turn of the main thread.
            recyIrrigationln.post(new Runnable() {
                @Override
                public void run() {
                    // The offset advances before the request. The first page leaves it at 0, so
                    // the first load-more asks for start 20 and the next one for 40.
                    START_COMMENT = START_COMMENT + COMMENT_COUNT;
                    persenter.getData(getMoreParams(), userId, device_id, token, channelName, versionCode, device_type);
                }
            });


        }
    };

    /**
     * Query used for every reload from the top; unlike getMoreParams it carries no start or count.
     */
    private HashMap<String, Integer> getParams() {
        HashMap<String, Integer> types = new HashMap<>();
        types.put("type", TYPEMODE);
        return types;
    }


    @Override
    public void onSuccess(GameDiscussionListBean list) {

        // A non-zero result leaves the list as it was.
        if (list.getResult() == 0) {
            pageList.clear();
            pageList.addAll(list.getData());
            // Appends, so a first-page reload must clear loadList first, as the delete and event
            // paths do. addData also lets the adapter ask for the next page.
            gameAdapter.addData(pageList);
            gameAdapter.notifyDataSetChanged();
            //加载齐全判定
            if (list.getData().size() < COMMENT_COUNT) {
                gameAdapter.loadComplete();//加载完成
            }

        }
    }

    /**
     * The remove presenter's answer; this overload is picked by bean type, so it runs only after
     * delete requests.
     */
    @Override
    public void onSuccess(ConnectedJavaBean list) {
        // The screen may be gone by the time the answer arrives.
        if (list.getResult() == 0 && isAdded()) {
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            //更新视图
            loadList.clear();
            // The whole list is rebuilt from the top instead of one row being removed, so the
            // offset and row positions start again from 0.
            START_COMMENT = 0;
            // Re-opens paging, which loadComplete may have closed after a short page.
            gameAdapter.openLoadMore(0);
            persenter.getData(getParams(), userId, device_id, token, channelName, versionCode, device_type);
        }
    }

    @Override
    public void onFild(String msg) {

    }

    /**
     * Delivered on the main thread, so it can work on the adapter directly; any message other than
     * "inupdate" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg().equals("inupdate")) {
            loadList.clear();
            START_COMMENT = 0;
            gameAdapter.openLoadMore(0);//开启上拉刷新
            persenter.getData(getParams(), userId, device_id, token, channelName, versionCode, device_type);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this the fragment receives no more
        // FirstEvent posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same name in onPause, so the analytics library can
        // measure time spent on this page.
        MobclickAgent.onPageStart("Irrigation");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Irrigation");
    }
}
