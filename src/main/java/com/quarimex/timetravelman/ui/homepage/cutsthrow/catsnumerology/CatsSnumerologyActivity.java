/*
 * Runs the cat fortune screen, which offers two daily draws: a crystal ball and an answer book.
 * Each draw has its own remaining count, stored in its own SharedPreferences file. onCreate
 * restores both counts and raises each to at least one when its last recorded click fell on
 * another day. A draw that spends a count asks the presenter for a result, whose first picture is
 * shown in a result dialog and kept for sharing. A successful Umeng share adds one back to
 * whichever mode was used last, as recorded in modeType.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.homepage.CatsSnumerologyBean;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalContract;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalModel;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalPresenter;
import com.quarimex.timetravelman.utils.DateUtils;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CatsSnumerologyActivity extends BaseActivity implements CatsSnumerologyContract.View, StatNormalContract.View {
  private CatsSnumerologyContract.Persenter persenter;
  private CatsSnumerologyContract.Model model;
  private StatNormalContract.Persenter statPersenter;
  private StatNormalContract.Model statModel;
  @BindView(R.id.image_back_stack)
  ImageView ivBackStack;
  @BindView(R.id.iv_ball_pop)
  ImageView ivBallPop;
  @BindView(R.id.tv_availability)
  TextView tvAvailability;
  @BindView(R.id.iv_book_pop)
  ImageView ivBookPop;
  @BindView(R.id.tv_availability_book)
  TextView tvAvailabilityBook;
  @BindView(R.id.crystal_ball)
  ImageView crystalBall;
  @BindView(R.id.answer_book_item)
  ImageView answerBookItem;
  private Dialog dialog;
  private ImageView resultReturn;
  /**
   * Remaining crystal-ball draws for today, persisted under "luckstatus" in the balllastTime file;
   * bookstatus does the same for the answer book in booklasttime.
   */
  private int luckstatus;
  private int bookstatus;
  private int versionCode;
  private String channel;
  private String device_type;
  private String device_id;
  private String userId;
  private String token;
  private String version;
  private String lastClick;
  private String booklastClick;
  /**
   * mytime and mybook hold the two count files; a fresh editor is taken from them before every
   * write.
   */
  private SharedPreferences mytime;
  private SharedPreferences.Editor edit;
  private SharedPreferences mybook;
  private SharedPreferences.Editor bookedit;
  /**
   * Request types passed to the presenter: FATE_CODE for the crystal ball, ANSWER_CODE for the
   * answer book.
   */
  private static final int FATE_CODE = 0;
  private static final int ANSWER_CODE = 1;
  private String TITLE = "【穿越君】恋爱占卜坊：遇事不决 运势种种，快来找本喵求解！";
  private String SHARE_URL = "http://h5.app.example/mojo";
  private String SHARE_TEXT = "本喵为月老坐下一灵童，凡人们啊！跪拜在我的猫爪下吧！";
  //分享用的图片
  private UMImage image;
  /**
   * Set true by clickBall and false by clickBook; umListener reads it to decide which count a
   * successful share refunds.
   */
  private boolean modeType = false;

  @Override
  public int getLayoutID() {
    return R.layout.activity_cats_snumerologys;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    device_type = Build.MODEL;
    // The identity fields sent with every request are read once from the Cookie file; missing keys
    // give empty strings and a versionCode of 0.
    SharedPreferences diverseIDFileName = getSharedPreferences("Cookie", MODE_PRIVATE);
    device_id = diverseIDFileName.getString("device_id", "");
    userId = diverseIDFileName.getString("userId", "");
    token = diverseIDFileName.getString("token", "");
    version = diverseIDFileName.getString("version", "");
    channel = diverseIDFileName.getString("channelName", "");
    versionCode = diverseIDFileName.getInt("versionCode", 0);
    //占卜mvp
    model = new CatsSnumerologyModel();
    persenter = new CatsSnumerologyPresenter(this, model);
    //统计mvp
    statModel = new StatNormalModel();
    statPersenter = new StatNormalPresenter(this, statModel);
    //统计坊启动数据
    statPersenter.getData("MOJOOPEN", userId, device_id, token, channel, versionCode, device_type);
    //用来保存占卜次数和上次点击时间
    mytime = getSharedPreferences("balllastTime", MODE_PRIVATE);
    mybook = getSharedPreferences("booklasttime", MODE_PRIVATE);

    luckstatus = mytime.getInt("luckstatus", 0);
    bookstatus = mybook.getInt("bookstatus", 0);


    Date nowDate = new Date();
    // Click times are stored as Date.toString() text and parsed back below with the deprecated
    // Date(String) constructor.
    lastClick = mytime.getString("lastClick", "Sat Sep 01 15:52:29 GMT+0800 2016");
    booklastClick = mybook.getString("booklastClick", "Sat Sep 01 15:52:29 GMT+0800 2016");

    // The raise to 1 stays in memory only; it reaches disk when a count is spent or refunded, or
    // (book) when the book is tapped. Example: stored 0, last click yesterday, so the label shows 1.
    if (!DateUtils.isSameDate(new Date(lastClick), nowDate)) {
      //上次点击不是今天，说明今天还没有占卜过，那么占卜次数至少为1
      if (luckstatus < 1) {
        luckstatus = 1;
      }
    }
    if (!DateUtils.isSameDate(new Date(booklastClick), nowDate)) {
      //上次点击不是今天，说明今天还没有解答过，那么解答次数至少为1
      if (bookstatus < 1) {
        bookstatus = 1;
      }
    }
    //先将次数重新赋值给他
    tvAvailability.setText("今日可占卜" + luckstatus + "次");
    tvAvailabilityBook.setText("今日可占卜" + bookstatus + "次");
  }

  @Override
  public void onSuccess(CatsSnumerologyBean list) {
    // Only a result code of 0 with at least one data entry is used; anything else leaves the
    // dialog's placeholder and the current share image unchanged.
    if (list.getResult() == 0 && list.getData() != null && !list.getData().isEmpty()) {
      // Skips starting a Glide load while the activity is finishing.
      if (!isFinishing()) {
        Glide.with(this)
                .load(list.getData().get(0))
                .placeholder(R.mipmap.place_holder)
                .into(resultReturn);
      }
      // The drawn picture is what a share of this result sends.
      image = new UMImage(this, list.getData().get(0));
    }
  }

  @Override
  public void onSuccess(ConnectedJavaBean list) {
  }

  @Override
  public void onFild(String msg) {
    // Failures from the presenter arrive here as a ready-made message, shown as a toast.
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @OnClick({R.id.image_back_stack, R.id.iv_ball_pop, R.id.iv_book_pop, R.id.crystal_ball, R.id.answer_book_item})
  public void onClick(View view) {
    // Every entry disables all four entry views and posts runnable to re-enable them 500 ms later,
    // so a second quick tap cannot open another dialog or spend another count.
    switch (view.getId()) {
      case R.id.image_back_stack:
        onBackPressed();
        break;
      // The floating ball icon and the crystal ball both lead to clickBall; the two book views
      // both lead to clickBook.
      case R.id.iv_ball_pop:
        ivBallPop.setClickable(false);
        crystalBall.setClickable(false);
        ivBookPop.setClickable(false);
        answerBookItem.setClickable(false);
        handler.postDelayed(runnable, 500);
        clickBall();
        break;
      case R.id.iv_book_pop:
        ivBallPop.setClickable(false);
        crystalBall.setClickable(false);
        ivBookPop.setClickable(false);
        answerBookItem.setClickable(false);
        handler.postDelayed(runnable, 500);
        clickBook();
        break;
      case R.id.crystal_ball:
        ivBallPop.setClickable(false);
        crystalBall.setClickable(false);
        ivBookPop.setClickable(false);
        answerBookItem.setClickable(false);
        handler.postDelayed(runnable, 500);
        clickBall();
        break;

      case R.id.answer_book_item:
        ivBallPop.setClickable(false);
        crystalBall.setClickable(false);
        ivBookPop.setClickable(false);
        answerBookItem.setClickable(false);
        handler.postDelayed(runnable, 500);
        clickBook();
        break;
      default:
        break;
    }
  }

  /**
   * Created together with the activity on the main thread, so runnable re-enables the views on the
   * UI thread.
   */
  private Handler handler = new Handler();
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      ivBallPop.setClickable(true);
      crystalBall.setClickable(true);
      ivBookPop.setClickable(true);
      answerBookItem.setClickable(true);
    }
  };


  /**
   * The answer book only records the click time, with today's count, and asks for confirmation
   * here. A book count is spent only when iv_que_btn is pressed.
   */
  private void clickBook() {
    modeType = false;
    //记录点击答案之书的时间，连同今天的次数（取消后再来次数还在）
    SharedPreferences booklasttime = getSharedPreferences("booklasttime", MODE_PRIVATE);
    SharedPreferences.Editor bookeditor = booklasttime.edit();
    bookeditor.putString("booklastClick", String.valueOf(new Date()));
    bookeditor.putInt("bookstatus", bookstatus);
    bookeditor.apply();
    dialogBook(R.layout.dialog_answer_fragment);
  }

  /**
   * Spends a crystal-ball draw at once, without a confirm step. The click time is saved whether or
   * not a draw is left.
   */
  private void clickBall() {
    modeType = true;
    //点击水晶球计算占卜时间差
    SharedPreferences mySharedPreferences = getSharedPreferences("balllastTime", MODE_PRIVATE);
    SharedPreferences.Editor editor = mySharedPreferences.edit();
    editor.putString("lastClick", String.valueOf(new Date()));
    editor.apply();

    // Example: with luckstatus 1, the request is sent, the count drops to 0, and 0 is written and
    // shown before the result dialog opens.
    if (luckstatus >= 1) {
      //请求数据装进list中
      persenter.getData(FATE_CODE, userId, device_id, token, channel, versionCode, device_type);
      luckstatus -= 1;
      edit = mytime.edit();
      edit.putInt("luckstatus", luckstatus);
      // commit writes synchronously, unlike the apply used for the click time.
      edit.commit();
      tvAvailability.setText("今日可占卜" + luckstatus + "次");
      // Announces the changed count on the default EventBus as a FirstEvent tagged "luckstatus".
      EventBus.getDefault().post(new FirstEvent("luckstatus"));
      dialogLucky(R.layout.dialog_fudai_fragment);
    } else {
      dialogLucky(R.layout.no_counts_fudai_layout);
      // With no draw left, the no-count dialog still offers sharing, and it shares the launcher
      // icon; a successful share then adds one draw.
      image = new UMImage(this, R.mipmap.ic_launcher);
    }
  }

  /**
   * Builds the answer-book confirm dialog; its iv_que_btn spends the book count and iv_canle_btn
   * just closes it.
   */
  private void dialogBook(int layoutId) {
    //弹窗的布局和内容填充
    View inflate = LayoutInflater.from(this).inflate(layoutId, null);
    ImageView queBtn = inflate.findViewById(R.id.iv_que_btn);
    ImageView can_btn = inflate.findViewById(R.id.iv_canle_btn);

    // The single dialog field always points at the newest dialog, which is the one
    // mOnClickListener dismisses.
    dialog = new AlertDialog.Builder(this)
            .create();
    dialog.show();
    // Not cancelable and ignoring outside touches, so only the layout's own buttons close it.
    dialog.setCancelable(false);
    // A transparent window background leaves only the inflated layout visible.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setContentView(inflate);
    dialog.setCanceledOnTouchOutside(false);
    queBtn.setOnClickListener(mOnClickListener);
    can_btn.setOnClickListener(mOnClickListener);
  }

  /**
   * Used both for a fresh result and for the no-count notice. It rebinds resultReturn to this
   * layout's result view, which is where onSuccess draws the fetched picture.
   */
  private void dialogLucky(int layoutId) {
    //弹窗的布局和内容填充
    View mView = LayoutInflater.from(this).inflate(layoutId, null);
    ImageView mIvCanleBtn = mView.findViewById(R.id.iv_canle_btn);
    resultReturn = mView.findViewById(R.id.iv_result_rturn);
    TextView mTvShareWxci = mView.findViewById(R.id.tv_share_wxci);
    TextView mTvShareWx = mView.findViewById(R.id.tv_share_wx);
    TextView mTvShareQqzone = mView.findViewById(R.id.tv_share_qqzone);
    TextView mTvWbShare = mView.findViewById(R.id.tv_wb_share);
    //创建对话框
    dialog = new AlertDialog.Builder(this)
            .create();
    dialog.show();
    dialog.setCancelable(false);

    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setContentView(mView);
    dialog.setCanceledOnTouchOutside(false);
    mIvCanleBtn.setOnClickListener(mOnClickListener);
    mTvShareWxci.setOnClickListener(mOnClickListener);
    mTvShareWx.setOnClickListener(mOnClickListener);
    mTvShareQqzone.setOnClickListener(mOnClickListener);
    mTvWbShare.setOnClickListener(mOnClickListener);
  }

  /**
   * One listener serves the buttons of both dialog kinds, dispatching on view id.
   */
  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.tv_wb_share:
          // Only Weibo gets the title prepended to the share text.
          shareToThird(SHARE_MEDIA.SINA, TITLE, TITLE + " " + SHARE_TEXT, SHARE_URL);
          break;
        case R.id.tv_share_qqzone:
          shareToThird(SHARE_MEDIA.QZONE, TITLE, SHARE_TEXT, SHARE_URL);
          break;
        case R.id.tv_share_wx:
          shareToThird(SHARE_MEDIA.WEIXIN, TITLE, SHARE_TEXT, SHARE_URL);
          break;
        case R.id.tv_share_wxci:
          shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, TITLE, SHARE_TEXT, SHARE_URL);
          break;
        case R.id.iv_canle_btn:
          dialog.dismiss();
          break;
        // Mirrors the spending steps of clickBall for the book count with ANSWER_CODE. The confirm
        // dialog is dismissed first because dialogLucky replaces the dialog field.
        case R.id.iv_que_btn:
          dialog.dismiss();
          if (bookstatus >= 1) {
            persenter.getData(ANSWER_CODE, userId, device_id, token, channel, versionCode, device_type);
            bookstatus -= 1;
            bookedit = mybook.edit();
            bookedit.putInt("bookstatus", bookstatus);
            bookedit.commit();

            tvAvailabilityBook.setText("今日可占卜" + bookstatus + "次");
            EventBus.getDefault().post(new FirstEvent("bookstatus"));
            dialogLucky(R.layout.dialog_fudai_fragment);
          } else {
            //如果次数小于1就是不能占卜
            dialogLucky(R.layout.no_counts_fudai_layout);
            image = new UMImage(CatsSnumerologyActivity.this, R.mipmap.ic_launcher);
          }

          break;
      }
    }
  };

  /**
   * Shares title, text, link and whatever image currently holds: the last fetched result or the
   * launcher icon. The outcome goes to umListener.
   */
  private void shareToThird(SHARE_MEDIA shareMedia, String title, String content, String targetUrl) {
    new ShareAction(this)
            .setPlatform(shareMedia)
            .setCallback(umListener)
            .withTitle(title)
            .withText(content)
            .withTargetUrl(targetUrl)
            .withMedia(image)
            .share();
  }

  private UMShareListener umListener = new UMShareListener() {
    @Override
    public void onResult(SHARE_MEDIA platform) {
      Toast.makeText(CatsSnumerologyActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
      // Example: after a crystal-ball draw left luckstatus at 0, a successful share stores and
      // shows 1 and posts the "luckstatus" event.
      if (modeType) {
        luckstatus = luckstatus + 1;
        edit = mytime.edit();
        edit.putInt("luckstatus", luckstatus);
        edit.commit();
        tvAvailability.setText("今日可占卜" + luckstatus + "次");
        EventBus.getDefault().post(new FirstEvent("luckstatus"));
      } else {
        bookstatus = bookstatus + 1;
        bookedit = mybook.edit();
        bookedit.putInt("bookstatus", bookstatus);
        bookedit.commit();
        tvAvailabilityBook.setText("今日可占卜" + bookstatus + "次");
        EventBus.getDefault().post(new FirstEvent("bookstatus"));
      }
    }

    // A failed share changes no count.
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      Toast.makeText(CatsSnumerologyActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      Toast.makeText(CatsSnumerologyActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results from apps opened by the share SDK, so that it can report the outcome to
    // umListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops Glide's in-memory image cache when the screen goes away.
    Glide.get(this).clearMemory();
  }
}
