/*
 * Shared no-argument callback whose invoke does nothing when called.
 */
package app.navigation

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
