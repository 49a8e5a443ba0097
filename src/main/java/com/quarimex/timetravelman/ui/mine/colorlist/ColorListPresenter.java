/*
 * Loads the signature colour list on behalf of its view. Each call hands the model a new callback.
 * That callback shows the colours when the reply has a body and shows a fixed network-error text
 * when the call itself fails.
 */
package com.quarimex.timetravelman.ui.mine.colorlist;

import com.quarimex.timetravelman.bean.minebean.AutographColorBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorListPresenter implements ColorListContract.ColorListPresenterContract {
    private ColorListContract.ColorListView view;
    private ColorListContract.ColorListModel model;

    public ColorListPresenter(ColorListContract.ColorListView view, ColorListContract.ColorListModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadColorList(String userId, String deviceId, String token, String channel, int versionCode, String model) {
        // The parameter model shadows the field, so the field is reached as this.model.
        this.model.loadColorList(userId, deviceId, token, channel, versionCode, model, new Callback<AutographColorBean>() {
            @Override
            public void onResponse(Call<AutographColorBean> call, Response<AutographColorBean> response) {
                // A reply without a body, such as one with an HTTP error status, shows neither the
                // colours nor an error.
                if (response.body() != null) {
                    view.showColors(response.body());
                }
            }

            @Override
            public void onFailure(Call<AutographColorBean> call, Throwable t) {
                // Only transport failures reach this text, not error statuses.
                view.showError("网络错误,请重新尝试");
            }
        });
    }
}
