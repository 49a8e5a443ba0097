/*
 * Lets the user edit their signature text and pick a signature colour, then submits both. On
 * create it reads the stored session values and the current text and sign type from the intent,
 * builds the two presenters, and asks the colour presenter for the colour list. The list comes
 * back through showColors, which fills a five-column grid; tapping a colour keeps a copy of it.
 * The submit button checks the text, sends the chosen or the original sign type through the
 * signature presenter, and on success onAutographChanged posts an event and closes the screen.
 */
package com.quarimex.timetravelman.ui.mine;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.RadioAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.minebean.AutographChangeBean;
import com.quarimex.timetravelman.bean.minebean.AutographColorBean;
import com.quarimex.timetravelman.ui.mine.autographchange.AutographChangeContract;
import com.quarimex.timetravelman.ui.mine.autographchange.AutographChangeModelImpl;
import com.quarimex.timetravelman.ui.mine.autographchange.AutographChangePresenter;
import com.quarimex.timetravelman.ui.mine.colorlist.ColorListContract;
import com.quarimex.timetravelman.ui.mine.colorlist.ColorListModelImpl;
import com.quarimex.timetravelman.ui.mine.colorlist.ColorListPresenter;
import com.quarimex.timetravelman.utils.LengthInputFilter;
import com.quarimex.timetravelman.widget.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：个性签名
 */


public class UserAutographActivity extends BaseActivity implements AutographChangeContract.AutographChangeView, ColorListContract.ColorListView {

    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;
    @BindView(R.id.et_user_autograph)
    EditText etUserAutograph;
    @BindView(R.id.btn_change_autograph)
    TextView btnChangeAutograph;
    @BindView(R.id.rv_autograph_color_list)
    RecyclerView rvAutographColorList;

    /**
     * The current signature text, taken from the intent extra "name" and shown in the edit box.
     */
    private String autographText;
    /**
     * The sign type from the intent extra "singtype". It is sent on submit when no colour has been
     * tapped.
     */
    private int signType;
    private RadioAdapter colorAdapter;
    //数据
    private List<AutographColorBean.DataBean> colorList = new ArrayList<>();

    /**
     * Holds at most one entry: a copy of the last tapped colour. It is cleared before each add.
     * When it is empty, the original signType is used.
     */
    private List<AutographColorBean.DataBean> selectedColors = new ArrayList<>();
    // m层
    private AutographChangeContract.AutographChangeModel autographModel;
    // p层
    private AutographChangeContract.AutographChangePresenterContract autographPresenter;
    private ColorListContract.ColorListModel colorListModel;
    private ColorListContract.ColorListPresenterContract colorListPresenter;
    // p层上传所需要的键值对
    private String userId;
    /**
     * These session values are passed with every request to either presenter.
     */
    private String deviceId;
    private String token;
    private String channelName;
    private int versionCode;
    private String model;


    @Override
    public int getLayoutID() {
        return R.layout.activity_user_autograph;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = Build.MODEL;
        // The session values come from the private "Cookie" preferences. Missing keys give an
        // empty string, or 0 for versionCode.
        SharedPreferences  sharedPreferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        deviceId = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);
        Bundle extras = getIntent().getExtras();
        autographText = extras.getString("name");
        // The key is spelled "singtype", so the sender must use the same spelling.
        signType = extras.getInt("singtype");
        Log.i("TAG", "singtype: "+signType);
        if(!TextUtils.isEmpty(autographText)) {
            etUserAutograph.setText(autographText);
        }
        //  设置输入框输入长度限制
        InputFilter[] filters={new LengthInputFilter(16)};
        // Applies the project's LengthInputFilter with a limit of 16 to every edit of the box.
        etUserAutograph.setFilters(filters);
        // Both presenters must exist before loadColorList runs and before any click reaches
        // onClick.
        colorListModel = new ColorListModelImpl();
        colorListPresenter = new ColorListPresenter(this, colorListModel);
        autographModel = new AutographChangeModelImpl();
        autographPresenter = new AutographChangePresenter(this, autographModel);
        // Five columns, with scrolling turned off in both directions, so the grid never scrolls on
        // its own.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvAutographColorList.setLayoutManager(manager);
        // The answer arrives through showColors or showError.
        colorListPresenter.loadColorList(userId, deviceId, token, channelName, versionCode, model);
    }

    //    显示颜色列表
    @Override
    public void showColors(AutographColorBean autographColorBean) {
        // A result of 0 counts as success. For any other result the grid gets no adapter, and
        // tapping is impossible.
        if (autographColorBean.getResult() == 0){
            // The list is appended to, not replaced.
            colorList.addAll(autographColorBean.getData());

            // The adapter also gets the original signType.
            colorAdapter = new RadioAdapter(this,colorList,signType);
            rvAutographColorList.setAdapter(colorAdapter);
            colorAdapter.setOnRecyclerViewItemClickListener(new RadioAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clearing first keeps selectedColors at a single entry, whatever the number
                    // of taps.
                    selectedColors.clear();
                    // Copies the four fields into a new bean instead of keeping a reference to the
                    // list element.
                    AutographColorBean.DataBean colorBean = new AutographColorBean.DataBean();
                    colorBean.setColor(colorList.get(position).getColor());
                    colorBean.setName(colorList.get(position).getName());
                    colorBean.setSignType(colorList.get(position).getSignType());
                    colorBean.setFontColor(colorList.get(position).getFontColor());
                    selectedColors.add(colorBean);
                }
            });
        }
    }


    @Override
    public void showError(String error) {

    }

    // 修改个性签名
    @Override
    public void onAutographChanged(AutographChangeBean changeBean) {
        // On result 0 it posts a "colorchange" MessageEvent for subscribers, then closes. On any
        // other result the screen stays open and nothing is shown.
        if (changeBean.getResult() == 0) {
            EventBus.getDefault().post( new MessageEvent("colorchange"));
            finish();
        }

    }


    @OnClick({R.id.image_back_stack, R.id.btn_change_autograph})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_stack:
                onBackPressed();
                break;
            case R.id.btn_change_autograph:
                Log.i("TAG", "etUserAutograph.getText().toString(): "+  etUserAutograph.getText().toString().length());
                // The text is checked first. Nothing is sent unless isValidAutograph passes.
                if (isValidAutograph(etUserAutograph.getText().toString())) {
                    //获取签名颜色的 signtype
                    if (selectedColors.size() > 0) {
                        //上传数据
                        autographPresenter.changeAutograph(selectedColors.get(0).getSignType() + "", etUserAutograph.getText().toString(),
                                userId, deviceId, token, channelName, versionCode, model);
                    } else {
                        // No colour was tapped, so the sign type from the intent is sent again as
                        // a string.
                        autographPresenter.changeAutograph(signType + "", etUserAutograph.getText().toString(),
                                userId, deviceId, token, channelName, versionCode, model);
                    }
                } else {
                    // Shown when the text has no Latin letter and no character in the CJK range.
                    Toast.makeText(this, "你输入的不合法,请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 有效的签名
     */
    public boolean isValidAutograph(String autograph) {

        // Because find() is used, the pattern only needs to match somewhere in the text. A run of
        // 1–14 Latin letters or 1–6 characters in U+4E00–U+9FA5 passes. So "12a" passes on "a",
        // while "123", "!!" and "" all fail. The length limits do not cap the whole text.
        Pattern pattern = Pattern.compile("[a-zA-Z]{1,14}|[\\u4e00-\\u9fa5]{1,6}",Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(autograph);

        return matcher.find();
    }
}
