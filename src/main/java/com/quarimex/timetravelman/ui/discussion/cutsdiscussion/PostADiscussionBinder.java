/*
 * Connects a PostADiscussionActivity to its inflated views. The constructor looks up each id in
 * source and stores the typed view in the activity's field, and for four of the views it routes
 * clicks to the activity's onClick(View). unbind reverses this by clearing every field and
 * detaching the four listeners; it may run once only, and a second call throws. The activity's
 * fields are written directly, so they must stay reachable from this package and keep these types.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.MyScrollview;
import com.quarimex.timetravelman.R;

public class PostADiscussionBinder<T extends PostADiscussionActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null value marks an instance that has already been unbound.
   */
  protected T target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still reach
   * them to remove their listeners.
   */
  private View tvOnBackView;

  private View btnPostDiscussionView;

  private View linearPickSeclterView;

  private View linTagNameView;

  /**
   * Each findRequired call fails at once if the id is absent or the view has another type, so a
   * bad layout stops the binding part way through.
   */
  public PostADiscussionBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.myScrollView = finder.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", MyScrollview.class);
    // The view is fetched untyped first so the same instance can be cast for the field, kept for
    // unbind and given the listener.
    view = finder.findRequiredView(source, R.id.tv_on_back, "field 'tvOnBack' and method 'onClick'");
    target.tvOnBack = finder.castView(view, R.id.tv_on_back, "field 'tvOnBack'", TextView.class);
    tvOnBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // It passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlePostDis = finder.findRequiredViewAsType(source, R.id.title_post_dis, "field 'titlePostDis'", TextView.class);
    target.titleBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.etTagTitle = finder.findRequiredViewAsType(source, R.id.et_tag_title, "field 'etTagTitle'", EditText.class);
    target.etDiscussionContext = finder.findRequiredViewAsType(source, R.id.et_discussion_context, "field 'etDiscussionContext'", EditText.class);
    target.tagNameOne = finder.findRequiredViewAsType(source, R.id.tag_name_one, "field 'tagNameOne'", TextView.class);
    target.tagNameTwo = finder.findRequiredViewAsType(source, R.id.tag_name_two, "field 'tagNameTwo'", TextView.class);
    target.tagNameThree = finder.findRequiredViewAsType(source, R.id.tag_name_three, "field 'tagNameThree'", TextView.class);
    target.linearTagName = finder.findRequiredViewAsType(source, R.id.linear_tag_name, "field 'linearTagName'", LinearLayout.class);
    target.ninePostDiscussion = finder.findRequiredViewAsType(source, R.id.nine_post_discussion, "field 'ninePostDiscussion'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btn_post_discussion, "field 'btnPostDiscussion' and method 'onClick'");
    target.btnPostDiscussion = finder.castView(view, R.id.btn_post_discussion, "field 'btnPostDiscussion'", TextView.class);
    btnPostDiscussionView = view;
    // All four listeners call the same onClick(View), and the activity tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityPostDiscussion = finder.findRequiredViewAsType(source, R.id.activity_post_discussion, "field 'activityPostDiscussion'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.linear_pick_seclter, "field 'linearPickSeclter' and method 'onClick'");
    target.linearPickSeclter = finder.castView(view, R.id.linear_pick_seclter, "field 'linearPickSeclter'", LinearLayout.class);
    linearPickSeclterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_tag_name, "field 'linTagName' and method 'onClick'");
    target.linTagName = finder.castView(view, R.id.lin_tag_name, "field 'linTagName'", LinearLayout.class);
    linTagNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imagePhoto = finder.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", LinearLayout.class);
    target.linerLayout = finder.findRequiredViewAsType(source, R.id.liner_layout, "field 'linerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since by then the saved views below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be released, and any later use of them fails
    // with a NullPointerException.
    target.myScrollView = null;
    target.tvOnBack = null;
    target.titlePostDis = null;
    target.titleBack = null;
    target.etTagTitle = null;
    target.etDiscussionContext = null;
    target.tagNameOne = null;
    target.tagNameTwo = null;
    target.tagNameThree = null;
    target.linearTagName = null;
    target.ninePostDiscussion = null;
    target.btnPostDiscussion = null;
    target.activityPostDiscussion = null;
    target.linearPickSeclter = null;
    target.linTagName = null;
    target.imagePhoto = null;
    target.linerLayout = null;

    // Listeners are removed through the saved views, because the target fields were just cleared
    // and each listener holds the target.
    tvOnBackView.setOnClickListener(null);
    tvOnBackView = null;
    btnPostDiscussionView.setOnClickListener(null);
    btnPostDiscussionView = null;
    linearPickSeclterView.setOnClickListener(null);
    linearPickSeclterView = null;
    linTagNameView.setOnClickListener(null);
    linTagNameView = null;

    // Set last, so the guard above trips on any later call.
    this.target = null;
  }
}
