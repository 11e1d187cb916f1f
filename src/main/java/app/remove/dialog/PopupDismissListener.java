/*
 * Cleans up after a tooltip popup closes: its type is removed from the shared
 * TooltipPopup.activeTooltips collection, and only then does the optional callback run.
 */
package app.remove.dialog;

public final class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {

    public final TooltipPopup.TooltipType type;
    public final kotlin.jvm.functions.Function0 callback;

    public PopupDismissListener(TooltipPopup.TooltipType type, kotlin.jvm.functions.Function0 callback) {
        super();
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        TooltipPopup.TooltipType activeTooltipEntry = type;
        // A null type throws here, before the collection or the callback is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activeTooltipEntry, "$type");
        TooltipPopup.activeTooltips.remove(activeTooltipEntry);
        kotlin.jvm.functions.Function0 dismissCallback = callback;
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
    }
}
