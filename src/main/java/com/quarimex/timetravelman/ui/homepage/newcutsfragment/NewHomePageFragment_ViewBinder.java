/*
 * Creates the binding for a NewHomePageFragment and returns it as the Unbinder that later clears
 * it.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewHomePageFragment_ViewBinder implements ViewBinder<NewHomePageFragment> {
    @Override
    public Unbinder bind(Finder finder, NewHomePageFragment target, Object source) {

        return new NewHomePageFragment_ViewBinding<>(target, finder, source);
    }
}
