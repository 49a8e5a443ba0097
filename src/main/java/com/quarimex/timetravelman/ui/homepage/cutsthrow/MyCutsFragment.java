/*
 * Shows the games held in GameTableDao as a two-column staggered grid, opens a game's cover page
 * on tap, and offers to delete a game on long press. updateNow rebuilds the list and the adapter
 * from the database, and it runs once the view exists and the page is visible. A delete removes
 * the game's chapter rows, its game row and its folder on the SD card, then drops the game from
 * the in-memory list that the grid shows. The view, context, gameTable, adapter and emptyLayout
 * fields are shared by updateNow and the listeners it installs.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.homepageadapter.MyGameCoverAdapter;
import com.quarimex.timetravelman.bean.dbbean.ChapTable;
import com.quarimex.timetravelman.bean.dbbean.GameTable;
import com.quarimex.timetravelman.dao.ChapTableDao;
import com.quarimex.timetravelman.dao.GameTableDao;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameCoverActivity;
import com.quarimex.timetravelman.utils.SDCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCutsFragment extends Fragment {

    @BindView(R.id.recycle_view_mycuts)
    RecyclerView recycleViewMycuts;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    private List<String> mList = new ArrayList<>();
    /**
     * Null until onCreateView runs; setUserVisibleHint checks it to decide whether a load can run
     * yet.
     */
    private View view;
    private Context context;
    /**
     * Holds the rows last read by updateNow. The item listeners index into it by adapter position,
     * so it must stay in the same order as the adapter's data.
     */
    private List<GameTable> gameTable;
    private MyGameCoverAdapter adapter;
    private LinearLayout emptyLayout;
    /**
     * The delete confirmation dialog being shown; each long press replaces it with a new one.
     */
    private Dialog dialog = null;
    private int counts = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_cuts, container, false);
        ButterKnife.bind(this, view);
        // updateNow uses this for its database queries, so it must be set before the visible-hint
        // check below.
        context = inflater.getContext();
        // A page that was made visible before its view existed loads now.
        if (getUserVisibleHint()) {
            updateNow();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


    }


    /**
     * If the table holds no games, nothing changes, and any grid set up by an earlier call stays
     * as it was. Otherwise the method queries again for the list, builds a new adapter over it and
     * attaches it with a fresh two-column vertical staggered layout.
     */
    private void updateNow() {

        if (GameTableDao.quaryAll(context).size() != 0) {
            gameTable = new ArrayList<>();
            gameTable = GameTableDao.quaryAll(context);
            // The empty check after a delete reads adapter.getData(). It only sees that removal if
            // the adapter keeps this list rather than a copy.
            // The item listeners read the gameTable field, so they are added on the first setup only.
            boolean firstSetup = adapter == null;
            adapter = new MyGameCoverAdapter(R.layout.mycuts_layout_item, gameTable);
            StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            emptyLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
            recycleViewMycuts.setLayoutManager(sgm);
            if (adapter.getData() != null) {
                emptyLayout.setVisibility(View.GONE);
            }

            recycleViewMycuts.setAdapter(adapter);
            // A tap passes the clicked game's id to GameCoverActivity as the game_id extra.
            if (firstSetup) recycleViewMycuts.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(getActivity(), GameCoverActivity.class);
                    intent.putExtra("game_id", gameTable.get(i).getGame_id());
                    startActivity(intent);
                }
            });

            if (firstSetup) recycleViewMycuts.addOnItemTouchListener(new OnItemLongClickListener() {
                @Override
                public void SimpleOnItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {

                    counts++;
                    Log.i("TAG", "SimpleOnItemLongClick: " + counts);

                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View v = inflater.inflate(R.layout.dialog_remove_comment, null);

                    // The content is set after show because an alert dialog builds its own content
                    // when it is first shown, which would replace a view set earlier. The
                    // transparent window background removes the default dialog frame behind the
                    // custom layout.
                    dialog = new AlertDialog.Builder(getActivity()).create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setContentView(v);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);

                    TextView btn_assign = (TextView) v.findViewById(R.id.btn_assign_remove);
                    TextView btn_canle = (TextView) v.findViewById(R.id.btn_canle_remove);


                    btn_assign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Every chapter whose game_id matches is deleted by chap_id before the
                            // game row is deleted.
                            List<ChapTable> chapTables = ChapTableDao.quarySing(getActivity(), "game_id", gameTable.get(i).getGame_id());

                            for (int j = 0; j < chapTables.size(); j++) {
                                ChapTableDao.delWithId(getActivity(), "chap_id", chapTables.get(j).getChap_id());
                            }

                            GameTableDao.del(getActivity(), "game_id", gameTable.get(i).getGame_id());

                            // The path is the SD card path, then "com.quarimex.game", then the
                            // game id, e.g. <sdcard>com.quarimex.game/42. No separator is added
                            // after the SD card path, so getSDCardPath must end with one.
                            RecursionDeleteFile(new File(SDCardUtils.getSDCardPath() + "com.quarimex.game" + File.separator + gameTable.get(i).getGame_id()));

                            // The list is changed in place and notifyDataSetChanged then redraws
                            // the whole grid. i is the position captured when the long press
                            // happened.
                            gameTable.remove(i);
                            if (adapter.getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();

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
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MyCuts page is opened here and closed in onPause, so each visible stretch of the
        // page counts as one visit.
        MobclickAgent.onPageStart("MyCuts");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCuts");
    }

    /**
     * Deletes depth-first, removing each child before its directory, because File.delete fails on
     * a directory that still has entries. A path that is neither a file nor a directory, such as
     * one that does not exist, is left alone. When delete returns false, the walk carries on.
     */
    public void RecursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles returns null when the directory cannot be read. That case and an empty
            // directory both go straight to deleting the directory itself.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            file.delete();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * 这个方法是懒加载的关键所在，通过他来进行判断Fragment是否处于可见的状态
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads from the database each time the page becomes visible, so games added or removed
        // elsewhere appear. Before the view exists, onCreateView loads instead.
        if (this.getUserVisibleHint() && view != null) {
            updateNow();
        }

    }
}
