/*
 * Binds a PostCommentActivity's comment EditText, post button and back image. Taps on the button
 * and the image go to the shared onClick(View) along with the tapped view. Unbind clears the three
 * fields and both listeners, and throws if called again.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class PostCommentActivity_ViewBinding<T extends PostCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the edit field gets no listener and so no stored
   * reference.
   */
  private View btnPostCommentView;

  private View ivOnBackView;

  public PostCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The edit text is found and typed in one step because nothing is attached to it.
    target.etCommentPost = finder.findRequiredViewAsType(source, R.id.et_comment_post, "field 'etCommentPost'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_post_comment, "field 'btnPostComment' and method 'onClick'");
    target.btnPostComment = finder.castView(view, R.id.btn_post_comment, "field 'btnPostComment'", Button.class);
    btnPostCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onClick'");
    target.ivOnBack = finder.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    ivOnBackView = view;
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
    // A null target means unbind already ran, and the check keeps the nulling and listener removal
    // below from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCommentPost = null;
    target.btnPostComment = null;
    target.ivOnBack = null;

    btnPostCommentView.setOnClickListener(null);
    btnPostCommentView = null;
    ivOnBackView.setOnClickListener(null);
    ivOnBackView = null;

    this.target = null;
  }
}
