package layout;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

/**
 * One-shot global-layout listener: once the view has been measured it removes itself and hands
 * the view to the callback (the afterMeasured helper).
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final View view;
	private final Function1<? super View, ?> callback;

	public GlobalLayoutListener(View view, Function1<? super View, ?> callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void onGlobalLayout() {
		if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			callback.invoke(view);
		}
	}
}
