/*
 * Attaches a GameCoverActivity to its layout views and detaches them again. The constructor finds
 * each required view by id, casts it to its field's type and assigns it to the target. Six of the
 * views get a debounced listener: back, share row, show-more plot, more comments, cutsthrow button
 * and click-done row. Each listener calls target.onClick(p0) with the clicked view, so one handler
 * tells them apart by id. unbind nulls every field and removes every listener in a single pass,
 * and it may run only once.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.MyScrollview;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.widget.CBProgressBar;

public class GameCoverActivity_ViewBinding<T extends GameCoverActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ivOnBack view so unbind can remove its click listener.
   */
  private View view2131558560;

  /**
   * Holds the linearLayoutCheckToshare view so unbind can remove its click listener.
   */
  private View view2131558572;

  /**
   * Holds the tvShowMorePlot view so unbind can remove its click listener.
   */
  private View view2131558587;

  /**
   * Holds the tvMoreComment view so unbind can remove its click listener.
   */
  private View view2131558590;

  /**
   * Holds the btnCutsthrow view so unbind can remove its click listener.
   */
  private View view2131558596;

  /**
   * Holds the linearClickDone view so unbind can remove its click listener.
   */
  private View view2131558592;

  public GameCoverActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // This one local is reused for every clickable view. Each value is saved into its own field
    // before the next lookup overwrites it.
    View view;
    // Clickable views are first fetched untyped, because the same View is needed both for the cast
    // and for the listener. The description string names the field and the method so that a
    // missing id fails with a readable message.
    view = finder.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.ivOnBack = finder.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    view2131558560 = view;
    // The debouncing listener ignores clicks that come too close together, then forwards the
    // clicked view so the shared onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single findRequiredViewAsType call.
    target.tvGameCoverName = finder.findRequiredViewAsType(source, R.id.tv_game_cover_name, "field 'tvGameCoverName'", TextView.class);
    target.tvGameCoverTitle = finder.findRequiredViewAsType(source, R.id.tv_game_cover_title, "field 'tvGameCoverTitle'", TextView.class);
    target.tvGameCoverContent = finder.findRequiredViewAsType(source, R.id.tv_game_cover_content, "field 'tvGameCoverContent'", TextView.class);
    // The share row follows the same find, cast, store and listen sequence as the back button.
    view = finder.findRequiredView(source, R.id.linear_layout_check_toshare, "field 'linearLayoutCheckToshare' and method 'onClick'");
    target.linearLayoutCheckToshare = finder.castView(view, R.id.linear_layout_check_toshare, "field 'linearLayoutCheckToshare'", LinearLayout.class);
    view2131558572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGameCoverLike = finder.findRequiredViewAsType(source, R.id.tv_game_cover_like, "field 'tvGameCoverLike'", TextView.class);
    target.linearCheckTolike = finder.findRequiredViewAsType(source, R.id.linear_check_tolike, "field 'linearCheckTolike'", LinearLayout.class);
    // The show-more text is clickable, so it takes the two-step path and gets its own stored view
    // and listener.
    view = finder.findRequiredView(source, R.id.tv_show_more_plot, "field 'tvShowMorePlot' and method 'onClick'");
    target.tvShowMorePlot = finder.castView(view, R.id.tv_show_more_plot, "field 'tvShowMorePlot'", TextView.class);
    view2131558587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvTimeAxis, tvCommentCountshu and rlCommnetLun are plain lookups. Any missing id stops
    // binding at that line.
    target.rvTimeAxis = finder.findRequiredViewAsType(source, R.id.rv_time_axis, "field 'rvTimeAxis'", RecyclerView.class);
    target.tvCommentCountshu = finder.findRequiredViewAsType(source, R.id.tv_comment_countshu, "field 'tvCommentCountshu'", TextView.class);
    // The more-comments text gets the same debounced onClick wiring and is stored in
    // view2131558590.
    view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onClick'");
    target.tvMoreComment = finder.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
    view2131558590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCommnetLun = finder.findRequiredViewAsType(source, R.id.rl_commnet_lun, "field 'rlCommnetLun'", RecyclerView.class);
    // The cutsthrow button is an ImageView, and its click is routed to the shared onClick like the
    // others.
    view = finder.findRequiredView(source, R.id.btn_cutsthrow, "field 'btnCutsthrow' and method 'onClick'");
    target.btnCutsthrow = finder.castView(view, R.id.btn_cutsthrow, "field 'btnCutsthrow'", ImageView.class);
    view2131558596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on most views are plain lookups. The refresh layout, image views, character list,
    // tag row and three tag texts are bound without listeners.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.ivPeopleLike = finder.findRequiredViewAsType(source, R.id.iv_people_like, "field 'ivPeopleLike'", ImageView.class);
    target.ivGameDetailImage = finder.findRequiredViewAsType(source, R.id.iv_game_detail_image, "field 'ivGameDetailImage'", ImageView.class);
    target.rvCharacters = finder.findRequiredViewAsType(source, R.id.rv_characters, "field 'rvCharacters'", RecyclerView.class);
    target.linearCoverTags = finder.findRequiredViewAsType(source, R.id.linear_cover_tags, "field 'linearCoverTags'", LinearLayout.class);
    target.tvGameCoverTags1 = finder.findRequiredViewAsType(source, R.id.tv_game_cover_tags1, "field 'tvGameCoverTags1'", TextView.class);
    target.tvGameCoverTags2 = finder.findRequiredViewAsType(source, R.id.tv_game_cover_tags2, "field 'tvGameCoverTags2'", TextView.class);
    target.tvGameCoverTags3 = finder.findRequiredViewAsType(source, R.id.tv_game_cover_tags3, "field 'tvGameCoverTags3'", TextView.class);
    // The click-done row is the last clickable view and is stored in view2131558592.
    view = finder.findRequiredView(source, R.id.linear_click_done, "field 'linearClickDone' and method 'onClick'");
    target.linearClickDone = finder.castView(view, R.id.linear_click_done, "field 'linearClickDone'", LinearLayout.class);
    view2131558592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four fields are plain lookups: the CBProgressBar, the lower layout, the
    // MyScrollview and the bottom layout.
    target.myProgress2 = finder.findRequiredViewAsType(source, R.id.my_progress2, "field 'myProgress2'", CBProgressBar.class);
    target.linearBelow = finder.findRequiredViewAsType(source, R.id.linear_below, "field 'linearBelow'", LinearLayout.class);
    target.myScrollview = finder.findRequiredViewAsType(source, R.id.my_scrollview, "field 'myScrollview'", MyScrollview.class);
    target.gameCoverBottomLinearlayout = finder.findRequiredViewAsType(source, R.id.game_cover_bottom_linearlayout, "field 'gameCoverBottomLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null only at the very end, so this check makes a repeated unbind fail
    // loudly instead of touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to its views. Any code that touches them
    // after unbind will hit null.
    target.ivOnBack = null;
    target.tvGameCoverName = null;
    target.tvGameCoverTitle = null;
    target.tvGameCoverContent = null;
    target.linearLayoutCheckToshare = null;
    target.tvGameCoverLike = null;
    target.linearCheckTolike = null;
    target.tvShowMorePlot = null;
    target.rvTimeAxis = null;
    target.tvCommentCountshu = null;
    target.tvMoreComment = null;
    target.rlCommnetLun = null;
    target.btnCutsthrow = null;
    target.refreshLayout = null;
    target.ivPeopleLike = null;
    target.ivGameDetailImage = null;
    target.rvCharacters = null;
    target.linearCoverTags = null;
    target.tvGameCoverTags1 = null;
    target.tvGameCoverTags2 = null;
    target.tvGameCoverTags3 = null;
    target.linearClickDone = null;
    target.myProgress2 = null;
    target.linearBelow = null;
    target.myScrollview = null;
    target.gameCoverBottomLinearlayout = null;

    // Listeners are removed through the saved views because the activity fields that pointed at
    // them were just nulled. The six removals match the six listeners set in the constructor.
    view2131558560.setOnClickListener(null);
    view2131558560 = null;
    view2131558572.setOnClickListener(null);
    view2131558572 = null;
    view2131558587.setOnClickListener(null);
    view2131558587 = null;
    view2131558590.setOnClickListener(null);
    view2131558590 = null;
    view2131558596.setOnClickListener(null);
    view2131558596 = null;
    view2131558592.setOnClickListener(null);
    view2131558592 = null;

    // Cleared last, so the guard above sees a finished unbind only after every field and listener
    // has been released.
    this.target = null;
  }
}
