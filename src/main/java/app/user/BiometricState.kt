/*
 * Keeps biometric login flags in an immutable value and derives read-only checks from them,
 * recomputed on every access.
 */
package app.user

data class BiometricState(
    private val isBiometricAuthenticationAvailable: Boolean = false,
    private val isBiometricEnabled: Boolean = false,
    private val biometricData: BiometricData? = null,
    private val token: String? = null
) {
    /**
     * A null, empty or all-whitespace token gives false even when biometrics are available.
     */
    val hasValidToken: Boolean
        get() = isBiometricAuthenticationAvailable && !token.isNullOrBlank()

    val isBiometricAuthenticationEnabled: Boolean
        get() = isBiometricAuthenticationAvailable

    val isBiometricLoginReady: Boolean
        get() = isBiometricAuthenticationAvailable && isBiometricEnabled

    val isBiometricRetryPending: Boolean
        get() = false

    val isBiometricLocked: Boolean
        get() = false
}
