/*
 * Declares one stream of biometric sign-in state for observers to collect.
 */
package app.repository

import app.user.BiometricState
import kotlinx.coroutines.flow.Flow

/**
 * Biometric sign-in state, read from the stored preferences.
 */
interface BiometricRepository {
    fun observeBiometricState(): Flow<BiometricState>
}
