/*
 * Loads the URL from the "image" extra into a full-screen ImageView with Glide, and closes when
 * that image is tapped.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;

/**
 * Shows the picture at the extra "image" (a URL) over the whole screen; a tap closes it with a
 * fade, as it was opened.
 */
public class SpaceImageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_space_image)
    ImageView ivSpaceImage;

    @Override
    public int getLayoutID() {
        return R.layout.activity_space_image_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Glide ties the request to this activity, so a load still running is dropped when the
        // activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(ivSpaceImage);
    }

    @OnClick(R.id.iv_space_image)
    public void onClick() {
        finish();
        // Called right after finish so that the closing plays as a fade instead of the default
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
