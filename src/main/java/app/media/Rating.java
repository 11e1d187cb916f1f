/*
 * Abstract base for ratings; DEFAULT_CREATOR rebuilds one from a Bundle by type.
 */
package app.media;

public abstract class Rating implements ArgsFactory {
    public static final ModeAdapter DEFAULT_CREATOR = new ModeAdapter(0);
}
