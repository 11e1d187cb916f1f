package app.media;

/**
 * Declares no methods. It carries only a type parameter bounded by Throwable.
 */
public interface ExceptionMarker<T extends Throwable> {
}
