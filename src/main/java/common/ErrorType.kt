package common

/**
 * What went wrong, for BaseActivity.showErrorDialog: NETWORK shows the connection popup (with its
 * go-to-settings button), API the server-error popup.
 */
enum class ErrorType {
    NETWORK,
    API,
}
