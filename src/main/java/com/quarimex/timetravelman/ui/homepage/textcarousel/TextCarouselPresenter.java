/*
 * Drives text carousel loading: getData forwards the parameters to the model along with a
 * callback, and that callback maps success to view.onSuccess with the bean and failure to
 * view.onFild with a message.
 */
package com.quarimex.timetravelman.ui.homepage.textcarousel;

import com.quarimex.timetravelman.bean.homepage.TextCarouselBean;
import com.quarimex.timetravelman.utils.homepackage.textcarousel.TextCarouselUtils;

public class TextCarouselPresenter implements TextCarouselContract.Persenter{
    private TextCarouselContract.View view;
    private TextCarouselContract.Model model;

    /**
     * Keeps the supplied view and model for every later getData call, and neither is replaced
     * afterwards.
     */
    public TextCarouselPresenter(TextCarouselContract.View view, TextCarouselContract.Model model) {
        this.view = view;
        this.model = model;
    }
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(userid, device_id, token, chanle, version, device_type, new TextCarouselUtils.HttpCallback<TextCarouselBean>() {
            @Override
            public void onSucess(TextCarouselBean textCarouselBean) {
                view.onSuccess(textCarouselBean);

            }

            @Override
            public void onFail() {
                // Because onFail carries no error detail, the view always gets this same fixed
                // message on failure.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
