/*
 * Runs the splash screen. On first launch onCreate shows a placeholder. On later launches it
 * rebuilds the ShowImage table from cached LoadingImage rows in ShowImageSql, then shows one of
 * those sources at random with Glide. After 3500 ms it opens HomePageActivity or LoginActivity,
 * depending on MyApp.islogin(), and finishes. When the launch date differs from the one onDestroy
 * last saved, fetchLoadingImages asks the server for new LoadingImage rows. That reply arrives
 * only after onCreate has returned, so it changes what a later launch shows, not this one.
 */
package com.quarimex.timetravelman.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.LoadingImage;
import com.quarimex.timetravelman.bean.ShowImage;
import com.quarimex.timetravelman.bean.UserInfoBean;
import com.quarimex.timetravelman.dao.LoadingImageDao;
import com.quarimex.timetravelman.dao.ShowImageDao;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;
import com.quarimex.timetravelman.utils.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 启动界面
 */
public class MainActivity extends AppCompatActivity {
    private ImageView iv_load_image;
    private static Handler handler = new Handler();
    private String userId;
    private List<ShowImage> showImages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Date nowTime = new Date();

        SharedPreferences prefere = getSharedPreferences("lastlogintime", MODE_PRIVATE);
        // Parsed with new Date(String). onDestroy writes Date.toGMTString(), a form that parses in
        // every time zone. The fallback is a fixed past time, so a launch with nothing stored
        // triggers the refresh.
        final String lasttime = prefere.getString("lasttime", "Sat Sep 01 15:52:29 GMT+0800 2016");

        final Date lastDate = new Date(lasttime);
        //判断上次是否为当天登录,不是请求今天轮转图
        if (!DateUtils.isSameDate(lastDate, nowTime)) {
            // Only this path writes new LoadingImage rows; a same-day launch reuses the cache from
            // the last fetch.
            fetchLoadingImages();
        }

        SharedPreferences cookie = getSharedPreferences("Cookie", MODE_PRIVATE);
        // "123" is the default when no userId is stored, so only a stored id other than "123" sets
        // the flag.
        userId = cookie.getString("userId", "123");
        if (!"123".equals(userId)) {
            MyApp.setFlag(true);
        }
        iv_load_image = ((ImageView) findViewById(R.id.iv_load_image));

        final SharedPreferences setting = getSharedPreferences("SHARE_APP_TAG", MODE_PRIVATE);
        // FIRST defaults to true, so only the very first launch takes the placeholder branch;
        // apply() then stores false in the background.
        Boolean user_first = setting.getBoolean("FIRST", true);
        if (user_first) {//第一次
            iv_load_image.setImageResource(R.mipmap.zhanweitu);
            setting.edit().putBoolean("FIRST", false).apply();

        } else {//不是第一次启动
            ShowImageSql();
            int random;
            try {
                // After a database error quaryAll gives an empty list, not null, so showImages is
                // then empty and the placeholder is shown.
                if (ShowImageDao.quaryAll(this) != null) {
                    showImages = ShowImageDao.quaryAll(this);
                }
                if (showImages.size() == 0) {
                    iv_load_image.setImageResource(R.mipmap.zhanweitu);
                } else {
                    // nextInt(n) picks from 0 to n-1, so with 3 rows the index is 0, 1 or 2;
                    // crossFade fades the image in over 1000 ms.
                    random = new Random().nextInt(showImages.size());//随机取图片
                    Glide.with(this).load(showImages.get(random).getSrc()).crossFade(1000).into(iv_load_image);

                }
            } catch (NullPointerException e) {
                // Reached when a NullPointerException escapes the DAO calls in this block, such as
                // when the Dao could not be created; the placeholder is shown instead.
                iv_load_image.setImageResource(R.mipmap.zhanweitu);
            }
        }


