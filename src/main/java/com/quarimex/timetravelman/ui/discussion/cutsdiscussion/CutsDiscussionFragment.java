/*
 * Builds the discussion tab: a paged list of game discussion posts topped by a header with up to
 * three hot games. onCreateView reads the user and device values from the "Cookie" preferences,
 * starts both presenters, and builds the header and both adapters. onViewCreated then attaches the
 * header, the tap handlers and the load-more listener. Hot games arrive through
 * onSuccess(DiscussionHotCutsBean) into mList, while pages of posts arrive through
 * onSuccess(GameDiscussionListBean) and pile up in loadList, with START_COMMENT as the shared
 * offset. The first load, the EventBus handler and a confirmed delete all reset loadList and the
 * offset to 0, then ask for the first page again.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.app.Activity;
import android.app.Dialog;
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
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.adapter.discussionadapter.DiscussionItemAdapter;
import com.quarimex.timetravelman.adapter.discussionadapter.GameDiscussionAdapter;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotContract;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotModel;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotPresenter;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListContract;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListModel;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListPresenter;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CutsDiscussionFragment extends Fragment implements DiscussionHotContract.View,
        GameDiscussionListContract.View {

    private DiscussionHotContract.Model model;
    private DiscussionHotContract.Persenter persenter;
    private GameDiscussionListContract.Model gameModel;
    private GameDiscussionListContract.Persenter gamePersenter;
    private String userId;
    private String token;
    private String version;
    private int versionCode;
    private String device_id;
    private String channelName;
    private String device_type;
    /**
     * Sent as the "type" value of every list request.
     */
    private static final int TYPEMODE = 0;
    private List<GameDiscussionListBean.DataBean> pageList;
    private List<DiscussionHotCutsBean.DataBean> mList;
    private DiscussionItemAdapter adapter;
    private GameDiscussionAdapter gameAdapter;
    private RecyclerView headRecyclerView;
    private View headView;
    private TextView all_text;
    private LinearLayout linear_layout;
    /**
     * Offset of the next page; it grows by MORE_COMMENT on each load-more and goes back to 0
     * whenever the list is rebuilt.
     */
    private int START_COMMENT = 0;
    /**
     * Page size requested; a page shorter than this ends loading more.
     */
    private int COMMENT_COUNT = 20;
    /**
     * Step added to the offset per load-more; it equals the page size, so offsets run 0, 20, 40.
     */
    private int MORE_COMMENT = 20;
    @BindView(R.id.recy_discussion)
    RecyclerView recyDiscussion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cuts_discussion, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; a view built again keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        device_type = Build.MODEL;
        SharedPreferences preferences = getActivity().getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
        device_id = preferences.getString("device_id", "");
        userId = preferences.getString("userId", "");
        token = preferences.getString("token", "");
        version = preferences.getString("version", "");
        channelName = preferences.getString("channelName", "");
        // Missing keys fall back to empty strings and 0, which are sent unchanged with every
        // request.
        versionCode = preferences.getInt("versionCode", 0);
        model = new DiscussionHotModel();
        persenter = new DiscussionHotPresenter(this, model);
        gameModel = new GameDiscussionListModel();
        gamePersenter = new GameDiscussionListPresenter(this, gameModel);
        // Asks for the hot games shown in the header.
        persenter.getData(userId, device_id,
                token, channelName, versionCode, device_type);
        // A view built again starts its list from the first page.
        loadList.clear();
        START_COMMENT = 0;
        gamePersenter.getData(getParams(), userId, device_id,
                token, channelName, versionCode, device_type);
        // mList backs the header grid's adapter and pageList carries one page at a time into
        // gameAdapter.
        mList = new ArrayList<>();
        pageList = new ArrayList<>();
        recyDiscussion.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter is backed by loadList, which collects every page received. pageList only ever
        // holds the most recent page.
        gameAdapter = new GameDiscussionAdapter(R.layout.recy_discussion_item, loadList);
        // The header is inflated without a parent, so only params1 below sets its size and
        // margins.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.discussion_head_item, null);
        linear_layout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        // The left and right margins are each a fifteenth of the screen width less 5 pixels; on a
        // 1080-pixel-wide display that is 1080/15-5 = 67.
        params1.setMargins(getActivity().getWindowManager().getDefaultDisplay().getWidth()/15-5, 0,
                getActivity().getWindowManager().getDefaultDisplay().getWidth()/15-5,0);
        headView.setLayoutParams(params1);
        // The header is wrapped in linear_layout, and onViewCreated adds that wrapper as the post
        // list's header.
        linear_layout.addView(headView);
        headRecyclerView = (RecyclerView) headView.findViewById(R.id.recy_head_item);
        all_text = (TextView) headView.findViewById(R.id.tv_all_cutstravle);
        // The "all" label opens AllGamesActivity, which shows the full hot-game grid.
        all_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllGamesActivity.class);
                startActivity(intent);
            }
        });
        // Three columns.
        headRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new DiscussionItemAdapter(R.layout.recy_head_hot, mList);
        headRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The wrapped hot-game header sits above the posts, ahead of every row from loadList.
        gameAdapter.addHeaderView(linear_layout);
        recyDiscussion.setAdapter(gameAdapter);
        // Header taps index mList, which holds the same items shown in the three-column grid.
        headRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(getActivity(), MoreDiscussionActivity.class);
                intent.putExtra("tag_id", mList.get(i).getId());
                intent.putExtra("name", mList.get(i).getName());
                startActivity(intent);
            }
        });

        recyDiscussion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, final int i) {
                Intent intent = new Intent(getActivity(), PostingsActivity.class);
                // Position i indexes loadList, the list that backs gameAdapter.
                intent.putExtra("post_id", loadList.get(i).getId());
                startActivity(intent);
            }
        });
        recyDiscussion.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
                // Only the delete icon reacts; taps on any other child view are ignored.
                if (view.getId() == R.id.iv_delete_discussion) {
                    LayoutInflater mInflater = LayoutInflater.from(getActivity());
                    View contentView = mInflater.inflate(R.layout.dialog_remove_comment, null);
                    final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setContentView(contentView);
                    // The dialog closes only through its two buttons, not through back or a touch
                    // outside it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView btn_assign = (TextView) contentView.findViewById(R.id.btn_assign_remove);
                    TextView btn_canle = (TextView) contentView.findViewById(R.id.btn_canle_remove);
                    btn_assign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes the post at position i; the list is reloaded only once the
                            // server accepts the delete.
                            postToken(loadList.get(i).getId());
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

        // From here on gameAdapter calls requestLoadMoreListener when it wants more rows.
        gameAdapter.setOnLoadMoreListener(requestLoadMoreListener);
    }

    /**
     * Request for the current offset; on the first page this is {type=0, start=0, count=20}.
     */
    private HashMap<String, Integer> getParams() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("type", TYPEMODE);
        map.put("start", START_COMMENT);
        map.put("count", COMMENT_COUNT);
        return map;
    }

    /**
     * Builds the same three keys from the current START_COMMENT; load-more and the event reload
     * use it.
     */
    private HashMap<String, Integer> getMoreParams() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("type", TYPEMODE);
        map.put("start", START_COMMENT);
        map.put("count", COMMENT_COUNT);
        return map;
    }

    /**
     * Each accepted page is appended here, making it the data behind gameAdapter and the index for
     * both post tap handlers.
     */
    private List<GameDiscussionListBean.DataBean> loadList = new ArrayList<>();

    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The offset bump and the request run later on the main thread, through the list's
            // message queue, not inside the adapter's callback.
            recyDiscussion.post(new Runnable() {
                @Override
                public void run() {
                    // After the first page, for example, the offset goes from 0 to 20, so the next
                    // request asks for rows starting at 20.
                    START_COMMENT = START_COMMENT + MORE_COMMENT;
                    gamePersenter.getData(getMoreParams(), userId, device_id,
                            token, channelName, versionCode, device_type);
                }
            });
        }
    };

    @Override
    public void onFild(String msg) {

    }

    @Override
    public void onSuccess(DiscussionHotCutsBean list) {
        // Replaces rather than appends, so a repeated answer leaves no duplicates in the header.
        mList.clear();
        // show at most the first three hot games in the header
        int count = Math.min(3, list.getData().size());
        for (int i = 0; i < count; i++) {
            mList.add(list.getData().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(GameDiscussionListBean list) {
        // Only a result of 0 counts as data; any other result leaves loadList and the adapter
        // unchanged.
        if (list.getResult() == 0) {
            // pageList is cleared so that addData receives just this page.
            pageList.clear();
            pageList.addAll(list.getData());
            // Pages accumulate in loadList, and the offset decides where each new page starts.
            // addData also lets the adapter ask for the next page.
            gameAdapter.addData(pageList);
            gameAdapter.notifyDataSetChanged();
            // A short page, for example 12 rows when 20 were asked for, marks the end and stops
            // further load-more calls.
            if (list.getData().size() < COMMENT_COUNT) {
                gameAdapter.loadComplete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Either message, "cutsupdate" or "discussion", rebuilds the post list from offset 0.
        if (event.getMsg().equals("cutsupdate") | event.getMsg().equals("discussion")) {
            loadList.clear();
            START_COMMENT = 0;
            // Turns load-more back on after an earlier loadComplete, so paging works again from
            // the new first page.
            gameAdapter.openLoadMore(0);
            gamePersenter.getData(getMoreParams(), userId, device_id,
                    token, channelName, versionCode, device_type);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page timing starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("CutsDiscussion");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CutsDiscussion");
    }

    /**
     * Sends a delete request for the post with this id, using a Retrofit client built for this one
     * call, and reloads the first page when the server accepts it.
     */
    private void postToken(int id) {
        //通过OkHttpClient发送数据到服务器
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Every request from this client carries the stored user and device values as a
                // single Cookie header of the form
                // user_id=...;device_id=...;token=...;channel=...;ver=...
                Request request = original.newBuilder()
                        .addHeader("Cookie", "user_id=" + userId +
                                ";device_id=" + device_id +
                                ";token=" + token +
                                ";channel=" + channelName +
                                ";ver=" + versionCode)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });

        OkHttpClient client = httpClient.build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        UserInfoService userInfoService = retrofit.create(UserInfoService.class);
        //定义call Objcet
        Call<ConnectedJavaBean> call = userInfoService.removeDiscussion(id);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, retrofit2.Response<ConnectedJavaBean> response) {
                // The screen may be gone by the time the answer arrives.
                if (!isAdded()) {
                    return;
                }
                // A response with no body, such as an error status, goes to onFailure with the
                // HTTP code in its message.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                } else if (response.body().getResult() == 0) {
                    loadList.clear();
                    START_COMMENT = 0;
                    // Turns load-more back on, because the reloaded first page may be followed by
                    // further pages.
                    gameAdapter.openLoadMore(0);
                    gamePersenter.getData(getParams(), userId, device_id,
                            token, channelName, versionCode, device_type);
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                // Network or conversion failures and error statuses land here; they show a toast
                // and leave the list untouched.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
