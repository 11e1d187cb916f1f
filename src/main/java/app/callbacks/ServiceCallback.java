/*
 * Bridges renderer wakeup events to the playback worker: a sleep request sets the worker's flag,
 * and a wakeup posts the empty message 2 to the worker's handler.
 */
package app.callbacks;

public final class ServiceCallback implements Renderer.WakeupListener {

    public final PlaybackWorker owner;

    public ServiceCallback(PlaybackWorker owner) {
        this.owner = owner;
    }

    @Override
    public final void onSleep() {
        owner.sleepRequested = true;
    }

    @Override
    public final void onWakeup() {
        owner.handler.sendEmptyMessage(2);
    }
}