        // Both branches wait 3500 ms, then start the next screen and call finish() so Back does
        // not return to the splash.
        if (MyApp.islogin()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainActivity.this, HomePageActivity.class));
                    finish();
                }
            }, 3500);

        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3500);
        }


    }

    /**
     * Builds a Retrofit client with a Gson converter and requests the "loading" data. The request
     * is enqueued, so this method returns at once and the result is handled in the callback.
     */
    private void fetchLoadingImages() {

        // 获取Retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.studio.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // 创建网络请求接口
        UserInfoService requestInterface = retrofit.create(UserInfoService.class);

        // 采用Retrofit异步机制
        final Call<UserInfoBean> call = requestInterface.getUserInfo("loading");
        call.enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {

                // On Android, Retrofit delivers this callback on the main thread. Old rows are
                // deleted by p, st and et separately, so a row sharing any one of those values
                // with a cached row is removed too. After that, every item in the response is
                // inserted. An error status has no body: the cache stays, as on a failure.
                if (response.body() == null) return;
                if (LoadingImageDao.quaryAll(MainActivity.this).size() > 0) {
                    List<LoadingImage> loadingImages = LoadingImageDao.quaryAll(MainActivity.this);
                    for (int i = 0; i < loadingImages.size(); i++) {
                        LoadingImageDao.del(MainActivity.this, "p", loadingImages.get(i).getP());
                        LoadingImageDao.del(MainActivity.this, "st", loadingImages.get(i).getSt());
                        LoadingImageDao.del(MainActivity.this, "et", loadingImages.get(i).getEt());
                    }
                    // Each DataBean becomes one LoadingImage with its st, et, p and image list;
                    // the server's id is kept in uid.
                    List<UserInfoBean.DataBean> data = response.body().getData();
                    for (int i = 0; i < data.size(); i++) {
                        LoadingImage loadingImage = new LoadingImage();
                        loadingImage.setEt(data.get(i).getEt());
                        loadingImage.setI(data.get(i).getI());
                        loadingImage.setP(data.get(i).getP());
                        loadingImage.setSt(data.get(i).getSt());
                        loadingImage.setUid(data.get(i).getId());
                        LoadingImageDao.add(loadingImage, MainActivity.this);
                    }

                } else {
                    List<UserInfoBean.DataBean> data = response.body().getData();
                    for (int i = 0; i < data.size(); i++) {
                        LoadingImage loadingImage = new LoadingImage();
                        loadingImage.setEt(data.get(i).getEt());
                        loadingImage.setI(data.get(i).getI());
                        loadingImage.setP(data.get(i).getP());
                        loadingImage.setSt(data.get(i).getSt());
                        loadingImage.setUid(data.get(i).getId());
                        LoadingImageDao.add(loadingImage, MainActivity.this);
                    }
                }

            }

            // A network failure leaves the LoadingImage cache as it was, so the placeholder or the
            // older images keep being used.
            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
            }
        });
    }

    /**
     * The ShowImage table is cleared and refilled only when the LoadingImage cache has rows. With
     * an empty cache the table keeps its rows, and the placeholder is set here.
     */
    private void ShowImageSql() {
        if (LoadingImageDao.quaryAll(this).size() > 0) {//有无数据库，new add
            List<LoadingImage> loadingImages = LoadingImageDao.quaryAll(this);

            // Deleting by src removes every row with that source at once, so later iterations for
            // duplicates delete nothing.
            if (ShowImageDao.quaryAll(this).size() > 0) {//清空数据库
                List<ShowImage> showImages = ShowImageDao.quaryAll(this);
                for (int i = 0; i < showImages.size(); i++) {
                    ShowImageDao.del(this, "src", showImages.get(i).getSrc());
                }
            }
            // temp ends as the highest p over all cached rows: the last value after the sort.
            int temp = 1;
            for (int i = 0; i < loadingImages.size(); i++) {//每条数据
                // st and et are compared with the current time in whole seconds. A row counts as
                // live only strictly between them, so at exactly st or exactly et it does not.
                int et = loadingImages.get(i).getEt();
                int st = loadingImages.get(i).getSt();
                long time = System.currentTimeMillis() / 1000;
                int nowTime = (int) time;
                if (nowTime < et && nowTime > st) {
                    //取优先级最高的优先级
                    int[] arr = new int[loadingImages.size()];
                    for (int j = 0; j < loadingImages.size(); j++) {
                        arr[j] = loadingImages.get(j).getP();
                    }

                    // Exchange sort into ascending order: [3, 1, 2] becomes [1, 2, 3], and the
                    // last element, 3, is the maximum.
                    for (int x = 0; x < arr.length; x++) {
                        for (int n = x + 1; n < arr.length; n++) {
                            if (arr[x] > arr[n]) {
                                temp = arr[x];
                                arr[x] = arr[n];
                                arr[n] = temp;
                            }
                        }
                    }
                    temp = arr[arr.length - 1];

                    // The maximum comes from every cached row, live or not. With a live row at p 2
                    // and an expired row at p 5, the maximum is 5, the live row does not match,
                    // and no ShowImage row is added.
                    if (temp == loadingImages.get(i).getP()) {
                        // Every live row with the top priority adds one ShowImage per source in
                        // its image list, so two such rows both contribute.
                        for (int sI = 0; sI < loadingImages.get(i).getI().size(); sI++) {
                            ShowImage showimage = new ShowImage();
                            showimage.setSrc(loadingImages.get(i).getI().get(sI));
                            ShowImageDao.add(showimage, this);
                        }
                    }
                } else {

                    // Set once for each row outside its time window; onCreate replaces it
                    // afterwards when any ShowImage row exists.
                    iv_load_image.setImageResource(R.mipmap.zhanweitu);

                }


            }

        } else { //直接默认轮转图
            iv_load_image.setImageResource(R.mipmap.zhanweitu);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Date.toGMTString() is stored so the next launch's new Date(String) can parse it. commit()
        // writes synchronously.
        Date lastStartTima = new Date();
        SharedPreferences sharedPreferences = getSharedPreferences("lastlogintime", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("lasttime", lastStartTima.toGMTString());
        edit.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library sees when this
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
