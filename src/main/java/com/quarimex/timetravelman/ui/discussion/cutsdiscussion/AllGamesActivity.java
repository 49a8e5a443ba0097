/*
 * Shows the full list of hot games as a three-column staggered grid and opens
 * MoreDiscussionActivity for the game the user taps. onCreate reads the user and device values
 * from the "Cookie" preferences. It then asks DiscussionHotPresenter for the games and attaches a
 * DiscussionItemAdapter backed by mList. The presenter answers through onSuccess, which appends
 * the games to mList, refreshes the adapter and installs the tap handler; failures reach onFild,
 * which does nothing.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.discussionadapter.DiscussionItemAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotContract;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotModel;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotPresenter;

import java.util.ArrayList;
import java.util.List;

public class AllGamesActivity extends BaseActivity implements DiscussionHotContract.View {

    /**
     * The adapter shows this same list, so a position in the grid is also an index into it.
     */
    private List<DiscussionHotCutsBean.DataBean> mList = new ArrayList<>();
    private DiscussionHotContract.Model model;
    private DiscussionHotContract.Persenter persenter;
    private String userId;
    private String token;
    private int versionCode;
    private String device_id;
    private String channelName;
    private String device_type;
    private DiscussionItemAdapter adapter;

    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;
    @BindView(R.id.recy_all_games)
    RecyclerView recyAllGames;

    @Override
    public int getLayoutID() {
        return R.layout.activity_all_games;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
        device_type = Build.MODEL;
        device_id = preferences.getString("device_id", "");
        userId = preferences.getString("userId", "");
        token = preferences.getString("token", "");
        channelName = preferences.getString("channelName", "");
        // Missing keys fall back to empty strings and a version code of 0, and these are sent to
        // the presenter unchanged.
        versionCode = preferences.getInt("versionCode", 0);
        model = new DiscussionHotModel();
        // The presenter reports back to this activity through the DiscussionHotContract.View
        // callbacks below.
        persenter = new DiscussionHotPresenter(this, model);
        // Asks for all hot games; the answer arrives through onSuccess or onFild.
        persenter.getData(userId, device_id,
                token, channelName, versionCode, device_type);
        // Three columns.
        recyAllGames.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets mList itself, so whatever onSuccess adds to mList shows after the
        // refresh.
        adapter = new DiscussionItemAdapter(R.layout.recy_head_hot, mList);
        recyAllGames.setAdapter(adapter);
    }

    @OnClick(R.id.image_back_stack)
    public void onClick() {
        // The back arrow acts like the system back key.
        onBackPressed();
    }

    @Override
    public void onFild(String msg) {

    }

    @Override
    public void onSuccess(DiscussionHotCutsBean list) {
        // Appends rather than replaces, so each answer grows the list.
        mList.addAll(list.getData());
        adapter.notifyDataSetChanged();
        recyAllGames.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(AllGamesActivity.this, MoreDiscussionActivity.class);
                // Position i indexes mList directly, because no header is added to this grid; the
                // id and name go to the next screen as "tag_id" and "name".
                intent.putExtra("tag_id", mList.get(i).getId());
                intent.putExtra("name", mList.get(i).getName());
                startActivity(intent);
            }
        });
    }
}
