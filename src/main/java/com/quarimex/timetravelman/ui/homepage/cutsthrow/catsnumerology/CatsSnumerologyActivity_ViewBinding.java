/*
 * Wires a CatsSnumerologyActivity to its layout. Five images (back, ball pop, book pop, crystal
 * ball, answer book) each get a click listener that hands the tapped view to the shared
 * onClick(View). Two text views are only looked up. The constructor fills the seven target fields
 * and attaches the five listeners. Unbind undoes this: it nulls the fields, then removes the
 * listeners through the stored views, then drops the target.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class CatsSnumerologyActivity_ViewBinding<T extends CatsSnumerologyActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view gets one field here, holding it for unbind, which must remove every
   * listener set in the constructor; the two text views need none.
   */
  private View ivBackStackView;

  private View ivBallPopView;

  private View ivBookPopView;

  private View crystalBallView;

  private View answerBookItemView;

  public CatsSnumerologyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the id is missing, or castView finds a view of another type, the error raised names the
    // field and method given in this string.
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'ivBackStack' and method 'onClick'");
    target.ivBackStack = finder.castView(view, R.id.image_back_stack, "field 'ivBackStack'", ImageView.class);
    ivBackStackView = view;
    // The debouncing listener ignores a repeat tap that comes right after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ball_pop, "field 'ivBallPop' and method 'onClick'");
    target.ivBallPop = finder.castView(view, R.id.iv_ball_pop, "field 'ivBallPop'", ImageView.class);
    ivBallPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views carry no click, so a single typed lookup fills the field without keeping a view
    // reference.
    target.tvAvailability = finder.findRequiredViewAsType(source, R.id.tv_availability, "field 'tvAvailability'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_book_pop, "field 'ivBookPop' and method 'onClick'");
    target.ivBookPop = finder.castView(view, R.id.iv_book_pop, "field 'ivBookPop'", ImageView.class);
    ivBookPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAvailabilityBook = finder.findRequiredViewAsType(source, R.id.tv_availability_book, "field 'tvAvailabilityBook'", TextView.class);
    view = finder.findRequiredView(source, R.id.crystal_ball, "field 'crystalBall' and method 'onClick'");
    target.crystalBall = finder.castView(view, R.id.crystal_ball, "field 'crystalBall'", ImageView.class);
    crystalBallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_book_item, "field 'answerBookItem' and method 'onClick'");
    target.answerBookItem = finder.castView(view, R.id.answer_book_item, "field 'answerBookItem'", ImageView.class);
    answerBookItemView = view;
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
    // Throws on a second unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackStack = null;
    target.ivBallPop = null;
    target.tvAvailability = null;
    target.ivBookPop = null;
    target.tvAvailabilityBook = null;
    target.crystalBall = null;
    target.answerBookItem = null;

    // Listeners are removed from the stored views, not from the target's fields, which were nulled
    // just above.
    ivBackStackView.setOnClickListener(null);
    ivBackStackView = null;
    ivBallPopView.setOnClickListener(null);
    ivBallPopView = null;
    ivBookPopView.setOnClickListener(null);
    ivBookPopView = null;
    crystalBallView.setOnClickListener(null);
    crystalBallView = null;
    answerBookItemView.setOnClickListener(null);
    answerBookItemView = null;

    this.target = null;
  }
}
