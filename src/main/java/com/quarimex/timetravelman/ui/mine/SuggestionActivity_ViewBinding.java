/*
 * Puts SuggestionActivity's back image, suggestion text box and post button into the target's
 * fields. Taps on the back image and on the button both go to the same target.onClick(View), which
 * must tell them apart by the view it receives. unbind() clears the three fields and both
 * listeners, and it can run only once.
 */
package com.quarimex.timetravelman.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
  protected T target;

  private View imageBackStackView;

  private View btnPostSuggestionView;

  public SuggestionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The local view is reused for each clickable lookup, so each value is copied into its own
    // *View field before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    imageBackStackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, here the back image, so the shared onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // The text box has no listener, so it needs no stored view for unbind().
    target.etSuggestContent = finder.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'etSuggestContent'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_post_suggestion, "field 'btnPostSuggestion' and method 'onClick'");
    target.btnPostSuggestion = finder.castView(view, R.id.btn_post_suggestion, "field 'btnPostSuggestion'", Button.class);
    btnPostSuggestionView = view;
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
    // A second unbind() fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBackStack = null;
    target.etSuggestContent = null;
    target.btnPostSuggestion = null;

    // Listeners are detached through the stored views, because the target's fields were already
    // set to null above.
    imageBackStackView.setOnClickListener(null);
    imageBackStackView = null;
    btnPostSuggestionView.setOnClickListener(null);
    btnPostSuggestionView = null;

    this.target = null;
  }
}
