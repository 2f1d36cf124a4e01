/*
 * Builds BiometricState from two in-memory flags plus the stored biometric data and auth token,
 * emitting a new state whenever any of the four inputs changes value.
 */
package app.repository

import app.config.PreferencesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.query.ApolloRepository
import app.user.BiometricState

class BiometricRepositoryImpl(private val preferencesDataSource: PreferencesDataSource, private val userRemoteDataSource: ApolloRepository) : BiometricRepository {
    /**
     * Both flags are StateFlows that start at false, so combine has their values at once and the
     * first state follows the first settings emission.
     */
    private val loadingState = MutableStateFlow(false)
    private val errorState = MutableStateFlow(false)

    /**
     * Combine emits only after all four flows have emitted once; distinctUntilChanged stops
     * unrelated settings changes from producing a new state, and the settings flow is collected
     * twice.
     */
    override fun observeBiometricState(): Flow<BiometricState> =
        combine(
            loadingState,
            errorState,
            preferencesDataSource.settingsFlow.map { it.biometricData }.distinctUntilChanged(),
            preferencesDataSource.settingsFlow.map { it.authToken }.distinctUntilChanged()
        ) { loading, error, biometricData, token ->
            BiometricState(loading, error, biometricData, token)
        }
}
