/*
 * Shows a game's chapter timeline as a vertical list. onCreate reads the game id from the intent
 * and the device and user values from the "Cookie" shared preferences, then asks a
 * GameDetailPresenter to fetch the game detail. onSuccess copies the returned chapters into
 * chaptersList in reverse order and refreshes the ChaptersAdapter built on that list. Tapping a
 * chapter's left or right image opens SpaceImageDetailActivity with that image's URL and a fade
 * transition. The back image calls onBackPressed.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.homepageadapter.ChaptersAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameCoverPoltActivity extends BaseActivity implements GameDetailContract.View {
    @BindView(R.id.rv_game_cover_polt)
    RecyclerView rvGameCoverPolt;

    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;

    private GameDetailContract.Model detailModel;
    private GameDetailContract.Persenter detailPersenter;
    private String device_id, channelName, userId;
    private int versionCode, game_id;
    private String device_type;
    private ChaptersAdapter chaptersAdapter;
    private String token;


    //章节列表数据
    private List<GameDetailBean.DataBean.ChaptersBean> chaptersList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_game_cover_polt;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device model string is sent as device_type on every detail request.
        device_type = Build.MODEL;
        //接收游戏id
        game_id = getIntent().getIntExtra("game_id", 0);
        //读取本地保存的设备与用户信息
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        // Missing preference values fall back to empty strings, and versionCode to 0, so the
        // request is still sent without them.
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);

        detailModel = new GameDetailModel();
        // The activity passes itself as the view, so the presenter's callbacks arrive in onSuccess
        // and onFild here.
        detailPersenter = new GameDetailPresenter(this, detailModel);
        /*获取详情数据*/
        detailPersenter.getData(getDetailParams(), userId, device_id, token, channelName, versionCode, device_type);
        /*时间轴*/
        chaptersAdapter = new ChaptersAdapter(R.layout.rv_timeline_layout, chaptersList);
        // rvGameCoverPolt must already be bound when super.onCreate returns, because it is used
        // right after.
        rvGameCoverPolt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGameCoverPolt.setAdapter(chaptersAdapter);

        // This listener reacts to clicks on child views inside a row, and view.getId() tells which
        // of the two images was tapped.
        rvGameCoverPolt.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String imageUrl;
                Intent i = new Intent(GameCoverPoltActivity.this, SpaceImageDetailActivity.class);
                switch (view.getId()) {
                    case R.id.iv_timeline_left:
                        // position indexes chaptersList in its reversed order. The left image
                        // opens the chapter's first image URL and the right image its second.
                        imageUrl = chaptersList.get(position).getImages().get(0);
                        i.putExtra("image", imageUrl);
                        startActivity(i);
                        // Replaces the default activity transition with a fade in and fade out of
                        // the new screen.
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                        break;
                    case R.id.iv_timeline_right:
                        String rightImage = chaptersList.get(position).getImages().get(1);
                        i.putExtra("image", rightImage);
                        startActivity(i);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                        break;
                }
            }
        });


    }

    /*游戏详情参数*/
    private HashMap<String, Integer> getDetailParams() {
        // The request body holds only game_id, which is 0 when the intent carried none.
        HashMap<String, Integer> param = new HashMap<>();
        param.put("game_id", game_id);
        return param;
    }

    @Override
    public void onFild(String message) {

    }

    @OnClick({R.id.image_back_stack})
    public void onClick() {
        // The back image behaves like the system back button.
        onBackPressed();
    }

    @Override
    public void onSuccess(GameDetailBean list) {
        //时间轴
        if (list.getResult() == 0) {
            //倒序集合
            chaptersList.clear();
            // The list is filled from the last element to the first, so server chapters [A, B, C]
            // become [C, B, A] and the last chapter shows first. Clearing first keeps repeated
            // successes from piling up duplicates.
            for (int i = list.getData().getChapters().size() - 1; i >= 0; i--) {
                chaptersList.add(list.getData().getChapters().get(i));
            }
            // A full refresh is needed because the whole list content changed.
            chaptersAdapter.notifyDataSetChanged();

        }


    }
}
