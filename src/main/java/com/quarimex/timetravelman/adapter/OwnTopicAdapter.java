/*
 * Binds the current user's own topic posts. On every bind it reads userId, name and avatar from
 * the "Cookie" SharedPreferences, so the author name and avatar on each row come from stored
 * preferences and not from the item. Each row gets a relative "ago" time from the item's
 * second-based createTime, its title, description and counts, and a nested horizontal list of its
 * images. The delete icon shows only when the stored userId matches the item's user id. Clicks on
 * it are registered as child clicks for the adapter's listener to handle.
 */
package com.quarimex.timetravelman.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.discussionadapter.InnerGameDiscussionAdapter;
import com.quarimex.timetravelman.bean.minebean.OwnTopicBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OwnTopicAdapter extends BaseQuickAdapter<OwnTopicBean.DataBean> {

    /**
     * These fields are overwritten from preferences on every bind, so they always hold the latest
     * stored values.
     */
    private String userId;
    private String name;
    private String avatar;

    public OwnTopicAdapter(int layoutResId, List<OwnTopicBean.DataBean> data) {

        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OwnTopicBean.DataBean dataBean) {

        // Preferences are read again for each row, so a change to the stored user shows on the
        // next bind.
        SharedPreferences Cookie = viewHolder.convertView.getContext().getSharedPreferences("Cookie", Context.MODE_PRIVATE);

        userId = Cookie.getString("userId", "");
        name = Cookie.getString("name", "");
        avatar = Cookie.getString("avatar", "");

        //时间操作
        int commentTime = dataBean.getCreateTime();

        // createTime is in seconds. It is formatted by times() and parsed back into a Date,
        // keeping whole-second precision.
        String time = commentTime + "";
        String times = times(time);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //yyyy-MM-dd HH:mm:ss为需要转换为Date类型的字符类型，开始时间
        Date endDate = new Date(System.currentTimeMillis());
        try {
            Date begin = df.parse(times);
            long diff = (endDate.getTime() - begin.getTime());// 时间差

            // Example: diff = 7,500,000 ms gives day = 0, hour = 2 (7,200,000 ms) and min = 5, so
            // the label reads "2小时前". Only the largest non-zero unit is shown.
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((diff - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
            if (day != 0) {
                viewHolder.setText(R.id.tv_time_more, day + "天前");
            } else if (hour != 0) {
                viewHolder.setText(R.id.tv_time_more, hour + "小时前");
            } else {
                viewHolder.setText(R.id.tv_time_more, min + "分前");
            }
        } catch (Exception e) {
        }


        //数据显示
        viewHolder.setText(R.id.tv_recy_title, dataBean.getTitle())
                .setText(R.id.tv_recy_context, dataBean.getDesc())
                .setText(R.id.tv_recy_name, name)
                .setText(R.id.tv_watch_more, dataBean.getViewCount() + "")
                .setText(R.id.tv_comment_more, dataBean.getCommentCount() + "")
                .setText(R.id.tv_people_zone, dataBean.getLikeCount() + "")
                .addOnClickListener(R.id.iv_delete_discussion);



        //头像展示
        if (!avatar.equals("")) {
            // The avatar only loads when one is stored; with an empty value the image view is left
            // unchanged.
            Glide.with(viewHolder.convertView.getContext())
                    .load(avatar)
                    .into((ImageView) viewHolder.getView(R.id.recy_item_head));
        }


        //图片展示
        RecyclerView rView = viewHolder.getView(R.id.recyclerView_image_show);
        // An empty first entry in the images list marks a post with no pictures, and the nested
        // list is then hidden.
        if (!"".equals(dataBean.getImages().get(0))) {
            rView.setVisibility(View.VISIBLE);
            // A new layout manager and InnerGameDiscussionAdapter are created on each bind, so a
            // reused row always shows its current item's images.
            rView.setLayoutManager(new LinearLayoutManager(viewHolder.convertView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            InnerGameDiscussionAdapter imageDiscussionAdapter = new InnerGameDiscussionAdapter(dataBean.getImages(), viewHolder.convertView.getContext());
            rView.setAdapter(imageDiscussionAdapter);
        } else {
            rView.setVisibility(View.GONE);
        }


        //判断展示删除图标
        if (Integer.parseInt(userId) == dataBean.getUserId()) {
            // The stored userId text is parsed to an int before it is compared with the item's
            // user id.
            viewHolder.setVisible(R.id.iv_delete_discussion, true);
        } else {
            viewHolder.setVisible(R.id.iv_delete_discussion, false);
        }


    }

    //时间戳转指定格式的时间
    String times(String str) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Long.valueOf(str).longValue();
        int i = Integer.parseInt(str);
        // Multiplying by 1000L produces long milliseconds, so a second-based int of about 1.6
        // billion does not overflow.
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

}
