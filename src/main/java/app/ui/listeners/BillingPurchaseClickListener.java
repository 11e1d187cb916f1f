/*
 * Handles a click on a track option. It copies the player's current track selection parameters and
 * adds an override built from the captured track group and the option, then applies the result to
 * the player. Last, it passes the option's c value to the controller and dismisses the outer N0
 * object. All four captured references are fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import app.media.IndexedTrackList;
import app.media.Player;
import media.TrackGroup;
import media.TrackSelectionParameters;

/**
 * Applies the selected track override to the player and closes the owning popup.
 */
public final class BillingPurchaseClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.k_2 controller;
    public final Player player;
    public final TrackGroup track;
    public final androidx.media3.ui.c_2.j_2 item;

    @Override
    public final void onClick(final View widget) {
        final androidx.media3.ui.c_2.k_2 controller = this.controller;
        // Throws NullPointerException here if no controller was captured, before the player is
        // touched.
        controller.getClass();
        final Player player = this.player;
        final TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().a();
        final androidx.media3.ui.c_2.j_2 trackOption = this.item;
        player.setTrackSelectionParameters(builder.f(new IndexedTrackList(this.track, com.google.common.collect.s_2.C(trackOption.b)))
            .g(trackOption.a.d.e)
            .a());
        controller.e(trackOption.c);
        controller.this$0.N0.dismiss();
    }

    public BillingPurchaseClickListener(androidx.media3.ui.c_2.k_2 controller, Player player, TrackGroup track,
        androidx.media3.ui.c_2.j_2 item) {
        this.controller = controller;
        this.player = player;
        this.track = track;
        this.item = item;
    }
}
