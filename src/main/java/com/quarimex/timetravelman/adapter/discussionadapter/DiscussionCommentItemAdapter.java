/*
 * Binds one content block of a comment: a t of 0 shows c as text, and a t of 1 loads c as an image
 * with Glide.
 */
package com.quarimex.timetravelman.adapter.discussionadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;

import java.util.List;

public class DiscussionCommentItemAdapter extends BaseQuickAdapter<PostDiscussionBean> {

    public DiscussionCommentItemAdapter(int layoutResId,List<PostDiscussionBean> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, PostDiscussionBean postDiscussionBean) {

        // Both views are hidden first, as a reused row may show an earlier block; other t values
        // and a null text show nothing.
        baseViewHolder.setVisible(R.id.iv_posting_content_text, false);
        baseViewHolder.setVisible(R.id.iv_posting_content_image, false);
        if (postDiscussionBean.getT() == 0){
            if (postDiscussionBean.getC()!=null){
                baseViewHolder.setVisible(R.id.iv_posting_content_text, true);
                baseViewHolder.setText(R.id.iv_posting_content_text,postDiscussionBean.getC());
            }
        }else if (postDiscussionBean.getT() == 1){
            // The image view is made visible before the load, so the placeholder shows while Glide
            // fetches c and stays if the load fails.
            baseViewHolder.getView(R.id.iv_posting_content_image).setVisibility(View.VISIBLE);
            Glide.with(baseViewHolder.convertView.getContext())
                    .load(postDiscussionBean.getC())
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_posting_content_image));
        }
    }
}
