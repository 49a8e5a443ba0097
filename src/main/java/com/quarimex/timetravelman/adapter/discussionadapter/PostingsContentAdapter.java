package com.quarimex.timetravelman.adapter.discussionadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;

import java.util.List;

public class PostingsContentAdapter extends BaseQuickAdapter<PostDiscussionBean> {

    public PostingsContentAdapter(int layoutResId,List<PostDiscussionBean> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder,PostDiscussionBean postDiscussionBean) {

        // Only a t of 0 with text other than a single space is shown as text. Everything else,
        // including a one-space block, is loaded as an image from c. c must be non-null, since
        // equals is called on it. Each branch hides the other view, which a reused row may show.
        if (postDiscussionBean.getT() == 0 && !postDiscussionBean.getC().equals(" ")){
            baseViewHolder.setVisible(R.id.iv_posting_content_text, true);
            baseViewHolder.setVisible(R.id.iv_posting_content_image, false);
            baseViewHolder.setText(R.id.iv_posting_content_text,postDiscussionBean.getC());
        }else {
            baseViewHolder.setVisible(R.id.iv_posting_content_text, false);
            baseViewHolder.getView(R.id.iv_posting_content_image).setVisibility(View.VISIBLE);
            // No placeholder or error image is set, so the view keeps whatever it showed until the
            // load completes.
            Glide.with(baseViewHolder.convertView.getContext()).load(postDiscussionBean.getC()).into((ImageView) baseViewHolder.getView(R.id.iv_posting_content_image));
        }
    }
}
