/*
 * Attaches a ReplyCommentActivity to its views. Three clickable views get their fields set and
 * their clicks sent to the activity's onClick(View), and the editor field is looked up as a
 * PictureAndTextEditorView. unbind clears all four fields and the three listeners once, and
 * calling it again throws.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.widget.PictureAndTextEditorView;

public class ReplyCommentActivity_ViewBinding<T extends ReplyCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target fields so unbind can detach the listeners after those fields are
   * nulled.
   */
  private View ivOnBackView;

  private View btnPostDiscussionView;

  private View ivPickSeclterView;

  public ReplyCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, before any later view is bound.
    view = finder.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onClick'");
    target.ivOnBack = finder.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    ivOnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_post_discussion, "field 'btnPostDiscussion' and method 'onClick'");
    target.btnPostDiscussion = finder.castView(view, R.id.btn_post_discussion, "field 'btnPostDiscussion'", Button.class);
    btnPostDiscussionView = view;
    // Each listener passes the clicked view, so the activity's single onClick must branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pick_seclter, "field 'ivPickSeclter' and method 'onClick'");
    target.ivPickSeclter = finder.castView(view, R.id.iv_pick_seclter, "field 'ivPickSeclter'", ImageView.class);
    ivPickSeclterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The editor must be a PictureAndTextEditorView in the layout, not a plain EditText, or the
    // typed lookup fails.
    target.etDiscussionContext = finder.findRequiredViewAsType(source, R.id.et_discussion_context, "field 'etDiscussionContext'", PictureAndTextEditorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOnBack = null;
    target.btnPostDiscussion = null;
    target.ivPickSeclter = null;
    target.etDiscussionContext = null;

    ivOnBackView.setOnClickListener(null);
    ivOnBackView = null;
    btnPostDiscussionView.setOnClickListener(null);
    btnPostDiscussionView = null;
    ivPickSeclterView.setOnClickListener(null);
    ivPickSeclterView = null;

    this.target = null;
  }
}
