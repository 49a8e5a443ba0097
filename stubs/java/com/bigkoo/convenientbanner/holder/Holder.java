// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project: only the
// members the app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
