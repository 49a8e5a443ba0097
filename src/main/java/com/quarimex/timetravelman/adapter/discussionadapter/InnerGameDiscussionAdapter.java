/*
 * A plain RecyclerView adapter that shows a list of image sources, one ImageView per entry, each
 * loaded by Glide with the context given at construction.
 */
package com.quarimex.timetravelman.adapter.discussionadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarimex.timetravelman.R;

import java.util.List;

public class InnerGameDiscussionAdapter extends RecyclerView.Adapter<InnerGameDiscussionAdapter.ItemViewHolder> {

    /**
     * This keeps the caller's list object itself, not a copy.
     */
    private List<String> mList;
    private Context mContext;

    public InnerGameDiscussionAdapter(List<String> mList,Context context){
        this.mList = mList;
        mContext = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //填充布局
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inner_discussion_layout,null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        //绑定数据
        itemViewHolder.ivItem.setTag(R.id.image_tag,i);
        Glide.with(mContext).load(mList.get(i)).into(itemViewHolder.ivItem);
    }

    @Override
    public int getItemCount() {
        //返回长度
        return mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
    }

    //子项的ViewHolder，初始化子项的布局
    static class ItemViewHolder extends RecyclerView.ViewHolder{

        ImageView ivItem;

        ItemViewHolder(View itemView){
            super(itemView);
            //初始化
            ivItem = (ImageView) itemView.findViewById(R.id.iv_inner_image);
        }
    }
}
