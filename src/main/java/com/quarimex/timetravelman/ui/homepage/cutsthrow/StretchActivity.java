/*
 * Shows a vertical list of game banner entries fetched through a presenter and opens a page for a
 * tapped entry, chosen by the entry's type. onCreate reads identity values from the "Cookie"
 * preferences, asks the presenter for data, then attaches an adapter that shares mList. onSuccess
 * appends the results to that same list and refreshes the adapter. Leaving through the back image
 * or the hardware back key first posts a "GameBannerList" FirstEvent on the default EventBus.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.homepageadapter.StrechAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.GameListBannerBean;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerPresenter;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StretchActivity extends BaseActivity implements GameListBannerContract.View {
    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;
    @BindView(R.id.stretch_recyclerview)
    RecyclerView stretchRecyclerview;
    private StrechAdapter adapter;
    /**
     * The adapter is given this same list instance, and item clicks index into it by position.
     * Items are added only in onSuccess.
     */
    private List<GameListBannerBean.DataBean> mList = new ArrayList<>();
    private String device_type;
    private String device_id;
    private String userId;
    private String channelName;
    private String token;
    private int versionCode;
    private GameListBannerContract.Model bannerModel;
    private GameListBannerContract.Persenter bannerPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_type = Build.MODEL;
        // Keys that are missing fall back to the defaults given here, so none of these fields is
        // left null.
        SharedPreferences sp = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = sp.getString("device_id", "");
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        channelName = sp.getString("channelName", "");
        versionCode = sp.getInt("versionCode", 0);
        bannerModel = new GameListBannerModel();
        bannerPersenter = new GameListBannerPresenter(StretchActivity.this, bannerModel);
        //请求数据
        bannerPersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        //布局
        stretchRecyclerview.setLayoutManager(new LinearLayoutManager(StretchActivity.this, LinearLayoutManager.VERTICAL, false));
        // Because the adapter holds mList itself, later addAll calls in onSuccess appear once
        // notifyDataSetChanged runs.
        adapter = new StrechAdapter(R.layout.rv_layout_stretch, mList);
        //设置适配器
        stretchRecyclerview.setAdapter(adapter);
        //点击跳转事件
        stretchRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 opens NewGamePageActivity, and types 1 and 2 open WebComtentActivity,
                // each passing the entry's url under "url". Any other type does nothing. For
                // example, an entry with type 2 goes to WebComtentActivity.
                switch (mList.get(position).getType()) {
                    case 0:
                        Intent intent = new Intent(StretchActivity.this,NewGamePageActivity.class);
                        intent.putExtra("url",mList.get(position).getUrl());
                        startActivity(intent);
                        break;

                    case 1:
                    case 2:
                        Intent intent1 = new Intent(StretchActivity.this, WebComtentActivity.class);
                        intent1.putExtra("url", mList.get(position).getUrl());
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_stretch;
    }

    @OnClick(R.id.image_back_stack)
    public void onClick() {
        // The event is posted before onBackPressed, so subscribers receive it while this screen is
        // still closing.
        EventBus.getDefault().post(new FirstEvent("GameBannerList"));
        onBackPressed();
    }

    @Override
        public void onSuccess(GameListBannerBean list) {
        // Only a result code of 0 adds data. Any other code leaves the list and its display
        // unchanged.
        if (list.getResult() == 0){
            mList.addAll(list.getData());
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * A failed request is ignored here, so the list stays as it was.
     */
    @Override
    public void onFild(String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 handles only the first event of a held back key, so the
        // event is posted once. Returning true consumes the key so the default back handling does
        // not also run. Every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(new FirstEvent("GameBannerList"));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
