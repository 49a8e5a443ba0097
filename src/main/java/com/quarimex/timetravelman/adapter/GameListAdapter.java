/*
 * Binds game list rows by filling in counts, title, author, latest-update text and tag from each
 * item, then loading the banner image with Glide.
 */
package com.quarimex.timetravelman.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.homepage.GameListBean;

import java.util.List;

public class GameListAdapter extends BaseQuickAdapter<GameListBean.DataBean> {


    public GameListAdapter(int layoutResId, List<GameListBean.DataBean> data) {

        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GameListBean.DataBean dataBean) {
        // Numbers are turned into text with + "" because an int passed to setText would be taken
        // as a resource id.
        viewHolder.setText(R.id.tv_comment_counts, dataBean.getLikeCount() + "")
                .setText(R.id.tv_game_name, dataBean.getTitle())
                .setText(R.id.tv_game_author, dataBean.getAuthor())
                .setText(R.id.tv_update_now, "更新至 : " + dataBean.getLatest())
                .setText(R.id.tv_like_count, dataBean.getCommentCount() + "")
                .setText(R.id.tv_type_name, dataBean.getTag());

        // The same image serves as placeholder and error image, so a row shows a picture while
        // loading and also when the banner fails to load.
        Glide.with(viewHolder.convertView.getContext())
                .load(dataBean.getBanner())
                .placeholder(R.mipmap.game_list_placeholder)
                .error(R.mipmap.game_list_placeholder)
                .into((ImageView) viewHolder.convertView.findViewById(R.id.iv_game_show));
    }
}
