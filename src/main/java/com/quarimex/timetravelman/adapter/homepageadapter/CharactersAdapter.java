/*
 * Shows each character of a game detail as a single image row: convert loads the character's image
 * URL with Glide into the row's image view, caching it on disk.
 */
package com.quarimex.timetravelman.adapter.homepageadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;

import java.util.List;

public class CharactersAdapter extends BaseQuickAdapter<GameDetailBean.DataBean.CharactersBean> {
    public CharactersAdapter(int layoutResId, List<GameDetailBean.DataBean.CharactersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameDetailBean.DataBean.CharactersBean charactersBean) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result, so a
        // rebound recycled row can be served from disk.
        Glide.with(baseViewHolder.convertView.getContext())
                .load(charactersBean.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) baseViewHolder.getView(R.id.iv_charcters_item));
    }
}
