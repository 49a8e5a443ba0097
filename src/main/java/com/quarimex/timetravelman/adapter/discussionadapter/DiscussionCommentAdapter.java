/*
 * Binds one comment row: the author name, a relative posting time, the avatar, and a nested
 * vertical list built from the comment body. The body is a JSON array of PostDiscussionBean
 * blocks, which Gson turns into a list for a new DiscussionCommentItemAdapter on each bind. The
 * creation time in epoch seconds is formatted to text by times and parsed back with the same
 * pattern before its difference to now is taken.
 */
package com.quarimex.timetravelman.adapter.discussionadapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionCommentBean;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DiscussionCommentAdapter extends BaseQuickAdapter<DiscussionCommentBean.DataBean> {

      public DiscussionCommentAdapter(int layoutResId,List<DiscussionCommentBean.DataBean> data){
          super(layoutResId,data);
      }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiscussionCommentBean.DataBean dataBean) {

        baseViewHolder.setText(R.id.tv_avour_name,dataBean.getUserName());
        RecyclerView recy_View = baseViewHolder.getView(R.id.rv_discussion_comment);
        // The layout manager and, further down, the child adapter are replaced on every bind,
        // because the row view is reused for other comments.
        recy_View.setLayoutManager(new LinearLayoutManager(baseViewHolder.convertView.getContext(),LinearLayoutManager.VERTICAL,false));
        String content =  dataBean.getContent();
        int commentTime = dataBean.getCreateTime();
        String times = times(commentTime+"");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date endDate = new Date(System.currentTimeMillis());
        // A parse failure is caught without action, so the time label keeps its earlier text.
        try {
            Date parse = df.parse(times);
            // Whole days are taken first, then the leftover hours, then the leftover minutes; e.g.
            // a diff of 5,400,000 ms gives days 0, hours 1 and minutes 30, so the label reads
            // 1小时前.
            long diff = endDate.getTime() - parse.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff-days * (1000 * 60 * 60 * 24))/(1000* 60 * 60);
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours* (1000* 60 * 60))/(1000* 60);
            if (days != 0){
                baseViewHolder.setText(R.id.tv_time_comment_send,days+"天前");
            }else if (hours != 0){
                baseViewHolder.setText(R.id.tv_time_comment_send,hours+"小时前");
            }else {
                baseViewHolder.setText(R.id.tv_time_comment_send,minutes+"分前");
            }
        } catch (Exception e) {
        }

        Glide.with(baseViewHolder.convertView.getContext())
                .load(dataBean.getUserAvatar())
                .dontAnimate()
                .placeholder(R.mipmap.place_holder)
                .into((ImageView) baseViewHolder.getView(R.id.ci_discussion_head));
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds PostDiscussionBean items instead of generic maps.
            Type type = new TypeToken<List<PostDiscussionBean>>() {}.getType();
            List<PostDiscussionBean> mList = gson.fromJson(content, type);
            Log.i(TAG, "convert: "+mList );
            DiscussionCommentItemAdapter adapter = new DiscussionCommentItemAdapter(R.layout.rv_postings_content_layout,mList);
            recy_View.setAdapter(adapter);
        }catch (Exception e){
            Log.i(TAG, "Exception: "+ e);

        }
    }
    /**
     * Formats epoch seconds as yyyy-MM-dd HH:mm:ss in the default time zone; e.g. "0" gives
     * 1970-01-01 00:00:00 under UTC. The text must parse as an int, since Integer.parseInt throws
     * otherwise.
     */
    String times(String time){
        SimpleDateFormat sdr=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc=Long.valueOf(time);
        int i= Integer.parseInt(time);
        String times=sdr.format(new Date(i*1000L));
        return times;
    }
}
