package app.remove.dialog;

public final class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {

    public final TooltipPopup.TooltipType type;
    public final ui.a_2 callback;

    public PopupDismissListener(TooltipPopup.TooltipType type, ui.a_2 callback) {
        super();
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        TooltipPopup.TooltipType activeTooltipEntry = type;
        vi.j_2.f(activeTooltipEntry, "$type");
        // The type leaves activeTooltips before the callback runs, so the callback sees it as
        // inactive.
        TooltipPopup.activeTooltips.remove(activeTooltipEntry);
        ui.a_2 dismissCallback = callback;
        if (dismissCallback != null) {
            dismissCallback.n();
        }
    }
}
