/*
 * Finds the comment screen's five views in the given source, stores them in the activity's
 * @BindView fields, and sends clicks on the comment bar and back icon to the activity's onClick.
 * The two clicked views are kept here so unbind can detach their listeners; unbind then nulls
 * every field and may be called only once.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameCommentActivity_ViewBinding<T extends GameCommentActivity> implements Unbinder {
  protected T target;

  private View view2131558566;

  private View view2131558532;

  public GameCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.recyCommentLun = finder.findRequiredViewAsType(source, R.id.recy_comment_lun, "field 'recyCommentLun'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_layout_comment, "field 'llLayoutComment' and method 'onClick'");
    target.llLayoutComment = finder.castView(view, R.id.ll_layout_comment, "field 'llLayoutComment'", LinearLayout.class);
    view2131558566 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap does
    // not open two post screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    view2131558532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerRefreshLayout = finder.findRequiredViewAsType(source, R.id.recycler_refresh_layout, "field 'recyclerRefreshLayout'", RecyclerRefreshLayout.class);
    target.ciCommentImage = finder.findRequiredViewAsType(source, R.id.ci_comment_image, "field 'ciCommentImage'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyCommentLun = null;
    target.llLayoutComment = null;
    target.imageBackStack = null;
    target.recyclerRefreshLayout = null;
    target.ciCommentImage = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view2131558566.setOnClickListener(null);
    view2131558566 = null;
    view2131558532.setOnClickListener(null);
    view2131558532 = null;

    this.target = null;
  }
}
