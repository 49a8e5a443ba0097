/*
 * Loads one page of message posts asynchronously. msgPostList hands start and count to the msgList
 * call of a UserInfoService that ThingAnarchyHelper builds from the user and device values. The
 * result goes to this class's own HttpCallback, which is a separate type from the same-named
 * interfaces in the other utility classes.
 */
package com.quarimex.timetravelman.utils.homepackage.msgpostlist;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgPostListUtils {
    /**
     * The single instance is built when the class is loaded, and the private constructor below
     * keeps it the only one.
     */
    private static MsgPostListUtils ourInstance = new MsgPostListUtils();

    public static MsgPostListUtils getInstance() {
        return ourInstance;
    }

    private MsgPostListUtils() {
    }

    // Http请求的回调接口，其中的泛型 T 即为网络请求的java实体类
    public interface HttpCallback<T> {

        // 网络请求成功且有返回体的时候会回调此方法，其中的参数即为网络请求的java实体类
        void onSucess(T t);

        // 网络请求失败的时候调取
        void onFail();
    }

    /**
     * start and count are forwarded unchanged, and nothing is checked here, so the server decides
     * how out-of-range values are handled.
     */
    public void msgPostList(int start,int count,String userid, String device_id,String token,String chanle,int version,String device_type, final HttpCallback<MsgPostList> beanHttpCallback) {
        Call<MsgPostList> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class,userid,device_id,token,chanle,version,device_type).msgList(start,count);
        call.enqueue(new Callback<MsgPostList>() {
            @Override
            public void onResponse(Call<MsgPostList> call, Response<MsgPostList> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<MsgPostList> call, Throwable t) {
                // Called when the request could not complete, for example on a network error. Like
                // an empty body, it carries no detail.
                beanHttpCallback.onFail();
            }
        });
    }
}
