package app.premium;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum PurchaseState {
    ShowLoading,
    HideLoading,
    Purchasing,
    PurchaseFailed,
    APIError
}
