/*
 * Binds the WebView and back image of CutsWebViewActivity to its fields and routes the image's
 * clicks to onClick(), which finishes the activity. unbind clears both fields and the listener
 * once, and a second call throws.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class CutsWebViewActivity_ViewBinding<T extends CutsWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener after the target field is nulled.
   */
  private View viewImageBackStack;

  public CutsWebViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.wvCutsWeb = finder.findRequiredViewAsType(source, R.id.wv_cuts_web, "field 'wvCutsWeb'", WebView.class);
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    viewImageBackStack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvCutsWeb = null;
    target.imageBackStack = null;

    viewImageBackStack.setOnClickListener(null);
    viewImageBackStack = null;

    this.target = null;
  }
}
