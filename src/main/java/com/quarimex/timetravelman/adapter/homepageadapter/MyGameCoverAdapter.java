/*
 * Renders locally stored games as cover cards: each GameTable row supplies the title, author and
 * latest chapter text, and its image is loaded with Glide into the cover view.
 */
package com.quarimex.timetravelman.adapter.homepageadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.dbbean.GameTable;

import java.util.List;

public class MyGameCoverAdapter extends BaseQuickAdapter<GameTable>{

    public MyGameCoverAdapter(int layoutResId, List<GameTable> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameTable gameTable) {

        baseViewHolder.setText(R.id.tv_game_cover_name,gameTable.getTitle())
                .setText(R.id.tv_game_cover_author,gameTable.getAuthor())
                .setText(R.id.tv_last_update,gameTable.getLatest_chap());

        // No disk cache strategy is set here, so Glide's default caching applies, unlike the
        // chapter and character adapters.
        Glide.with(baseViewHolder.convertView.getContext())
                .load(gameTable.getImage())
                .into((ImageView)baseViewHolder.getView(R.id.iv_game_cover_image));
    }
}
