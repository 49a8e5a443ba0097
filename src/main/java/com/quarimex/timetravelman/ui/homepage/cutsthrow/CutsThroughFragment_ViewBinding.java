/*
 * Binds a CutsThroughFragment's view fields and click handling to a layout, and later undoes that
 * binding. The constructor looks up seven views by id in source through the Finder and stores them
 * on the target. For three of those views it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind may run only once after
 * construction: it nulls the target's fields, detaches the three listeners and clears target, so a
 * second call throws.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.widget.MarqueeView;

import pl.droidsonroids.gif.GifImageView;

public class CutsThroughFragment_ViewBinding<T extends CutsThroughFragment> implements Unbinder {
  /**
   * Set to null by unbind, which checks it first to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the two fields below do
   * the same for their views.
   */
  private View view2131558753;

  private View view2131558755;

  private View view2131558756;

  public CutsThroughFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.giCatSmileOne = finder.findRequiredViewAsType(source, R.id.gi_cat_smile_one, "field 'giCatSmileOne'", GifImageView.class);
    target.ivMainPage = finder.findRequiredViewAsType(source, R.id.iv_main_page, "field 'ivMainPage'", ImageView.class);
    target.mvMarqueeview = finder.findRequiredViewAsType(source, R.id.mv_marqueeview, "field 'mvMarqueeview'", MarqueeView.class);
    target.ivNewMessage = finder.findRequiredViewAsType(source, R.id.iv_new_message, "field 'ivNewMessage'", ImageView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the untyped view is also needed, both to store and to receive the listener; the next two
    // clickable views repeat this pattern.
    View view = finder.findRequiredView(source, R.id.tv_small_mailbox, "field 'tvSmallMailbox' and method 'onClick'");
    target.tvSmallMailbox = finder.castView(view, R.id.tv_small_mailbox, "field 'tvSmallMailbox'", ImageView.class);
    view2131558753 = view;
    // All three listeners call the same target.onClick, which must tell the views apart by the
    // view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_numerology, "field 'tvNumerology' and method 'onClick'");
    target.tvNumerology = finder.castView(view, R.id.tv_numerology, "field 'tvNumerology'", ImageView.class);
    view2131558755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cutsthrow_image, "field 'tvCutsthrowImage' and method 'onClick'");
    target.tvCutsthrowImage = finder.castView(view, R.id.tv_cutsthrow_image, "field 'tvCutsthrowImage'", ImageView.class);
    view2131558756 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giCatSmileOne = null;
    target.ivMainPage = null;
    target.mvMarqueeview = null;
    target.ivNewMessage = null;
    target.tvSmallMailbox = null;
    target.tvNumerology = null;
    target.tvCutsthrowImage = null;

    view2131558753.setOnClickListener(null);
    view2131558753 = null;
    view2131558755.setOnClickListener(null);
    view2131558755 = null;
    view2131558756.setOnClickListener(null);
    view2131558756 = null;

    this.target = null;
  }
}
