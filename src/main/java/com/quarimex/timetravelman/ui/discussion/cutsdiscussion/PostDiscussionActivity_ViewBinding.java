/*
 * Connects PostDiscussionActivity to its layout. The constructor finds twelve views in source,
 * casts each to its field's type and stores it in the activity. Six of them get debouncing
 * listeners that call target.onClick with the clicked view: the back icon, the post button, the
 * tag name, the picker icon and the two radio buttons. The activity must therefore tell those six
 * apart from the view it receives. Each clicked view is also kept in a field here so unbind can
 * detach its listener; unbind nulls every field and listener and throws if called a second time.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.MyScrollview;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.widget.PictureAndTextEditorView;

public class PostDiscussionActivity_ViewBinding<T extends PostDiscussionActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view and exists only so unbind can remove that view's
   * listener.
   */
  private View view2131558560;

  private View view2131558649;

  private View view2131558655;

  private View view2131558658;

  private View view2131558652;

  private View view2131558653;

  public PostDiscussionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onClick'");
    target.ivOnBack = finder.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    view2131558560 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlePostDis = finder.findRequiredViewAsType(source, R.id.title_post_dis, "field 'titlePostDis'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_post_discussion, "field 'btnPostDiscussion' and method 'onClick'");
    target.btnPostDiscussion = finder.castView(view, R.id.btn_post_discussion, "field 'btnPostDiscussion'", Button.class);
    view2131558649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_tag_name, "field 'tvTagName' and method 'onClick'");
    target.tvTagName = finder.castView(view, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    view2131558655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linerLayout = finder.findRequiredViewAsType(source, R.id.liner_layout, "field 'linerLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_pick_seclter, "field 'ivPickSeclter' and method 'onClick'");
    target.ivPickSeclter = finder.castView(view, R.id.iv_pick_seclter, "field 'ivPickSeclter'", ImageView.class);
    view2131558658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTagTitle = finder.findRequiredViewAsType(source, R.id.et_tag_title, "field 'etTagTitle'", EditText.class);
    // The body field is a PictureAndTextEditorView, so the cast checks for that type rather than a
    // plain EditText and fails if the layout holds something else.
    target.etDiscussionContext = finder.findRequiredViewAsType(source, R.id.et_discussion_context, "field 'etDiscussionContext'", PictureAndTextEditorView.class);
    view = finder.findRequiredView(source, R.id.rb_btn_plot, "field 'rbBtnPlot' and method 'onClick'");
    // The radio buttons also pass through the shared onClick callback, in addition to their normal
    // checking behaviour.
    target.rbBtnPlot = finder.castView(view, R.id.rb_btn_plot, "field 'rbBtnPlot'", RadioButton.class);
    view2131558652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_btn_water, "field 'rbBtnWater' and method 'onClick'");
    target.rbBtnWater = finder.castView(view, R.id.rb_btn_water, "field 'rbBtnWater'", RadioButton.class);
    view2131558653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myScrollView = finder.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", MyScrollview.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOnBack = null;
    target.titlePostDis = null;
    target.btnPostDiscussion = null;
    target.titleBack = null;
    target.tvTagName = null;
    target.linerLayout = null;
    target.ivPickSeclter = null;
    target.etTagTitle = null;
    target.etDiscussionContext = null;
    target.rbBtnPlot = null;
    target.rbBtnWater = null;
    target.myScrollView = null;

    // Listeners are removed from the kept views so a later click can no longer reach the activity.
    view2131558560.setOnClickListener(null);
    view2131558560 = null;
    view2131558649.setOnClickListener(null);
    view2131558649 = null;
    view2131558655.setOnClickListener(null);
    view2131558655 = null;
    view2131558658.setOnClickListener(null);
    view2131558658 = null;
    view2131558652.setOnClickListener(null);
    view2131558652 = null;
    view2131558653.setOnClickListener(null);
    view2131558653 = null;

    this.target = null;
  }
}
