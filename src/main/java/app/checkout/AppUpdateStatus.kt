/*
 * Enumerates the version-check outcomes, each tied to the integer code the server returns.
 */
package app.checkout

/**
 * Result of the app-version check (AppVersionDataQuery): the server answers with a code, which
 * AccountViewModel.checkForUpdate matches against [code]. REQUIRED blocks the app behind a dialog
 * that cannot be dismissed; RECOMMEND shows a dismissable one.
 */
enum class AppUpdateStatus(val code: Int) {
    /**
     * A code matching no constant has no entry here.
     */
    NONE(0),
    RECOMMEND(1),
    REQUIRED(2),
}
