/*
 * Marker interface with two stateless implementations, each used through its shared INSTANCE
 * field.
 */
package app.network;

public interface Sink {

   public static final class NoOpSink implements Sink {

      public static final Sink.NoOpSink INSTANCE = new Sink.NoOpSink();


   }

   public static final class SilentSink implements Sink {

      public static final Sink.SilentSink INSTANCE = new Sink.SilentSink();


   }
}
