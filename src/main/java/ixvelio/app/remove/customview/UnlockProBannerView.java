package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ixvelio.app.remove.R;

/**
 * The "unlock pro" banner of the home and settings screens; the screen sets its click listener.
 */
public final class UnlockProBannerView extends FrameLayout {
    public UnlockProBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_unlock_pro_banner, this, true);
    }
}
