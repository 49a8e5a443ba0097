/*
 * Fills the model role by passing each text carousel request, unchanged, to the shared
 * TextCarouselUtils instance.
 */
package com.quarimex.timetravelman.ui.homepage.textcarousel;

import com.quarimex.timetravelman.bean.homepage.TextCarouselBean;
import com.quarimex.timetravelman.utils.homepackage.textcarousel.TextCarouselUtils;

public class TextCarouselModel implements TextCarouselContract.Model{
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type, TextCarouselUtils.HttpCallback<TextCarouselBean> httpCallback) {
        // The callback is passed on as it is, so TextCarouselUtils, not this method, triggers
        // success or failure.
        TextCarouselUtils.getInstance().getTextCarousel(userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
