/*
 * Checks that CoverTestActivity shows an image it reads from game 39's folder under the SD card
 * path, by writing a 40 by 30 PNG there first and then reading the decoded bitmap's size back from
 * the ImageView.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.CoverTestActivity;
import com.quarimex.timetravelman.utils.SDCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G10: the cover test screen shows a downloaded resource of game 39 from the game folder. */
@RunWith(RobolectricTestRunner.class)
public class HubCoverTest {

    @Test
    public void coverTestShowsTheDownloadedImage() throws IOException {
        // The screen is expected to read this exact file name in game 39's folder, so it is used
        // as it stands.
        File file = new File(SDCardUtils.getSDCardPath() + "com.quarimex.game/39/0c9334541d7196d4feb676a6263d2802");
        file.getParentFile().mkdirs();
        // ImageIO.write returns false when it finds no writer for the format, so a file that was
        // never written fails here rather than in the view.
        assertTrue(ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", file));

        ImageView image = Robolectric.buildActivity(CoverTestActivity.class).setup().get().findViewById(R.id.imageViewTest);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // 40 by 30 matches the written image, which shows the file was decoded at its own size.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }
}
