/*
 * Exercises the ORMLite-backed DAOs against the Robolectric application's database. Each test
 * first removes rows that earlier tests may have left, then inserts rows, reads them back through
 * the DAOs' query methods and checks deletes and updates. The column names passed to the del and
 * quary methods are database columns, such as uid, src, game_id and chap_id.
 */
package com.quarimex.timetravelman.dao;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.LoadingImage;
import com.quarimex.timetravelman.bean.ShowImage;
import com.quarimex.timetravelman.bean.dbbean.CGTable;
import com.quarimex.timetravelman.bean.dbbean.ChapTable;
import com.quarimex.timetravelman.bean.dbbean.GameTable;
import com.quarimex.timetravelman.bean.dbbean.ImageTable;
import com.quarimex.timetravelman.bean.dbbean.SaveTable;
import com.quarimex.timetravelman.utils.HtmlGameHelper;
import com.quarimex.timetravelman.utils.ORMliteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    /**
     * The Robolectric application context, shared by every DAO call in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void splashImageCacheKeepsListsAndDeletesByColumn() {
        // The DAOs keep one database for the whole run, so this test clears what others left.
        for (LoadingImage row : LoadingImageDao.quaryAll(context)) {
            // The table is cleared through the DAOs themselves, so this step already relies on
            // quaryAll and del.
            LoadingImageDao.del(context, "uid", row.getUid());
        }
        for (ShowImage row : ShowImageDao.quaryAll(context)) {
            ShowImageDao.del(context, "src", row.getSrc());
        }
        LoadingImage first = new LoadingImage();
        first.setUid(1);
        first.setI(Arrays.asList("http://a/1.png", "http://a/2.png"));
        first.setP(2);
        LoadingImage second = new LoadingImage();
        second.setUid(2);
        second.setI(Arrays.asList("http://a/3.png"));
        LoadingImageDao.add(first, context);
        LoadingImageDao.add(second, context);

        List<LoadingImage> rows = LoadingImageDao.quaryAll(context);
        assertEquals(2, rows.size());
        // getI comes back equal to the list that was stored, in the same order, and rows come back
        // in insertion order here.
        assertEquals(Arrays.asList("http://a/1.png", "http://a/2.png"), rows.get(0).getI());
        assertEquals(2, LoadingImageDao.quaryOne(context));

        // Deleting by uid 1 leaves only the second row, with uid 2.
        LoadingImageDao.del(context, "uid", 1);
        rows = LoadingImageDao.quaryAll(context);
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getUid());

        ShowImage image = new ShowImage();
        image.setSrc("http://a/3.png");
        ShowImageDao.add(image, context);
        assertEquals("http://a/3.png", ShowImageDao.quaryAll(context).get(0).getSrc());
        ShowImageDao.del(context, "src", "http://a/3.png");
        assertEquals(0, ShowImageDao.quaryAll(context).size());
    }

    @Test
    public void gameAndChapterTablesQueryByColumnAndDelete() {
        // Both the game and the chapter tables are emptied first, so the counts below see only
        // these rows.
        Screens.clearDownloads(context);
        GameTableDao.add(new GameTable("author", 7, "cover.png", "{}", "http://g/7/info", "3", "Seven", 100), context);
        GameTableDao.add(new GameTable("author", 8, "cover.png", "{}", "http://g/8/info", "1", "Eight", 200), context);
        // Games 7 and 8 are found by id, by title and by info URL in turn.
        assertEquals("Seven", GameTableDao.quaryOne(context, 7).get(0).getTitle());
        assertEquals(8, GameTableDao.quaryName(context, "Eight").get(0).getGame_id());
        assertEquals(7, GameTableDao.quaryUrl(context, "http://g/7/info").get(0).getGame_id());

        ChapTableDao.add(new ChapTable(72, 0, "{}", 7, 2, "two", "u2", "w2"), context);
        ChapTableDao.add(new ChapTable(71, 0, "{}", 7, 1, "one", "u1", "w1"), context);
        ChapTableDao.add(new ChapTable(81, 0, "{}", 8, 1, "one", "u1", "w1"), context);
        // Chapter 72 was added before 71, yet game 7's chapters come back 71 then 72, so the order
        // does not follow insertion. Chapter 81 belongs to game 8 and is left out.
        List<ChapTable> chapters = ChapTableDao.quarySing(context, "game_id", 7);
        assertEquals(2, chapters.size());
        assertEquals(71, chapters.get(0).getChap_id());
        assertEquals(72, chapters.get(1).getChap_id());

        ChapTableDao.delWithId(context, "chap_id", 71);
        // ChapTableDao.quaryOne takes a column and a value, unlike GameTableDao.quaryOne, which
        // takes only the game id.
        assertEquals(1, ChapTableDao.quaryOne(context, "game_id", 7).size());
        GameTableDao.del(context, "game_id", 7);
        assertEquals(0, GameTableDao.quaryOne(context, 7).size());
        // Deleting game 7 leaves only game 8 in the games table.
        assertEquals(1, GameTableDao.quaryAll(context).size());
    }

    @Test
    public void updatesWriteTheirRows() throws java.sql.SQLException {
        Screens.clearDownloads(context);
        GameTableDao.add(new GameTable("author", 9, "cover.png", "{}", "http://g/9/info", "1", "Nine", 100), context);
        // Each update writes back a row just read. For games, chapters, CG and image tables, the
        // only check is that no exception is thrown.
        GameTableDao.update(context, GameTableDao.quaryOne(context, 9).get(0));
        ChapTableDao.add(new ChapTable(91, 0, "{}", 9, 1, "one", "u1", "w1"), context);
        ChapTableDao.update(context, ChapTableDao.quaryOne(context, "chap_id", 91).get(0));
        CGTableDao.add(new CGTable(), context);
        CGTableDao.update(context, CGTableDao.quaryAll(context).get(0));
        ImageTableDao.add(new ImageTable(), context);
        ImageTableDao.update(context, ImageTableDao.quaryAll(context).get(0));

        for (LoadingImage row : LoadingImageDao.quaryAll(context)) {
            LoadingImageDao.del(context, "uid", row.getUid());
        }
        LoadingImage image = new LoadingImage();
        image.setUid(3);
        LoadingImageDao.add(image, context);
        // The row is read back before p is changed, so the update targets the stored row. It is
        // then read again to prove that the new value was written.
        image = LoadingImageDao.quaryAll(context).get(0);
        image.setP(5);
        LoadingImageDao.update(context, image);
        assertEquals(5, LoadingImageDao.quaryAll(context).get(0).getP());

        SaveTableDao.add(new SaveTable(), context);
        SaveTableDao.update(context, "slot 1", 0);
        // Reads through a fresh ORMliteHelper, so the check sees what is in the database; exactly
        // one row must have save equal to slot 1.
        assertEquals(1, new ORMliteHelper(context).getDao(SaveTable.class).queryForEq("save", "slot 1").size());
    }

    @Test
    public void htmlGameUpgradeMakesItsTablesAgain() throws java.sql.SQLException {
        HtmlGameHelper helper = new HtmlGameHelper(context);
        // Runs the upgrade from version 1 to 2 on the real database. countOf would throw if the
        // ShowImage table did not exist afterwards, and the table must be empty.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
        assertEquals(0, helper.getDao(ShowImage.class).countOf());
    }
}
