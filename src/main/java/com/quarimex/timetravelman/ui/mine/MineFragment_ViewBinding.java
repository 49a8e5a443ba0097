/*
 * Binds a MineFragment's views. A round head image and the user name, user id and version texts
 * are only looked up. The exit-login button and four rows (post suggest, share, change nickname,
 * my topic) get click listeners that pass the tapped view to the shared onClick(View). Unbind
 * nulls all nine fields, removes the five listeners and drops the target, and can run only once.
 */
package com.quarimex.timetravelman.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Five stored clickable views, one per listener, so unbind can remove each listener after the
   * fragment's fields are nulled.
   */
  private View btnExitLoginView;

  private View linearLayoutPostSuggestView;

  private View llShareToYingyongbaoView;

  private View linearlayoutChangeNicknameView;

  private View linearLayoutMyTopicView;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The field ciHeadImage is filled from R.id.ci_head_images; the layout must hold a
    // CircleImageView under that id or binding fails.
    target.ciHeadImage = finder.findRequiredViewAsType(source, R.id.ci_head_images, "field 'ciHeadImage'", CircleImageView.class);
    target.tvMineUserName = finder.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'tvMineUserName'", TextView.class);
    target.tvUserId = finder.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // Each clickable view is found once, cast into the field and reused for the listener, so the
    // field and the listener refer to the same view.
    view = finder.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onClick'");
    target.btnExitLogin = finder.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
    btnExitLoginView = view;
    // All five listeners call the same onClick, so any distinction between the views has to be
    // made there from the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_post_suggest, "field 'linearLayoutPostSuggest' and method 'onClick'");
    target.linearLayoutPostSuggest = finder.castView(view, R.id.linearLayout_post_suggest, "field 'linearLayoutPostSuggest'", LinearLayout.class);
    linearLayoutPostSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_to_yingyongbao, "field 'llShareToYingyongbao' and method 'onClick'");
    target.llShareToYingyongbao = finder.castView(view, R.id.ll_share_to_yingyongbao, "field 'llShareToYingyongbao'", LinearLayout.class);
    llShareToYingyongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text sits between clickable rows but gets no listener, so no view is stored for
    // it.
    target.tvNowVersion = finder.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
    view = finder.findRequiredView(source, R.id.linearlayout_change_nickname, "field 'linearlayoutChangeNickname' and method 'onClick'");
    target.linearlayoutChangeNickname = finder.castView(view, R.id.linearlayout_change_nickname, "field 'linearlayoutChangeNickname'", LinearLayout.class);
    linearlayoutChangeNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_my_topic, "field 'linearLayoutMyTopic' and method 'onClick'");
    target.linearLayoutMyTopic = finder.castView(view, R.id.linearLayout_my_topic, "field 'linearLayoutMyTopic'", LinearLayout.class);
    linearLayoutMyTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, before any field or listener is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ciHeadImage = null;
    target.tvMineUserName = null;
    target.tvUserId = null;
    target.btnExitLogin = null;
    target.linearLayoutPostSuggest = null;
    target.llShareToYingyongbao = null;
    target.tvNowVersion = null;
    target.linearlayoutChangeNickname = null;
    target.linearLayoutMyTopic = null;

    // Listener removal has to use these stored views, because the matching fragment fields were
    // set to null just above.
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
    linearLayoutPostSuggestView.setOnClickListener(null);
    linearLayoutPostSuggestView = null;
    llShareToYingyongbaoView.setOnClickListener(null);
    llShareToYingyongbaoView = null;
    linearlayoutChangeNicknameView.setOnClickListener(null);
    linearlayoutChangeNicknameView = null;
    linearLayoutMyTopicView.setOnClickListener(null);
    linearLayoutMyTopicView = null;

    // Clearing the target last is what makes a later unbind hit the check at the top.
    this.target = null;
  }
}
