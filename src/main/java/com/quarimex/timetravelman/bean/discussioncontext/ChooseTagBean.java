package com.quarimex.timetravelman.bean.discussioncontext;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of TagBean so it can be put into a Parcel, for example as an Intent or Bundle
 * extra. writeToParcel stores the list with writeList, and CREATOR rebuilds it through the Parcel
 * constructor, which reads it back into a fresh ArrayList.
 */
public class ChooseTagBean implements Parcelable {
    private List<TagBean> mList;



    public ChooseTagBean(List<TagBean> list) {
        mList = list;
    }

    public ChooseTagBean(){

    }


    public List<TagBean> getmList() {
        return mList;
    }

    public void setmList(List<TagBean> mList) {
        this.mList = mList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each element goes through Parcel.writeValue, so each TagBean must be of a type
        // writeValue accepts. A null list is written as a marker and comes back as an empty list,
        // not null.
        parcel.writeList(mList);
    }

    public static final Creator<ChooseTagBean> CREATOR = new Creator<ChooseTagBean>() {
        @Override
        public ChooseTagBean createFromParcel(Parcel in) {
            return new ChooseTagBean(in);
        }

        @Override
        public ChooseTagBean[] newArray(int size) {
            return new ChooseTagBean[size];
        }
    };

    protected ChooseTagBean(Parcel in){
        mList = new ArrayList<>();
        // TagBean's class loader lets readList find the element class recorded in the stream.
        in.readList(mList,TagBean.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "ChooseTagBean{" +
                "mList=" + mList +
                '}';
    }
}
