/*
 * Lets the user write one comment for a game and send it. The game id comes from the intent and
 * session values from the "Cookie" preferences; on the post button the text is trimmed, sent with
 * Retrofit through an OkHttp client that adds the session as a Cookie header, and the screen
 * closes at once. When the server answers with result 0, two EventBus events announce the new
 * comment so GameCommentActivity reloads its list.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//    *
//*    展示发表评论小页面，验证完userInfo之后进入此处
//    *

public class PostCommentActivity extends BaseActivity {

    @BindView(R.id.et_comment_post)
    EditText etCommentPost;
    @BindView(R.id.btn_post_comment)
    Button btnPostComment;
    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;


    /**
     * Session values read in onCreate and put into the Cookie header of the post request; empty,
     * or 0 for versionCode, when not stored.
     */
    private String device_id;
    private String userId;
    private String token;
    private int game_id;
    /**
     * Trimmed comment text, set on each post click before the request is built.
     */
    private String content;
    private int versionCode;
    private String channelName;

    @Override
    public int getLayoutID() {
        return R.layout.activity_post_comment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game_id = getIntent().getIntExtra("game_id", 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInputFromInputMethod(etCommentPost.getWindowToken(), 0);
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);
        Log.i("TAG", "device_id: "+device_id);
        Log.i("TAG", "userId: "+userId);
    }

    @OnClick({R.id.iv_on_back,R.id.btn_post_comment})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_on_back:
                onBackPressed();
                break;
            case R.id.btn_post_comment:
                content = etCommentPost.getText().toString().trim();
                // The request is queued and the activity finishes right away; the outcome is
                // handled only in the Retrofit callback.
                postToken(device_id, userId, token);
                finish();
                break;
        }
    }

    /**
     * Builds a new OkHttp client and Retrofit instance for this single call; the interceptor
     * rebuilds each request with the same method and body plus a Cookie header of the form
     * user_id=...;device_id=...;token=...;channel=...;ver=..., so the server receives the session
     * together with the comment.
     */
    private void postToken(final String device_id,final String userId,final String token) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Cookie", "user_id=" + userId + ";device_id=" + device_id + ";token=" + token+";channel="+channelName+";ver="+versionCode)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = httpClient.build();
        // Responses are parsed with Gson into GameCommentAddBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.comments.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        UserInfoService infoService = retrofit.create(UserInfoService.class);
        Call<GameCommentAddBean> call = infoService.getResult(game_id,content);
        call.enqueue(new retrofit2.Callback<GameCommentAddBean>() {
            @Override
            public void onResponse(Call<GameCommentAddBean> call, retrofit2.Response<GameCommentAddBean> response) {
                // Only a body with result 0 counts as accepted; any other answer, including an
                // empty body, does nothing.
                if (response.body() != null && response.body().getResult()==0){
                    // "update" makes GameCommentActivity reload from the first page; "gameList" is
                    // for another listener.
                    EventBus.getDefault().post(new FirstEvent("update"));
                    EventBus.getDefault().post(new FirstEvent("gameList"));
                }
            }

            @Override
            public void onFailure(Call<GameCommentAddBean> call, Throwable t) {
                // Called when no response could be obtained or parsed; the user only sees a short
                // toast.
                Toast.makeText(PostCommentActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
