/*
 * Lists post messages: each row shows the message title and its time formatted as hours and
 * minutes. It also registers taps on the delete and view controls so that the adapter's
 * child-click listener handles them.
 */
package com.quarimex.timetravelman.adapter.homepageadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.homepage.MsgPostList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgPostListAdapter extends BaseQuickAdapter<MsgPostList.DataBean> {
    public MsgPostListAdapter(int layoutResId, List<MsgPostList.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgPostList.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_mail_box_content,dataBean.getTitle());
        String times = times(String.valueOf(dataBean.getTime()));
        baseViewHolder.setText(R.id.tv_now_time,times)
                .addOnClickListener(R.id.tv_delete_item)
                .addOnClickListener(R.id.tv_view_theme);
    }

    public String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        Long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        // The time is read as seconds since the epoch and shown in the device's default time zone;
        // 3600 gives "01:00" in a UTC zone, with the date dropped.
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }
}
