/*
 * Declares the roles for loading the text carousel data: the view gets a TextCarouselBean or a
 * message, the presenter takes six request parameters, and the model forwards them with a
 * callback.
 */
package com.quarimex.timetravelman.ui.homepage.textcarousel;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.TextCarouselBean;
import com.quarimex.timetravelman.utils.homepackage.textcarousel.TextCarouselUtils;

public class TextCarouselContract {
    public interface View extends IBaseView {
        void onSuccess(TextCarouselBean textCarouselBean);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter {
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type);
    }
    public interface Model extends IBaseModel {
        /**
         * Takes the same six parameters as the presenter, in order, plus the TextCarouselUtils
         * callback that returns the outcome.
         */
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type, TextCarouselUtils.HttpCallback<TextCarouselBean> httpCallback);
    }
}
