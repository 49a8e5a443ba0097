/*
 * Fills the annotated view fields of NewHomePageFragment from a layout source and wires three of
 * them to the fragment's onClick. The constructor does all lookups and listener setup. unbind
 * reverses both: it sets every field to null and removes the click listeners through views kept
 * for that purpose. unbind may run only once per binding.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.widget.MarqueeView;

public class NewHomePageFragment_ViewBinding<T extends NewHomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners after the
   * fragment's own fields are set to null.
   */
  private View view2131558786;

  private View view2131558787;

  private View view2131558783;

  public NewHomePageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up as a plain View first, then cast and
    // stored.
    View view;
    target.blurView = finder.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", ImageView.class);
    target.ivMarqueeview = finder.findRequiredViewAsType(source, R.id.iv_marqueeview, "field 'ivMarqueeview'", ImageView.class);
    target.mvMarqueeview = finder.findRequiredViewAsType(source, R.id.mv_marqueeview, "field 'mvMarqueeview'", MarqueeView.class);
    target.imageView8 = finder.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = finder.findRequiredView(source, R.id.iv_announcement, "field 'ivAnnouncement' and method 'onClick'");
    target.ivAnnouncement = finder.castView(view, R.id.iv_announcement, "field 'ivAnnouncement'", ImageView.class);
    view2131558786 = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to the
    // fragment's onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the announcement icon, with the listener's view kept in its own field.
    view = finder.findRequiredView(source, R.id.iv_numerology, "field 'ivNumerology' and method 'onClick'");
    target.ivNumerology = finder.castView(view, R.id.iv_numerology, "field 'ivNumerology'", ImageView.class);
    view2131558787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern again, for the system-message icon.
    view = finder.findRequiredView(source, R.id.iv_system_message, "field 'ivSystemMessage' and method 'onClick'");
    target.ivSystemMessage = finder.castView(view, R.id.iv_system_message, "field 'ivSystemMessage'", ImageView.class);
    view2131558783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relatLayout = finder.findRequiredViewAsType(source, R.id.relat_layout, "field 'relatLayout'", RelativeLayout.class);
    target.homeViewPager = finder.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", ViewPager.class);
    target.ivHasMessage = finder.findRequiredViewAsType(source, R.id.iv_has_message, "field 'ivHasMessage'", ImageView.class);
    target.ivAnnouncementMessage = finder.findRequiredViewAsType(source, R.id.iv_announcement_message, "field 'ivAnnouncementMessage'", ImageView.class);
    target.ivNumerologyMessage = finder.findRequiredViewAsType(source, R.id.iv_numerology_message, "field 'ivNumerologyMessage'", ImageView.class);
    target.pageContainer = finder.findRequiredViewAsType(source, R.id.page_container, "field 'pageContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.blurView = null;
    target.ivMarqueeview = null;
    target.mvMarqueeview = null;
    target.imageView8 = null;
    target.ivAnnouncement = null;
    target.ivNumerology = null;
    target.ivSystemMessage = null;
    target.relatLayout = null;
    target.homeViewPager = null;
    target.ivHasMessage = null;
    target.ivAnnouncementMessage = null;
    target.ivNumerologyMessage = null;
    target.pageContainer = null;

    // Listeners are removed so these views no longer reach the fragment through their click
    // callbacks.
    view2131558786.setOnClickListener(null);
    view2131558786 = null;
    view2131558787.setOnClickListener(null);
    view2131558787 = null;
    view2131558783.setOnClickListener(null);
    view2131558783 = null;

    this.target = null;
  }
}
