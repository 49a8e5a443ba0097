/*
 * Binds one discussion post row. Each bind reads the stored user id from the Cookie preferences
 * and shows a relative creation time, computed the same way as in DiscussionCommentAdapter. It
 * then fills the text fields and counts and loads the avatar. When the first image entry contains
 * http, it builds a horizontal image strip through InnerGameDiscussionAdapter. The delete icon is
 * registered as a child click and is shown only when a non-visitor's stored id equals the post's
 * user id.
 */
package com.quarimex.timetravelman.adapter.discussionadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GameDiscussionAdapter extends BaseQuickAdapter<GameDiscussionListBean.DataBean> {

    /**
     * This field is overwritten on every convert call, so it holds the id read for the row bound
     * most recently.
     */
    private  String userId;
    public GameDiscussionAdapter(int layoutResId,List<GameDiscussionListBean.DataBean> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameDiscussionListBean.DataBean dataBean) {

        SharedPreferences sp = baseViewHolder.convertView.getContext().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        // A missing entry yields an empty string, which Integer.parseInt in the id comparison
        // below cannot parse.
        userId = sp.getString("userId","");

        String time = dataBean.getCreateTime()+"";
        String times = times(time);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date endDate = new Date(System.currentTimeMillis());
        try {
            Date parse = df.parse(times);
            long diff = endDate.getTime() - parse.getTime();
            // E.g. a diff of 90,000,000 ms gives days 1, so the label reads 1天前 and the leftover
            // hours and minutes are not shown.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff-days * (1000 * 60 * 60 * 24))/(1000* 60 * 60);
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours* (1000* 60 * 60))/(1000* 60);
            if (days != 0){
                baseViewHolder.setText(R.id.tv_time_more,days+"天前");
            }else if (hours != 0){
                baseViewHolder.setText(R.id.tv_time_more,hours+"小时前");
            }else {
                baseViewHolder.setText(R.id.tv_time_more,minutes+"分前");
            }
        } catch (Exception e) {
        }
        baseViewHolder.setText(R.id.tv_recy_title,dataBean.getTitle())
                .setText(R.id.tv_recy_context,dataBean.getDesc())
                .setText(R.id.tv_watch_more,""+dataBean.getViewCount())
                .setText(R.id.tv_comment_more,""+dataBean.getCommentCount())
                .setText(R.id.tv_people_zone,""+dataBean.getLikeCount())
                .setText(R.id.tv_recy_name,""+dataBean.getUserName())
                .addOnClickListener(R.id.iv_delete_discussion);

        Glide.with(baseViewHolder.convertView.getContext()).load(dataBean.getUserAvatar())
                .placeholder(R.mipmap.place_holder)
                .dontAnimate()
                .into((ImageView) baseViewHolder.getView(R.id.recy_item_head));
        RecyclerView rView = baseViewHolder.getView(R.id.recyclerView_image_show);
        // Only the first entry is checked, and the list must be non-empty, since get(0) throws
        // otherwise.
        if (dataBean.getImages().get(0).contains("http")){
            rView.setVisibility(View.VISIBLE);
            rView.setLayoutManager(new LinearLayoutManager(baseViewHolder.convertView.getContext(),LinearLayoutManager.HORIZONTAL,false));
            InnerGameDiscussionAdapter adapter = new InnerGameDiscussionAdapter(dataBean.getImages(),baseViewHolder.convertView.getContext());
            rView.setAdapter(adapter);
        }else {
            rView.setVisibility(View.GONE);

        }

        // For a visitor login the delete icon's visibility is not set here.
        if (!MyApp.visitor_login()){
           if ( Integer.parseInt(userId) == dataBean.getUserId()){
               baseViewHolder.setVisible(R.id.iv_delete_discussion, true);
           }else {
               baseViewHolder.setVisible(R.id.iv_delete_discussion,false);
           }
        }
    }
    /**
     * Uses the same conversion as DiscussionCommentAdapter: epoch seconds become yyyy-MM-dd
     * HH:mm:ss text, and the value must fit in an int for Integer.parseInt.
     */
    String times(String time){
        SimpleDateFormat sdr=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc=Long.valueOf(time);
        int i= Integer.parseInt(time);
        String times=sdr.format(new Date(i*1000L));
        return times;
    }
   }
