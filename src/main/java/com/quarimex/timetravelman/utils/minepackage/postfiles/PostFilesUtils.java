/*
 * Uploads local files in one multipart request and reports the outcome through its own
 * HttpCallback. postFiles wraps each path as a request body, builds a UserInfoService with session
 * cookies through ThingAnarchyHelper, and enqueues uploadImage. onSucess receives the parsed
 * ReturnUrl. onFail covers both a network failure and a reply without a body. The singleton holds
 * no state between calls.
 */
package com.quarimex.timetravelman.utils.minepackage.postfiles;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传图片: sends the files at the given paths in one multipart request to uploadImage, one part
 * "files" per file, as ChangeHeadImageActivity does.
 */
public class PostFilesUtils {

    private static PostFilesUtils ourInstance = new PostFilesUtils();

    public static PostFilesUtils getInstance() {
        return ourInstance;
    }

    private PostFilesUtils() {
    }

    public interface HttpCallback<T> {
        void onSucess(T bean);

        void onFail();
    }

    public void postFiles(ArrayList<String> paths, String userid, String device_id, String token, String chanle, int version, String device_type,
                          final HttpCallback<ReturnUrl> beanHttpCallback) {
        // LinkedHashMap keeps the parts in path order. Two files with the same file name give the
        // same key, so the later one replaces the earlier one.
        Map<String, RequestBody> photos = new LinkedHashMap<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            // The key is written inside a form-data name, so for path /x/a.jpg the quote trick
            // makes the part read as name "files" with filename "a.jpg".
            photos.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        Call<ReturnUrl> call = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type)
                .uploadImage(photos);
        call.enqueue(new Callback<ReturnUrl>() {
            @Override
            public void onResponse(Call<ReturnUrl> call, Response<ReturnUrl> response) {
                // Retrofit gives a null body for non-2xx replies, so server errors also end in
                // onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ReturnUrl> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }
}
