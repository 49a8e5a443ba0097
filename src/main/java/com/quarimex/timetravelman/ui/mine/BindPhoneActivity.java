/*
 * Lets the user enter a phone number, request an SMS verification code and then submit that code
 * to bind the number to the account. onCreate reads the device id, user id, token and version code
 * from the "Cookie" preferences and builds two presenter/model pairs, and both requests pass these
 * values along with the phone number. Tapping the send label calls the PhoneCodePresenter and
 * starts a countdown driven by the Handler, while the submit button calls the
 * SendPhoneCodePresenter. Results arrive through the two onSuccess overloads, and a successful
 * bind stores the phone, posts a "bindPhone" event and closes the screen.
 */
package com.quarimex.timetravelman.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.minebean.PhoneCodeBean;
import com.quarimex.timetravelman.ui.mine.phonecode.PhoneCodeContract;
import com.quarimex.timetravelman.ui.mine.phonecode.PhoneCodeModel;
import com.quarimex.timetravelman.ui.mine.phonecode.PhoneCodePresenter;
import com.quarimex.timetravelman.ui.mine.sendphonecode.SendPhoneCodeContract;
import com.quarimex.timetravelman.ui.mine.sendphonecode.SendPhoneCodeModel;
import com.quarimex.timetravelman.ui.mine.sendphonecode.SendPhoneCodePresenter;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号的方法
 */
public class BindPhoneActivity extends BaseActivity implements PhoneCodeContract.View ,SendPhoneCodeContract.View{

    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;
    @BindView(R.id.et_phone_nummber)
    EditText etPhoneNummber;
    @BindView(R.id.tv_send_phone_code)
    TextView tvSendPhoneCode;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.btn_post_code)
    Button btnPostCode;
    /**
     * Filled from Build.MODEL in onCreate and sent with both requests.
     */
    private String device_type;
    private String version;
    private String device_id;
    /**
     * userId and token come from the "Cookie" preferences and are an empty string when the key is
     * absent.
     */
    private String userId;
    private String token;
    private int versionCode;
    private Pattern phonePattern;
    private SharedPreferences sharedPreferences;
    /**
     * Seconds left before the send label works again; set to 60 on each accepted send tap and
     * lowered by one on each Handler tick.
     */
    private  int recLen = 60;
    /**
     * This pair serves the send-code label; the sendModel/sendPersenter pair below serves the
     * submit button.
     */
    private PhoneCodeContract.Model model;
    private  PhoneCodeContract.Persenter persenter;

    private SendPhoneCodeContract.Model sendModel;
    private  SendPhoneCodeContract.Persenter sendPersenter;
    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_type = android.os.Build.MODEL;
        // Missing keys fall back to "" or 0 here, so requests still go out with those defaults.
        sharedPreferences = getSharedPreferences("Cookie", Context.MODE_PRIVATE); //私有数据
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token","");
        versionCode = sharedPreferences.getInt("versionCode",0);
        model = new PhoneCodeModel();
        persenter = new PhoneCodePresenter(this, model);
        sendModel = new SendPhoneCodeModel();
        sendPersenter = new SendPhoneCodePresenter(this,sendModel);
        // A 1, then one of 3, 5, 7 or 8, then nine more digits; for example 13812345678 matches
        // and 14812345678 does not.
        phonePattern = Pattern.compile("[1][3578]\\d{9}");
    }

    @OnClick({R.id.image_back_stack, R.id.tv_send_phone_code,R.id.btn_post_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_stack: onBackPressed();break;
            case R.id.tv_send_phone_code:
                Matcher m = phonePattern.matcher(etPhoneNummber.getText());
                if (etPhoneNummber.getText().toString().trim() != null && m.find()) {
                    // The label stays unclickable until the countdown reaches 0, so one tap sends
                    // one request. A tap on 重新发送 sends a new code the same way.
                    recLen = 60;
                    tvSendPhoneCode.setClickable(false);
                    tvSendPhoneCode.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    persenter.getData(etPhoneNummber.getText().toString().trim(),userId,device_id,token,version,versionCode,device_type);
                    // The first tick comes after 100 ms, so the label turns to 59s almost at once;
                    // later ticks are 1000 ms apart.
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 100);
                }else{
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_post_code:
                // Submit checks lengths alone: an 11-character number and a 6-character code, both
                // trimmed.
                if(etPhoneNummber.getText().toString().trim().length() == 11){
                    if(etPhoneCode.getText().toString().trim().length() == 6){
                        String phone = etPhoneNummber.getText().toString().trim();
                        String code = etPhoneCode.getText().toString().trim();
                        // Sent as typed, so "012345" keeps its leading zero.
                        sendPersenter.getData(code,phone,userId,device_id,token,version,versionCode,device_type);
                    }else{
                        Toast.makeText(this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Shows the code-sent toast only when the result is 0; any other result shows nothing and the
     * countdown keeps running.
     */
    @Override
    public void onSuccess(ConnectedJavaBean list) {
        if(list.getResult() == 0){
            Toast.makeText(this,"验证码已发送,请注意短信消息",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty body: a failure reported here leaves the countdown running and shows nothing.
     */
    @Override
    public void onFild(String list) {

    }
    // 验证码倒计时，每秒更新一次按钮文字
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Trace from 60: the first tick shows 59s, and the tick that brings recLen to
                    // 0 writes 0s and then at once 重新发送, so the user sees 59s down to 1s over
                    // about 59 seconds.
                    recLen--;
                    tvSendPhoneCode.setText(recLen + "s");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        tvSendPhoneCode.setText("重新发送");
                        // Making the label clickable again is what allows a new send; the image
                        // background replaces the grey set on tap.
                        tvSendPhoneCode.setClickable(true);
                        // setBackground exists from API 16; older devices get the same image
                        // through setBackgroundResource.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvSendPhoneCode.setBackground(getResources().getDrawable(R.mipmap.binding_phone));
                        } else {
                            tvSendPhoneCode.setBackgroundResource(R.mipmap.binding_phone);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the handler does not update views of a destroyed activity.
        handler.removeMessages(1);
    }
    @Override
    public void onSuccess(PhoneCodeBean list) {
        // Result 0 means the bind went through; any other result is shown as a wrong code and the
        // screen stays open.
        if(list.getResult() == 0){
            Toast.makeText(this,"绑定成功",Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The number is read from the field when the response arrives, not when submit was
            // tapped.
            editor.putString("phone",etPhoneNummber.getText().toString().trim());
            editor.commit();
            // commit writes synchronously, so anything reacting to the "bindPhone" event already
            // finds the new number in preferences.
            EventBus.getDefault().post(new FirstEvent("bindPhone"));
            finish();
        }else{
            Toast.makeText(this,"验证码不正确,",Toast.LENGTH_SHORT).show();
        }
    }

}
