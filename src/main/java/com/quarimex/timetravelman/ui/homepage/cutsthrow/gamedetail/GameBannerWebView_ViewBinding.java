/*
 * Attaches a GameBannerWebView to its layout and detaches it again. The constructor looks up the
 * web view and the back image, stores them in the target's fields, and wires a debounced click on
 * the back image to target.onClick(). unbind undoes all of this exactly once.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class GameBannerWebView_ViewBinding<T extends GameBannerWebView> implements Unbinder {
  protected T target;

  private View view2131558532;

  public GameBannerWebView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.wvCutsGames = finder.findRequiredViewAsType(source, R.id.wv_cuts_games, "field 'wvCutsGames'", WebView.class);
    View view;
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    // Keeps the clicked view so unbind can detach its listener even after the target's field has
    // been nulled.
    view2131558532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvCutsGames = null;
    target.imageBackStack = null;

    view2131558532.setOnClickListener(null);
    view2131558532 = null;

    this.target = null;
  }
}
