/*
 * Shows a list of image address strings in rows via BaseQuickAdapter. For each item, bindImage has
 * Glide load the string into the row's image view and registers the cancel_image child for the
 * adapter's child-click callback.
 */
package com.quarimex.timetravelman.adapter.discussionadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;

import java.util.List;

public class PostAdapter extends BaseQuickAdapter<String> {
    public PostAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);

    }

    protected void bindImage(BaseViewHolder holder,String data){
        Glide.with(holder.convertView.getContext()).load(data).into((ImageView) holder.getView(R.id.image));

        holder.addOnClickListener(R.id.cancel_image);

    }
}
