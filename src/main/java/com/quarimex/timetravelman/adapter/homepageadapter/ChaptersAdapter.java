/*
 * Binds each chapter of a game detail to a timeline row through BaseQuickAdapter, which calls
 * convert once per visible item with its holder. The row's position decides whether the connector
 * line or the new badge shows. The creation time is formatted as month and day, and one or two
 * chapter images are loaded with Glide into the left and right views. Taps on either image view
 * are registered so that the adapter's child-click listener receives them.
 */
package com.quarimex.timetravelman.adapter.homepageadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChaptersAdapter extends BaseQuickAdapter<GameDetailBean.DataBean.ChaptersBean> {

    /**
     * layoutResId is the row layout inflated for every chapter, and data is the list the adapter
     * displays.
     */
    public ChaptersAdapter(int layoutResId, List<GameDetailBean.DataBean.ChaptersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameDetailBean.DataBean.ChaptersBean chaptersBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_game_short_line);

        // Rows after the first show the connecting line instead of the new badge; a recycled row
        // bound to the first chapter gets both back.
        if(baseViewHolder.getLayoutPosition() - getHeaderLayoutCount() >= 1 ){

            imageView.setVisibility(View.VISIBLE);
            baseViewHolder.setVisible(R.id.iv_has_new_deatil,false);

        }else {
            imageView.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.iv_has_new_deatil,true);
        }

        // createTime is turned into a String only so that times can parse it back as seconds.
        baseViewHolder.setText(R.id.tv_timelline_time, times(String.valueOf(chaptersBean.getCreateTime() )));
        baseViewHolder.setText(R.id.tv_game_plot,chaptersBean.getName());
        baseViewHolder.setText(R.id.tv_timeline_content,chaptersBean.getDesc());
        baseViewHolder.addOnClickListener(R.id.iv_timeline_left)
                .addOnClickListener(R.id.iv_timeline_right);

        // Images beyond the second are ignored.
        if (chaptersBean.getImages().size() >= 2) {
            baseViewHolder.setVisible(R.id.iv_timeline_left, true);
            baseViewHolder.setVisible(R.id.iv_timeline_right, true);

            // 左图片
            Glide.with(baseViewHolder.convertView.getContext())
                    .load(chaptersBean.getImages().get(0))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_timeline_left));

            // 右图片
            Glide.with(baseViewHolder.convertView.getContext())
                    .load(chaptersBean.getImages().get(1))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_timeline_right));

        }else {
            // Expects at least one image, because get(0) is called. Only the left view is shown;
            // the right one is hidden, as a recycled row may have shown it.
            baseViewHolder.setVisible(R.id.iv_timeline_left, true);
            baseViewHolder.setVisible(R.id.iv_timeline_right, false);

            Glide.with(baseViewHolder.convertView.getContext())
                    .load(chaptersBean.getImages().get(0))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_timeline_left));
        }
    }

    public String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM / dd");
        Long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        // Multiplying by 1000L makes the product a long, so seconds become milliseconds without
        // int overflow; for example 86400 becomes 86400000, which formats as "01 / 02" in a UTC
        // time zone.
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }
}
