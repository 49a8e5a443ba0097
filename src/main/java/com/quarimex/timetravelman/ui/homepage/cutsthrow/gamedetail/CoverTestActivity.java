/*
 * Shows one image file in a test screen, decoding it at creation from a fixed path under the SD
 * card root.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.utils.SDCardUtils;

public class CoverTestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_test);
        ImageView imageV = findViewById(R.id.imageViewTest);

        // The path is joined with no separator, so the root path must end in one; decodeFile
        // returns null if the file is missing or undecodable.
        Bitmap bitmap = BitmapFactory.decodeFile(SDCardUtils.getSDCardPath() + "com.quarimex.game/39/0c9334541d7196d4feb676a6263d2802");
        imageV.setImageBitmap(bitmap);
    }
}
