/*
 * A plain mutable holder for a list of TagBean. Unlike ChooseTagBean it is not Parcelable, and the
 * no-argument constructor leaves the list null.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import java.util.List;

public class SelceterTagBean {
    private List<TagBean> mList;

    public SelceterTagBean(List<TagBean> list) {
        mList = list;
    }

    public SelceterTagBean(){

    }


    public List<TagBean> getmList() {
        return mList;
    }

    public void setmList(List<TagBean> mList) {
        this.mList = mList;
    }
}
