/*
 * Shows hot tags from the server as tappable labels and returns the chosen tag's name and id to
 * the caller. onCreate reads the session values from the "Cookie" preferences and asks
 * DiscussionHotPresenter for the tags. onSuccess fills mList with trimmed names and tagBeans with
 * the matching items, then initData inflates one label per name into the FlowLayout. Tapping a
 * label sets a RESULT_OK intent with "tagName" and "tagid" and finishes.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.ui.discussion.FlowLayout;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotContract;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotModel;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotPresenter;

import java.util.ArrayList;
import java.util.List;

public class TagChooseActivity extends BaseActivity implements DiscussionHotContract.View {

    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;
    /**
     * Looked up in onCreate after super.onCreate; initData appends the labels to it.
     */
    private FlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    /**
     * Display names, index-aligned with tagBeans so that a label's position finds its id.
     */
    private List<String> mList = new ArrayList<>();
    private String channelName;

    //SharedPreference存储的数据
    private String device_id;
    private String userId;
    private String token;
    private int versionCode;
    private String device_type;

    //热词presenter
    private DiscussionHotContract.Model model;
    private DiscussionHotContract.Persenter persenter;
    private List<DiscussionHotCutsBean.DataBean> tagBeans = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_tag_choose;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_type = Build.MODEL;//获取机型


        //取出存储在SharedReference中的数据
        SharedPreferences preferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = preferences.getString("device_id", "");
        userId = preferences.getString("userId", "");
        token = preferences.getString("token", "");
        channelName = preferences.getString("channelName","");//获取渠道号
        versionCode = preferences.getInt("versionCode", 0);

        mInflater = LayoutInflater.from(this);
        mFlowLayout = (FlowLayout) findViewById(R.id.id_flowlayout);//实例化流式布局
        //发送请求并接收返回参数
        model = new DiscussionHotModel();
        persenter = new DiscussionHotPresenter(this, model);
        // The reply arrives in onSuccess, which builds the labels. A failure goes to onFild and
        // leaves the layout empty.
        persenter.getData(userId, device_id,token, channelName,versionCode, device_type);

    }

    /**
     * 初始化所有TextView的数据
     */
    public void initData() {

        for (int i = 0; i < mList.size(); i++) {
            //循环加载布局并获取到view
            TextView tv = (TextView) mInflater.inflate(R.layout.label_tag_layout,
                    mFlowLayout, false);
            //设置TextView上的文字
            tv.setText(mList.get(i));

            //给每个TextView设置上点击事件
            final String str = tv.getText().toString();
            // str and finalI are captured because the listener runs after the loop ends; finalI
            // picks the bean at the same index in tagBeans.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //创建intent用于返回数据
                    Intent intent = new Intent();
                    //在intent中放入键值对数据
                    intent.putExtra("tagName", str);
                    intent.putExtra("tagid", tagBeans.get(finalI).getId());
                    //设置结果数据
                    setResult(RESULT_OK, intent);
                    mList.clear();//清除数据
                    finish();//关闭掉不需要再显示的界面
                }
            });
            //将textView设置到流式布局中，即前面的mFlowLayout
            mFlowLayout.addView(tv);

        }
    }


    @OnClick(R.id.iv_on_back)
    public void onClick() {
        // Plain back with no setResult here, so the caller receives no tag.
        onBackPressed();
    }

    //返回热词
    @Override
    public void onSuccess(DiscussionHotCutsBean list) {

        // Names are trimmed for display and for the returned tagName. tagBeans receives the same
        // items in the same order, which keeps its indexes in step with mList.
        for (int i = 0; i < list.getData().size(); i++) {
            mList.add(list.getData().get(i).getName().trim());
        }
        tagBeans.addAll(list.getData());
        initData();
    }

    /**
     * Errors are ignored, so no labels appear.
     */
    @Override
    public void onFild(String msg) {

    }
}
