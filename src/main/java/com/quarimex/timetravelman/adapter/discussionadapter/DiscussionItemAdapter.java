/*
 * Binds one hot-topic tile, showing its name as text and its image loaded by Glide; the
 * placeholder is shown while the image loads and also when the load fails.
 */
package com.quarimex.timetravelman.adapter.discussionadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;

import java.util.List;

public class DiscussionItemAdapter extends BaseQuickAdapter<DiscussionHotCutsBean.DataBean> {

    public DiscussionItemAdapter(int layoutResId,List<DiscussionHotCutsBean.DataBean> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiscussionHotCutsBean.DataBean dataBean) {
        // Concatenating with an empty string turns the name into a String, so a null name appears
        // as the text null.
        baseViewHolder.setText(R.id.tv_hot_text,""+dataBean.getName());
        Glide.with(baseViewHolder.convertView.getContext()).load(dataBean.getImage()).
                placeholder(R.mipmap.place_holder)
                .error(R.mipmap.place_holder).into((ImageView) baseViewHolder.getView(R.id.iv_hot_image));
    }
}
