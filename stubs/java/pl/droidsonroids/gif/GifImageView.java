// Stand-in for android-gif-drawable (pl.droidsonroids.gif), written for this project: only the
// members the app calls. A plain ImageView; a GifDrawable set on it shows its first frame.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    /**
     * A src GIF stays still, unlike the library.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
