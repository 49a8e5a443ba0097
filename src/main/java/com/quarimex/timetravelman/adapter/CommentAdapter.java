/*
 * Binds comment rows and lets a user delete their own comments. For each row, convert turns the
 * item's second-based commentTime into a "days / hours / minutes ago" label, fills in the name,
 * text and avatar, and shows the delete icon only when the item's user id equals uId. setUid
 * stores the user id, context, device id, token and game id that the delete path relies on, so it
 * has to be called before rows are bound or deleted. Tapping delete opens a confirmation dialog.
 * Confirming copies the item's id into commentId and calls postToken, which sends the removal
 * request with a Cookie header. On success it posts an "update" event.
 */
package com.quarimex.timetravelman.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.bean.homepage.RemoveCommentBean;
import com.quarimex.timetravelman.config.UrlConfig;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean.DataBean> {
    /**
     * Written by the confirm click just before postToken runs, and read by postToken when it
     * builds the call. It always holds the id of the comment most recently confirmed for deletion.
     */
    private int commentId;
    /**
     * Set only through setUid. The request callbacks use it for their Toasts, so it must be
     * non-null before a delete is confirmed.
     */
    private Context mContext;

    public CommentAdapter(int layoutResId, List<CommentListBean.DataBean> data) {

        super(layoutResId, data);
    }
    /**
     * Compared with each item's getUserId() to decide whether the delete icon shows. It stays 0
     * until setUid is called.
     */
    private long uId;

    /**
     * Sent together with commentId to removeComment.
     */
    private int mGameID;


    /**
     * Together with token and uId, this goes into the Cookie header built in postToken.
     */
    private String mDevice_Id;
    private String token;

    @Override
    protected void convert(final BaseViewHolder viewHolder, final CommentListBean.DataBean dataBean) {
        //时间操作
        int commentTime = dataBean.getCommentTime();

        // commentTime is in seconds. times() formats it with the pattern below, and df parses that
        // text straight back, so begin is the same instant with whole-second precision.
        String time = commentTime + "";
        String times = times(time);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //yyyy-MM-dd HH:mm:ss为需要转换为Date类型的字符类型，开始时间
        Date endDate = new Date(System.currentTimeMillis());
        try {
            Date begin = df.parse(times);
            long diff = (endDate.getTime() - begin.getTime());// 时间差

            // Splits the elapsed milliseconds into whole days, leftover hours and leftover
            // minutes. For example, diff = 95,400,000 ms gives day = 1 (86,400,000 ms), leaving
            // 9,000,000 ms, so hour = 2 and min = 30.
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((diff - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
            // Only the largest non-zero unit is shown. With the numbers above the label is "1天前".
            // With diff = 5,400,000 ms it is "1小时前", and anything under one hour falls through to
            // minutes.
            if (day != 0) {
                viewHolder.setText(R.id.tv_comment_time, day + "天前");
            } else if (hour != 0) {
                viewHolder.setText(R.id.tv_comment_time, hour + "小时前");
            } else {
                viewHolder.setText(R.id.tv_comment_time, min + "分前");
            }
        } catch (Exception e) {
        }

        viewHolder.setText(R.id.tv_comment_nickname, dataBean.getName())
                .setText(R.id.tv_comment_context, dataBean.getContent());


        // Loads the avatar into the round head image. The placeholder shows while loading, and
        // both the original and the resized image are cached on disk.
        Glide.with(viewHolder.convertView.getContext())
                .load(dataBean.getAvatar())
                .placeholder(R.mipmap.place_holder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) viewHolder.getView(R.id.ci_comment_head_image));


       //如果用户id和评论用户id相同，则删除按钮显示,否则不显示
        if (uId == dataBean.getUserId()) {
            // The visibility is set in both branches because row views are reused; a row that once
            // showed the icon must hide it again for another user's comment.
            viewHolder.setVisible(R.id.iv_comment_remove, true);
        } else {
            viewHolder.setVisible(R.id.iv_comment_remove, false);

        }

        //点击删除按钮弹出dialog
        viewHolder.setOnClickListener(R.id.iv_comment_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is inflated with no parent because the dialog window becomes its
                // container below.
                View view = LayoutInflater.from(viewHolder.convertView.getContext()).inflate(R.layout.dialog_remove_comment, null);
                //创建一个AlertDialog(弹出dialog)，确认后再请求删除接口
                final Dialog dialog = new AlertDialog.Builder(viewHolder.convertView.getContext()).create();

                // The dialog is shown first and its content is set afterwards, so the inflated
                // layout replaces the default view that AlertDialog builds when first shown.
                dialog.show();
                // A transparent background lets only the inflated layout's own background show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                //设置dialog的布局
                dialog.getWindow().setContentView(view);
                //设置不可以点击外部发消失
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                TextView btn_assign = (TextView) view.findViewById(R.id.btn_assign_remove);
                TextView btn_canle = (TextView) view.findViewById(R.id.btn_canle_remove);
                // The final dataBean captured here is the row's item at the time the click
                // listener was set, and commentId must be assigned before postToken reads it. The
                // dialog closes at once without waiting for the response.
                btn_assign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击确定，执行删除接口
                        //获取删除评论的id
                        commentId = dataBean.getCommentId();
                        //执行删除
                        postToken(mDevice_Id, uId, token);
                        //弹框消失
                        dialog.dismiss();

                    }
                });
                // Cancel only closes the dialog; no request is made.
                btn_canle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });


    }

    //删除评论需要的头
    public void setUid(int uid, Context context, String device_id, String token, int game_id) {
        // The int uid widens into the long field used both for the icon check and for the Cookie
        // header.
        uId = uid;
        mContext = context;
        mDevice_Id = device_id;
        this.token = token;
        mGameID = game_id;
    }


    //时间戳转指定格式的时间
    public String times(String str) {
        // Parses the text as an int count of seconds and formats that instant in the device's
        // default time zone.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Long.valueOf(str).longValue();
        int i = Integer.parseInt(str);
        // Multiplying by 1000L makes the product a long, so for example i = 1,600,000,000 becomes
        // 1,600,000,000,000 ms without int overflow.
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    /*
    删除评论
     */
    private void postToken(final String device_id, final long userId, final String token) {
        // A new OkHttpClient and Retrofit instance are built for each delete request.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The interceptor copies the outgoing request with its method and body unchanged
                // and adds one header in the form "user_id=<id>;device_id=<device>;token=<token>".
                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Cookie", "user_id=" + userId + ";device_id=" + device_id + ";token=" + token)
                        .method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = httpClient.build();
        // The Gson converter maps the response body into RemoveCommentBean, whose getResult()
        // decides success below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.Path.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)

                .build();
        UserInfoService infoService = retrofit.create(UserInfoService.class);
        // commentId and mGameID are read from the fields at this point, so they reflect the latest
        // confirm click and setUid call.
        Call<RemoveCommentBean> call = infoService.removeComment(mGameID, commentId);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, which is what the Toasts need.
        call.enqueue(new Callback<RemoveCommentBean>() {
            @Override
            public void onResponse(Call<RemoveCommentBean> call, retrofit2.Response<RemoveCommentBean> response) {

                // Only a body whose result is 0 counts as success. The list is not changed here;
                // an "update" event is posted for a subscriber to reload it. Anything else, such
                // as an HTTP error status, shows the failure message.
                if (response.body() != null && response.body().getResult() == 0) {
                    //删除数据
                    EventBus.getDefault().post(new FirstEvent("update"));

                } else {
                    Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<RemoveCommentBean> call, Throwable t) {
                // This runs only on a network or conversion failure.
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
