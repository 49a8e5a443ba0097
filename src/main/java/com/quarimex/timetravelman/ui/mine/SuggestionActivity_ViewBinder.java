/*
 * Gives ButterKnife a binder for SuggestionActivity that creates its view binding from the finder
 * and source and returns it as the Unbinder.
 */
package com.quarimex.timetravelman.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionActivity_ViewBinder implements ViewBinder<SuggestionActivity> {
  @Override
  public Unbinder bind(Finder finder, SuggestionActivity target, Object source) {
    return new SuggestionActivity_ViewBinding<>(target, finder, source);
  }
}
