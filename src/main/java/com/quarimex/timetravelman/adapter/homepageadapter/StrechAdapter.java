/*
 * Fills a row of banner images from the game list response, loading one image per DataBean with
 * Glide.
 */
package com.quarimex.timetravelman.adapter.homepageadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.GameListBannerBean;

import java.util.List;

public class StrechAdapter extends BaseQuickAdapter<GameListBannerBean.DataBean> {

    public StrechAdapter(int layoutResId, List<GameListBannerBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameListBannerBean.DataBean dataBean) {

        // The same placeholder appears while the image loads and stays if loading fails, so a
        // failed row still shows an image instead of an empty view.
        Glide.with(baseViewHolder.convertView.getContext())
                .load(dataBean.getImage())
                .placeholder(R.mipmap.game_list_placeholder)
                .error(R.mipmap.game_list_placeholder)
                .into((ImageView) baseViewHolder.getView(R.id.iv_rv_stretch));
    }
}
