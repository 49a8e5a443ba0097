/*
 * Shows a vertical list of games with an auto-scrolling image banner as the list header.
 * onCreateView reads session values from the "Cookie" preferences, starts two presenters that
 * fetch the game list and the banner entries, and sets up the adapter and the banner;
 * onViewCreated then wraps the banner in a sized LinearLayout and adds it as the header. The two
 * onSuccess callbacks refill the lists mList, bannerBeans and imageUrls in place, so the adapter
 * and banner that hold them show the new content. A "gameList" message on the EventBus fetches
 * both again, and the banner turns only between onResume and onPause.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.GameListAdapter;
import com.quarimex.timetravelman.bean.GameListBannerBean;
import com.quarimex.timetravelman.bean.homepage.GameListBean;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameBannerWebView;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameCoverActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerPresenter;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.homepagereclive.GameListContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.homepagereclive.GameListModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.homepagereclive.GameListPresenter;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.NetworkImageHolderView;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 猫立篇
 */

public class CutsStandFragment extends Fragment implements GameListContract.View, GameListBannerContract.View {
    /**
     * The same list object is passed to setPages, so clearing and refilling it, then calling
     * notifyDataSetChanged, changes the banner pages.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private GameListBannerContract.Persenter bannerPersenter;
    private GameListBannerContract.Model bannerModel;
    /**
     * Kept in the same order as imageUrls, so a banner page position indexes the matching entry
     * here in the click handler.
     */
    private List<GameListBannerBean.DataBean> bannerBeans = new ArrayList<>();
    private GameListAdapter adapter;
    /**
     * Header container built in onViewCreated; it is removed from the adapter when the banner data
     * has no images.
     */
    private LinearLayout linearLayout;
    private ConvenientBanner convenientBanner;
    /**
     * Backing list handed to the adapter; it must be cleared and refilled rather than replaced, or
     * the adapter keeps showing the old list.
     */
    private List<GameListBean.DataBean> mList;
    @BindView(R.id.rl_cuts_stand)
    RecyclerView rlCutsStand;
    private GameListContract.Model model;
    private GameListContract.Persenter persenter;

    private String device_id;
    private String userId;
    private String token;
    private String channelName;
    private int versionCode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cuts_stand, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Missing values fall back to empty strings and 0, and are passed to both presenters
        // unchanged.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);


        mList = new ArrayList<>();
        bannerModel = new GameListBannerModel();
        bannerPersenter = new GameListBannerPresenter(this, bannerModel);
        model = new GameListModel();
        persenter = new GameListPresenter(this, model);
        // Both fetches start here; their results come back through the two onSuccess methods
        // below.
        persenter.getData(userId,device_id,token,channelName,versionCode,Build.MODEL);
        bannerPersenter.getData(userId,device_id,token,channelName,versionCode,Build.MODEL);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlCutsStand.setLayoutManager(llm);
        adapter = new GameListAdapter(R.layout.list_item_cutsstand, mList);
        rlCutsStand.setAdapter(adapter);
        // Inflated with a null parent, so it gets its size only once onViewCreated places it
        // inside linearLayout.
        convenientBanner = (ConvenientBanner) LayoutInflater.from(getActivity()).inflate(R.layout.banner_item, null);

        convenientBanner.setPages(

                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, imageUrls)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The entry's type picks the screen: 0 opens the game cover with its game id, 1
                // opens the web view with its url as "jump_url", 2 opens the discussion detail
                // with its url as "url"; any other type does nothing.
                if (bannerBeans.get(position).getType() == 0) {
                    Intent intent = new Intent(getContext(), GameCoverActivity.class);
                    intent.putExtra("game_id",bannerBeans.get(position).getGameId() );
                    startActivity(intent);
                } else if (bannerBeans.get(position).getType() == 1) {
                    Intent intent = new Intent(getContext(), GameBannerWebView.class);
                    intent.putExtra("jump_url", bannerBeans.get(position).getUrl());
                    startActivity(intent);
                } else if(bannerBeans.get(position).getType() == 2){
                    Intent intent = new Intent(getContext(), DiscussionDeatilActivity.class);
                    intent.putExtra("url", bannerBeans.get(position).getUrl());
                    startActivity(intent);
                }


            }
        });



        // A tap on a game row opens the game cover for the game id at that position in mList.
        rlCutsStand.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GameCoverActivity.class);
                intent.putExtra("game_id", mList.get(position).getGameId());
                startActivity(intent);
            }
        });

        return view;


    }


    @Override
    public void onSuccess(GameListBean list) {
        // A result of 0 marks success; any other result leaves the current list on screen.
        if (list.getResult() == 0) {
            mList.clear();
            mList.addAll(list.getData());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onSuccess(GameListBannerBean list) {
        if (list.getResult()==0){
            imageUrls.clear();
            bannerBeans.clear();
            // Both lists are rebuilt in the same order, so with three entries, tapping banner page
            // 2 reads bannerBeans.get(2), whose image is imageUrls.get(2).
            bannerBeans.addAll(list.getData());
            for (int i = 0;i<list.getData().size();i++){
                imageUrls.add(list.getData().get(i).getImage());
            }
            // With no images the header is taken out, so the list starts directly with the games.
            if (imageUrls.size() == 0){
                adapter.removeHeaderView(linearLayout);
                adapter.notifyDataSetChanged();
            }
            convenientBanner.notifyDataSetChanged();

        }
    }

    @Override
    public void onFild(String msg) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so convenientBanner and adapter already exist here.
        Display display = getActivity().getWindowManager().getDefaultDisplay();


        linearLayout = new LinearLayout(getActivity());
        // Height is a fifth of the display height, for example 384 px on a 1920 px tall screen;
        // the side margins are a twentieth of the width, 54 px each on a 1080 px wide screen, with
        // 45 px below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,display.getHeight() / 5);
        params.gravity = Gravity.CENTER_HORIZONTAL;
//        左，顶，右，底
        params.setMargins(display.getWidth() / 20, 0, display.getWidth() / 20, 45);
        linearLayout.setLayoutParams(params);

        linearLayout.addView(convenientBanner);

        adapter.addHeaderView(linearLayout);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("CutStand");

        // Pages change every 5000 ms while the fragment is resumed.
        convenientBanner.startTurning(5000);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CutStand");
        convenientBanner.stopTurning();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Only "gameList" messages act here; the banner is stopped before refetching and stays
        // stopped until the next onResume.
        if (event.getMsg().equals("gameList")){
            convenientBanner.stopTurning();
            persenter.getData(userId,device_id,token,channelName,versionCode,Build.MODEL);
            bannerPersenter.getData(userId,device_id,token,channelName,versionCode,Build.MODEL);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
