/*
 * Looks up six views in the given source through ButterKnife's Finder and stores each in a field
 * of the target HomeViewPagerFragment, then sets those fields back to null in unbind. Every lookup
 * is required, so a missing id stops binding with an error. Each call carries the view id, the
 * field name used in that error and the expected class.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 用来将所有的在HomeViewPagerFragment中使用到的View绑定。
 */
public class HomeViewPagerFragment_ViewBinding <T extends HomeViewPagerFragment> implements Unbinder {
    protected T target;

    /**
     * Runs after the fragment's layout exists in source. The target is kept so unbind can reach
     * the same fragment later.
     */
    public HomeViewPagerFragment_ViewBinding(T target, Finder finder,Object source) {
        this.target = target;
        target.gifImageView = finder.findRequiredViewAsType(source, R.id.gif_image_view, "field 'gifImageView'", GifImageView.class);
        target.btnChooseMe = finder.findRequiredViewAsType(source, R.id.tv_choose_me, "field 'btnChooseMe'", TextView.class);
        target.linearLayoutChoose = finder.findRequiredViewAsType(source, R.id.linear_layout_choose, "field 'linearLayoutChoose'", LinearLayout.class);
        target.ivSmallRedBall = finder.findRequiredViewAsType(source, R.id.iv_small_red_ball, "field 'ivSmallRedBall'", TextView.class);
        target.ivGameUrl = finder.findRequiredViewAsType(source, R.id.iv_game_url, "field 'ivGameUrl'", ImageView.class);
        target.ivTodayMeet = finder.findRequiredViewAsType(source, R.id.iv_today_meet, "field 'ivTodayMeet'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set the target reference to null at
        // its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.gifImageView = null;
        target.btnChooseMe = null;
        target.linearLayoutChoose = null;
        target.ivSmallRedBall = null;
        target.ivGameUrl = null;
        target.ivTodayMeet = null;
        this.target=null;
    }
}
