/*
 * Shows autograph color choices as single-choice rows, each with a RadioButton and a name drawn in
 * its own font and background colors. The selection is stored as one signType value in
 * selectedType, not as a position, so bindItem checks every row whose signType matches it. A tap
 * on a row or on its button reports to the registered listener, then stores the tapped row's
 * signType and redraws the whole list. The listener lives in a static field, so all instances of
 * this adapter share it.
 */
package com.quarimex.timetravelman.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.minebean.AutographColorBean;

import java.util.List;

/**
 * 单选框的 Adapter
 */
public class RadioAdapter<T> extends RecyclerView.Adapter {

    /**
     * Used only by inflateViewHolder to get a LayoutInflater.
     */
    private Context context;
    //item 数据
    public List<AutographColorBean.DataBean> items;
    //当前被选中的 item 标志
    private int selectedType;

    //item 点击事件接口
    private static OnRecyclerViewItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RadioViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    //item 监听器
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * This writes the static field, so setting a listener on one adapter replaces it for every
     * instance.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public RadioAdapter(Context context, List<AutographColorBean.DataBean> items,int signType) {
        this.context = context;
        this.items = items;
        // -1 means no preset choice, and the last item's signType becomes the selection; this
        // needs a non-empty list, since an empty one makes get(-1) throw. Example: signType -1
        // with items of types 1, 2, 3 gives selectedType 3.
        if (signType == -1){
            this.selectedType = items.get(items.size()-1).getSignType();
        }else {
            this.selectedType = signType;
        }
    }

    /**
     * 绑定 item 数据
     */
    public void bindItem(RadioViewHolder holder, int position) {

        // Both branches set the checked state because a reused holder still shows the previous
        // row's state.
        if(items.get(position).getSignType() == selectedType) {
            holder.radioButton.setChecked(true);
            }else {
            holder.radioButton.setChecked(false);
        }
        holder.nameText.setText(items.get(position).getName());
        // Both color strings go through Color.parseColor, which throws IllegalArgumentException
        // for a value it cannot parse.
        holder.nameText.setTextColor(Color.parseColor(items.get(position).getFontColor()));
        holder.nameText.setBackgroundColor(Color.parseColor(items.get(position).getColor()));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RadioViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.autograph_color_layout, parent, false);
        return new RadioViewHolder(view);
    }

    /**
     * 定义内部类 ViewHolder
     */
    class RadioViewHolder extends RecyclerView.ViewHolder   {
        public TextView nameText;
        public RadioButton radioButton;

        public RadioViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_autograph_text);

            radioButton = (RadioButton) itemView.findViewById(R.id.iv_zedang);

            // The same listener is attached to the row and to its button, so a tap on either one
            // selects the row.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listener must be registered before the first tap. It is called before
                    // selectedType changes, so during the call the old selection is still stored.
                    clickListener.onItemClick(view, getAdapterPosition());
                    selectedType = items.get(getAdapterPosition()).getSignType();
                    // The whole list is redrawn because the row that was checked before may be
                    // anywhere, and bindItem must uncheck it.
                    notifyDataSetChanged();
                }
            };
            itemView.setOnClickListener(onClickListener);
            radioButton.setOnClickListener(onClickListener);
        }
    }
}
