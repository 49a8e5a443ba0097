/*
 * Gson target for a result code and a list of DataBean entries that extend
 * GameDiscussionListBean.DataBean with one url field.
 */
package com.quarimex.timetravelman.bean.minebean;

import com.google.gson.annotations.SerializedName;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;

import java.util.List;

public class OwnTopicBean {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A post of the user's own, with the address of its page. */
    public static class DataBean extends GameDiscussionListBean.DataBean {

        /**
         * Gson also fills the fields inherited from the superclass, so each entry carries every
         * key that GameDiscussionListBean.DataBean maps, plus url.
         */
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
