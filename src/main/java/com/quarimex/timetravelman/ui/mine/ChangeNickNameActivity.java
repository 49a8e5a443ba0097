/*
 * Lets the user enter a new nickname, checks it locally and sends it to the server. On a 0 result
 * the name is stored under "name" in the Cookie preferences and returned to the caller under
 * "newNick". A "NickDone" event is posted and the screen closes. A 1005 result or a failed call
 * shows a toast and keeps the screen open.
 */
package com.quarimex.timetravelman.ui.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description :   用户修改昵称
 * Class : ChangeNickNameActivity
 */
public class ChangeNickNameActivity extends BaseActivity {

    @BindView(R.id.image_back_stack) ImageView imageBackStack;  // 返回键
    @BindView(R.id.btn_save_nickname) Button btnSaveNickname;   // 保存昵称按钮
    @BindView(R.id.et_new_nickname) EditText etNewNickname; // 新昵称输入框
    @BindView(R.id.iv_cancel_image) ImageView ivCancelImage;    //清除按钮

    /**
     * Read once in onCreate and sent in the Cookie header of the save request.
     */
    private String device_id,userId,token,channelName;  // 通用信息
    private int versionCode;
    private SharedPreferences sharedPreferences;

    @Override
    public int getLayoutID() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 得到通用信息
        sharedPreferences = getSharedPreferences("Cookie",MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName","");
        versionCode = sharedPreferences.getInt("versionCode",0);

    }

    // 给视图加上点击事件
    @OnClick({R.id.image_back_stack, R.id.iv_cancel_image, R.id.btn_save_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回键
            case R.id.image_back_stack:
                this.onBackPressed();
                break;
            case R.id.btn_save_nickname:
                // 检测是否符合条件
                if (isValidNickName(etNewNickname.getText().toString())){
                    saveNickName(etNewNickname.getText().toString());
                }else{
                    Toast.makeText(ChangeNickNameActivity.this, "你输入的不合法,请重新输入", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_cancel_image:
                // Only clears the field; nothing is saved.
                etNewNickname.setText("");
                break;
            default:
                break;
        }
    }

    // 修改昵称的网络请求
    private void saveNickName(final String name) {
        // Same Cookie-header client setup as the avatar upload; a new client and Retrofit instance
        // are built for every save.
        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Cookie", "user_id="+userId+";device_id="+device_id+";token="+token+";channel="+channelName+";ver="+versionCode)
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        // 通过拦截器得到客户端
        okhttp3.OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.appserver.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        UserInfoService infoService = retrofit.create(UserInfoService.class);
        Call<ConnectedJavaBean> call = infoService.updateNickName(name);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, retrofit2.Response<ConnectedJavaBean> response) {
                // 0是保存成功; an error status has no body and counts as a failure
                if (response.body() == null){
                    // Passes null as the Throwable; onFailure ignores it and only shows its toast.
                    onFailure(call, null);
                }else if (response.body().getResult() == 0){

                    if (response.body().getResult() == 0){
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // The stored and returned name is read from the field again at reply time,
                        // not taken from the name parameter.
                        edit.putString("name",etNewNickname.getText().toString());
                        edit.commit();

                        Intent newNick = new Intent();
                        newNick.putExtra("newNick",etNewNickname.getText().toString());
                        // setResult comes before finish, so the caller's onActivityResult sees
                        // RESULT_OK together with the extra.
                        setResult(RESULT_OK,newNick);
                        EventBus.getDefault().post(new FirstEvent("NickDone"));
                        finish();
                    }
                }else if(response.body().getResult() == 1005){
                    Toast.makeText(ChangeNickNameActivity.this, "你输入的昵称有重复,请重新输入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                Toast.makeText(ChangeNickNameActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 判断昵称是否为1到15位的汉字、字母、数字或下划线
    public boolean isValidNickName(String str) {
        // With ^ and $, find still needs the whole text to match. Examples: "abc_12" passes, ""
        // and any 16-character text fail, and "a b" fails on the space.
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,15}$", Pattern.CASE_INSENSITIVE + Pattern.UNICODE_CASE);
        Matcher m = p.matcher(str);
        return m.find();
    }




}
