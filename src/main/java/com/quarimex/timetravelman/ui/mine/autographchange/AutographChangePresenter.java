/*
 * Passes a signature change from the screen to the model and hands the server's reply back to the
 * view. The view and the model are fixed at construction. Each call adds a one-off callback that
 * reports only a reply that has a body, so failures and empty replies leave the view untouched.
 */
package com.quarimex.timetravelman.ui.mine.autographchange;

import com.quarimex.timetravelman.bean.minebean.AutographChangeBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutographChangePresenter implements AutographChangeContract.AutographChangePresenterContract {
    private AutographChangeContract.AutographChangeView view;
    private AutographChangeContract.AutographChangeModel model;

    public AutographChangePresenter(AutographChangeContract.AutographChangeView view, AutographChangeContract.AutographChangeModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void changeAutograph(String signType, String text, String userId, String deviceId, String token, String channel, int versionCode, String model) {
        // The parameter model holds the device model string and shadows the field, so the field
        // has to be reached as this.model.
        this.model.changeAutograph(signType, text, userId, deviceId, token, channel, versionCode, model, new Callback<AutographChangeBean>() {
            @Override
            public void onResponse(Call<AutographChangeBean> call, Response<AutographChangeBean> response) {
                // Retrofit gives a null body for non-2xx replies, so those replies are dropped as
                // well.
                if (response.body() != null) {
                    view.onAutographChanged(response.body());
                }
            }

            @Override
            public void onFailure(Call<AutographChangeBean> call, Throwable t) {
                // The view has no error callback: the screen stays open.
            }
        });
    }
}
