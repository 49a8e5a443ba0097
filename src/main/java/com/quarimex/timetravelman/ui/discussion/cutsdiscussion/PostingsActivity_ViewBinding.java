/*
 * Binds the views of a postings screen into the fields of a PostingsActivity and wires four of
 * those views to the activity's single onClick handler, using Butter Knife's Finder to locate each
 * view by resource id inside the given source. The constructor fills every field and installs the
 * listeners. unbind later undoes both steps in reverse. The four listened views are kept in
 * private fields so unbind can detach them. The held target doubles as the "still bound" flag that
 * stops a second unbind.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets the same binding serve PostingsActivity or any subclass that carries these fields and an
 * onClick(View) method.
 */
public class PostingsActivity_ViewBinding<T extends PostingsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131558560;

  private View view2131558672;

  private View view2131558673;

  private View view2131558674;

  /**
   * Every lookup is a required one, so a layout missing any of these ids makes construction fail
   * rather than leave a field null. The quoted strings only name the field or method in that
   * failure message.
   */
  public PostingsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view that is both stored and clickable is found once as a plain View, then cast for the
    // field and reused for the listener.
    view = finder.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onClick'");
    target.ivOnBack = finder.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    view2131558560 = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick, which must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step and are not tracked for unbind.
    target.tvPostingsDetail = finder.findRequiredViewAsType(source, R.id.tv_postings_detail, "field 'tvPostingsDetail'", TextView.class);
    target.recyPosttings = finder.findRequiredViewAsType(source, R.id.recy_posttings_comment, "field 'recyPosttings'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_return_context, "field 'tvReturnContext' and method 'onClick'");
    target.tvReturnContext = finder.castView(view, R.id.tv_return_context, "field 'tvReturnContext'", TextView.class);
    view2131558672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_get_zan, "field 'ivGetZan' and method 'onClick'");
    target.ivGetZan = finder.castView(view, R.id.iv_get_zan, "field 'ivGetZan'", ImageView.class);
    view2131558673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommentDetail = finder.findRequiredViewAsType(source, R.id.tv_comment_detail, "field 'tvCommentDetail'", TextView.class);
    target.tvWatchOne = finder.findRequiredViewAsType(source, R.id.tv_watch_one, "field 'tvWatchOne'", TextView.class);
    target.tvCommentDetailCount = finder.findRequiredViewAsType(source, R.id.tv_comment_detail_count, "field 'tvCommentDetailCount'", TextView.class);
    target.tvPeopleLikeCount = finder.findRequiredViewAsType(source, R.id.tv_people_like_count, "field 'tvPeopleLikeCount'", TextView.class);
    target.recyPosttingsContent = finder.findRequiredViewAsType(source, R.id.recy_posttings_content, "field 'recyPosttingsContent'", RecyclerView.class);
    target.tvAvourName = finder.findRequiredViewAsType(source, R.id.tv_avour_name, "field 'tvAvourName'", TextView.class);
    view = finder.findRequiredView(source, R.id.linear_deatil_share, "field 'linearDeatilShare' and method 'onClick'");
    target.linearDeatilShare = finder.castView(view, R.id.linear_deatil_share, "field 'linearDeatilShare'", LinearLayout.class);
    view2131558674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearFenge = finder.findRequiredViewAsType(source, R.id.linear_fenge, "field 'linearFenge'", LinearLayout.class);
    target.ciHeadDisscusionImage = finder.findRequiredViewAsType(source, R.id.ci_head_disscusion_image, "field 'ciHeadDisscusionImage'", CircleImageView.class);
    target.tvTimeAline = finder.findRequiredViewAsType(source, R.id.tv_time_aline, "field 'tvTimeAline'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOnBack = null;
    target.tvPostingsDetail = null;
    target.recyPosttings = null;
    target.tvReturnContext = null;
    target.ivGetZan = null;
    target.tvCommentDetail = null;
    target.tvWatchOne = null;
    target.tvCommentDetailCount = null;
    target.tvPeopleLikeCount = null;
    target.recyPosttingsContent = null;
    target.tvAvourName = null;
    target.linearDeatilShare = null;
    target.linearFenge = null;
    target.ciHeadDisscusionImage = null;
    target.tvTimeAline = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbinding.
    view2131558560.setOnClickListener(null);
    view2131558560 = null;
    view2131558672.setOnClickListener(null);
    view2131558672 = null;
    view2131558673.setOnClickListener(null);
    view2131558673 = null;
    view2131558674.setOnClickListener(null);
    view2131558674 = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
