/*
 * Screen where the user types feedback and posts it. onCreate reads identity and app fields from
 * the "Cookie" preferences, then builds a SendSuggestionModel wrapped by a
 * SendSuggestionPresenter. The post button sends the trimmed text with those fields to the
 * presenter, which answers through onSuccess or onFild. The button cannot be clicked while a post
 * is in flight and becomes clickable again in either callback.
 */
package com.quarimex.timetravelman.ui.mine;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.ui.mine.snedsuggestion.SendSuggestionContract;
import com.quarimex.timetravelman.ui.mine.snedsuggestion.SendSuggestionModel;
import com.quarimex.timetravelman.ui.mine.snedsuggestion.SendSuggestionPresenter;

public class SuggestionActivity extends BaseActivity implements SendSuggestionContract.View{
    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;
    @BindView(R.id.et_suggest_content)
    EditText etSuggestContent;
    @BindView(R.id.btn_post_suggestion)
    Button btnPostSuggestion;

    /**
     * Request fields loaded once in onCreate; a missing key yields an empty string, or 0 for
     * versionCode.
     */
    private String device_id;
    private String userId;
    private String token;
    private String version;
    private String channel;
    private int versionCode;
    private String device_type;
    private SendSuggestionContract.Model model;
    private SendSuggestionContract.Persenter persenter;

    //提供布局文件的id
    @Override
    public int getLayoutID() {
        return R.layout.activity_suggestion;
    }

    /**
     * 获取相关数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Device model name from the platform, sent as the device type.
        device_type = Build.MODEL;
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie",MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id","");
        userId = sharedPreferences.getString("userId","");
        token = sharedPreferences.getString("token","");
        version = sharedPreferences.getString("version","");
        channel = sharedPreferences.getString("channelName","");
        versionCode = sharedPreferences.getInt("versionCode",0);

        model = new SendSuggestionModel();
        // The presenter keeps this activity as its view, so results arrive in onSuccess or onFild.
        persenter = new SendSuggestionPresenter(this,model);
    }

    @OnClick({R.id.image_back_stack,R.id.btn_post_suggestion})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.image_back_stack:
                onBackPressed();
                break;

            case R.id.btn_post_suggestion:
                // Blocks repeat taps until a callback runs, so one press sends one request;
                // versionCode, not the version string, is what goes out.
                btnPostSuggestion.setClickable(false);
                persenter.getData(etSuggestContent.getText().toString().trim(),userId,device_id,token,channel,versionCode,device_type);
                break;
        }
    }

    @Override
    public void onSuccess(ConnectedJavaBean list) {
        btnPostSuggestion.setClickable(true);
        // Only result 0 shows the thank-you toast and closes the screen; any other result just
        // re-enables the button and keeps the typed text.
        if (list.getResult()==0){
            Toast.makeText(this, "意见发送成功,我们会尽快完善", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onFild(String msg) {
        btnPostSuggestion.setClickable(true);
        // The msg argument is not shown; the user always sees this fixed message.
        Toast.makeText(this, "服务器可能开小差了,请稍后再试", Toast.LENGTH_SHORT).show();

    }
}
