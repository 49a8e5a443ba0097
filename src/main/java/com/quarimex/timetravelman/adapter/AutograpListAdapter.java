/*
 * Binds each autograph entry's name and color into a list row through BaseQuickAdapter, which
 * calls convert for every shown row; convert passes the work to bindAutograph.
 */
package com.quarimex.timetravelman.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.minebean.AutographColorBean;

import java.util.List;

public class AutograpListAdapter extends BaseQuickAdapter<AutographColorBean.DataBean> {
    public AutograpListAdapter(int layoutResId, List<AutographColorBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AutographColorBean.DataBean item) {
        bindAutograph(helper, item);

    }

    protected void bindAutograph(BaseViewHolder helper,AutographColorBean.DataBean data){

        // A null entry leaves a reused row showing the previous entry's text and color, and
        // registers no iv_zedang click for it.
        if(data != null) {
            // Color.parseColor throws IllegalArgumentException when getColor() holds a string it
            // cannot parse.
            helper.setText(R.id.tv_autograph_text, data.getName()).setTextColor(R.id.tv_autograph_text, Color.parseColor(data.getColor()));

            helper.addOnClickListener(R.id.iv_zedang);

        }
    }


}
