/*
 * Tests the my games tab of the game hub against real database rows and files. The download helper
 * writes a game's folder, its GameTable row and its ChapTable rows; the tab is then checked for
 * its empty view, its grid, opening a cover, and the delete dialog. Deleting a game must remove
 * its folder, its GameTable row and only its own chapters, and the grid must shrink and show the
 * empty view again at zero games. The second test puts the fragment first in a ViewPager, so it
 * must list games even when its view is created after it became visible.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.adapter.CutsStandAdapter;
import com.quarimex.timetravelman.bean.dbbean.ChapTable;
import com.quarimex.timetravelman.bean.dbbean.GameTable;
import com.quarimex.timetravelman.dao.ChapTableDao;
import com.quarimex.timetravelman.dao.GameTableDao;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameCoverActivity;
import com.quarimex.timetravelman.utils.SDCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** G4: my downloaded games, listed from GameTable, opened, and deleted with their files and chapters. */
@RunWith(RobolectricTestRunner.class)
public class HubMyGamesTest {

    /** Stores a game as the download pipeline does: files in the game folder, one GameTable row, ChapTable rows. */
    private static File download(Context context, int gameId, String title, int... chapIds) throws IOException {
        // Each game has a folder of its own, named by its id, under com.quarimex.game on the SD
        // card path.
        File dir = new File(SDCardUtils.getSDCardPath() + "com.quarimex.game" + File.separator + gameId);
        dir.mkdirs();
        // The same info text goes into the info file and into the GameTable row.
        String info = "{\"cover\":\"http://api.app.example/files/" + gameId + "/cover.png\"}";
        write(new File(dir, "info"), info);
        write(new File(dir, "cover.png"), "png");
        // The last-update label comes from the chapter count: two chapter ids give 第2章, which the
        // grid shows for game 1.
        GameTableDao.add(new GameTable("作者" + gameId, gameId, dir + "/cover.png", info,
                "http://api.app.example/files/" + gameId + "/info", "第" + chapIds.length + "章", title, 1700000000), context);
        // Each chapter gets a json file named by its id and a ChapTable row numbered from 1 in
        // argument order; game 1 with chapters 101 and 102 gets rows numbered 1 and 2.
        for (int i = 0; i < chapIds.length; i++) {
            String chapter = "{\"RES\":[]}";
            write(new File(dir, chapIds[i] + ".json"), chapter);
            ChapTableDao.add(new ChapTable(chapIds[i], 1700000000, chapter, gameId, i + 1, "第" + (i + 1) + "章",
                    "http://api.app.example/files/" + gameId + "/" + chapIds[i] + ".json", ""), context);
        }
        return dir;
    }

    private static void write(File file, String text) throws IOException {
        // try-with-resources closes the stream even if the write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /**
     * Switches tab, then lets the pager settle before any view is read.
     */
    private static void tab(StandFragmentActivity hub, int id) {
        hub.findViewById(id).performClick();
        HubGameListTest.settle(hub);
    }

    @Test
    public void myGamesListsOpensAndDeletesDownloadedGames() throws Exception {
        HubGameListTest.start();
        StandFragmentActivity hub = Robolectric.buildActivity(StandFragmentActivity.class, new Intent()).setup().get();
        Screens.clearDownloads(hub); // left by an earlier test in this JVM
        // Lets the hub's first loads run before the tab is switched.
        Screens.runFor(1000);
        tab(hub, R.id.btn_rb_mycuts);
        View empty = hub.findViewById(R.id.linear_layout);
        RecyclerView grid = hub.findViewById(R.id.recycle_view_mycuts);
        assertEquals("nothing downloaded yet", View.VISIBLE, empty.getVisibility());
        // With no games, the grid never gets an adapter, not even an empty one.
        assertNull(grid.getAdapter());

        File one = download(hub, 1, "长安十二时辰", 101, 102);
        File two = download(hub, 2, "星际恋人", 201);
        // Back to the game list and to my games twice, as a user switches tabs.
        for (int i = 0; i < 2; i++) {
            // The grid is read again when its tab is shown, so the two new games appear only after
            // the tabs are switched back and forth.
            tab(hub, R.id.btn_rb_cutsthrow);
            tab(hub, R.id.btn_rb_mycuts);
        }
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 0 is game 1, the first game stored.
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("长安十二时辰", ((TextView) first.findViewById(R.id.tv_game_cover_name)).getText().toString());
        assertEquals("作者1", ((TextView) first.findViewById(R.id.tv_game_cover_author)).getText().toString());
        assertEquals("第2章", ((TextView) first.findViewById(R.id.tv_last_update)).getText().toString());

        first.performClick();
        Intent cover = Screens.nextStarted();
        assertEquals(GameCoverActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals(1, cover.getIntExtra("game_id", 0));
        // A second call returning null proves the click started only one screen.
        assertNull("one tap opens one cover", Screens.nextStarted());

        first.performLongClick();
        // Cancel in the delete dialog keeps both rows and the folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_canle_remove).performClick();
        assertEquals(2, GameTableDao.quaryAll(hub).size());
        assertTrue(one.isDirectory());

        first.performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_assign_remove).performClick();
        // Confirming closes the dialog and deletes game 1's row, its two chapter rows and its
        // folder, while game 2, chapter 201 and its file stay untouched.
        assertFalse(confirm.isShowing());
        assertEquals(1, GameTableDao.quaryAll(hub).size());
        assertEquals(2, GameTableDao.quaryAll(hub).get(0).getGame_id());
        assertEquals(1, ChapTableDao.quaryAll(hub).size());
        assertEquals(201, ChapTableDao.quaryAll(hub).get(0).getChap_id());
        assertFalse(one.exists());
        assertTrue(new File(two, "201.json").isFile());
        // The grid updates after a short delay, so it is checked only after 300 ms have run.
        Screens.runFor(300);
        assertEquals(1, grid.getAdapter().getItemCount());

        // Deleting the last game empties the table, removes its folder and brings the empty view
        // back.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_assign_remove).performClick();
        assertEquals(0, GameTableDao.quaryAll(hub).size());
        assertFalse(two.exists());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** As a pager's first page it is made visible before its view exists; it lists the games once shown. */
    @Test
    public void myGamesAsTheFirstPageOfAPager() throws Exception {
        // Hosts the fragment directly in a ViewPager through CutsStandAdapter, the case where it
        // is made visible before its view exists.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Screens.clearDownloads(host);
        download(host, 3, "长安十二时辰", 301);
        ViewPager pager = new ViewPager(host);
        // The pager needs an id, because the adapter adds its fragments to the container with that
        // id.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(new CutsStandAdapter(host.getSupportFragmentManager(), Collections.<Fragment>singletonList(new MyCutsFragment())));
        // 300 ms lets the pager create the page and the tab load its list.
        Screens.runFor(300);
        assertEquals(1, ((RecyclerView) host.findViewById(R.id.recycle_view_mycuts)).getAdapter().getItemCount());
        // Removes the download again, so later tests start without it.
        Screens.clearDownloads(host);
    }
}
