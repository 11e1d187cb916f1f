/*
 * Event that calls onIsPlayingChanged on each player listener it is given, using the flag fixed at
 * construction.
 */
package app.callbacks;

import app.media.Player;
import util.ListenerSet;

public final class BooleanCallback implements ListenerSet.Event {
    public final boolean flag;

    public BooleanCallback(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onIsPlayingChanged(flag);
    }
}
