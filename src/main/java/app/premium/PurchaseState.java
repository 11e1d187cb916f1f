/*
 * Lists five purchase-flow states; the enum itself attaches no data or behaviour to them.
 */
package app.premium;

public enum PurchaseState {
    IDLE,
    HIDE_LOADING,
    LOADING,
    FAILED,
    SECONDARY
}
