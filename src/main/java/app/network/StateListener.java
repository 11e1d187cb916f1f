/*
 * Start and finish callbacks, attached as a request tag by the enhance calls.
 */
package app.network;

public interface StateListener {

   void onStart();

   void onFinish();
}
