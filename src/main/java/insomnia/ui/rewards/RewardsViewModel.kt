/*
 * Drives the rewards screen. It watches the login state and the user's loyalty type in stored
 * preferences and, for each new pair, fetches the loyalty data that matches the program and
 * publishes it as a LoyaltyState. Guests get Guest. EZDINE members get LoyaltyMember, built from
 * the loyalty record and the most recent order. PUNCHH members get PunchhProfile, built from
 * profile, metrics, deals and levels. A failed fetch is reported through ErrorHandler and does not
 * change the state. The whole pipeline starts in init and lives as long as viewModelScope.
 */
package insomnia.ui.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.ErrorHandler
import app.result.ApiResult
import app.user.LoyaltyType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.repository.LoyaltyRepository
import app.repository.PreferencesRepository
import app.repository.UserRepository
import app.logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt creates it with the repositories and the error handler. It has no public methods, so
 * uiState is its only output.
 */
@HiltViewModel
class RewardsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val errorHandler: ErrorHandler,
    private val loyaltyRepository: LoyaltyRepository,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * Starts at Loading, so the screen shows loading until the first login and type pair arrives;
     * only this class writes it.
     */
    private val _uiState = MutableStateFlow<LoyaltyState>(LoyaltyState.Loading)
    /**
     * Read-only view for the UI. A new collector receives the current state at once.
     */
    val uiState: StateFlow<LoyaltyState> = _uiState.asStateFlow()

    init {
        Logger.log("init called")
        // Tied to viewModelScope, so collection and any fetches still running stop when the
        // ViewModel is cleared.
        viewModelScope.launch {
            // distinctUntilChanged drops cart updates that leave isLoggedIn unchanged, so they do
            // not trigger a refetch.
            val isLoggedIn = preferencesRepository.cartFlow().map { it.isLoggedIn }.distinctUntilChanged()
            // The loyalty type from user data is filtered the same way, so a user-data edit that
            // keeps the type, say EZDINE, emits nothing and does not refetch.
            val loyaltyType = preferencesRepository.userDataFlow().map { it.loyaltyType }.distinctUntilChanged()

            // combine waits until both flows have emitted once, and collectLatest cancels the
            // handling still running for the previous pair when login or loyalty type changes.
            // Every pair resets the state to Loading first.
            combine(isLoggedIn, loyaltyType) { loggedIn, type -> loggedIn to type }.collectLatest { (loggedIn, type) ->
                _uiState.value = LoyaltyState.Loading

                // A logged-in user whose type is neither EZDINE nor PUNCHH leaves the state at
                // Loading.
                if (loggedIn) {
                    // The requests are started in the scope of the outer launch.
                    when (type) {
                        LoyaltyType.EZDINE -> {
                            // Both fetches run concurrently. Awaiting them in order costs nothing
                            // because both results are needed.
                            val loyaltyDeferred = async { loyaltyRepository.fetchLoyalty() }
                            val orderDeferred = async { userRepository.fetchMostRecentOrder() }
                            val loyaltyResult = loyaltyDeferred.await()
                            val orderResult = orderDeferred.await()

                            // Both results must succeed. The is checks smart-cast them, so data
                            // can be read without casts.
                            if (loyaltyResult is ApiResult.Success && orderResult is ApiResult.Success) {
                                // The loyalty data comes first and the order data second.
                                _uiState.value = LoyaltyState.LoyaltyMember(loyaltyResult.data, orderResult.data)
                            } else {
                                // Only one error is shown, loyalty before order, and the state
                                // stays Loading.
                                if (loyaltyResult is ApiResult.Error) {
                                    errorHandler.showError(loyaltyResult)
                                } else if (orderResult is ApiResult.Error) {
                                    errorHandler.showError(orderResult)
                                }
                            }
                        }

                        LoyaltyType.PUNCHH -> {
                            // All four fetches run concurrently, so the wait is about as long as
                            // the slowest one.
                            val profileDeferred = async { loyaltyRepository.fetchLoyaltyProfile() }
                            val metricsDeferred = async { loyaltyRepository.fetchLoyaltyMetrics() }
                            val dealsDeferred = async { loyaltyRepository.fetchLoyaltyDeals() }
                            val levelsDeferred = async { loyaltyRepository.fetchLoyaltyLevels() }

                            val profileResult = profileDeferred.await()
                            val metricsResult = metricsDeferred.await()
                            val dealsResult = dealsDeferred.await()
                            val levelsResult = levelsDeferred.await()

                            // Every one of the four must succeed. For example, if metrics and
                            // deals both fail, only the metrics error reaches ErrorHandler.
                            if (
                                profileResult is ApiResult.Success &&
                                metricsResult is ApiResult.Success &&
                                dealsResult is ApiResult.Success &&
                                levelsResult is ApiResult.Success
                            ) {
                                // The four results are passed by position, in the order profile,
                                // metrics, deals, levels.
                                _uiState.value = LoyaltyState.PunchhProfile(
                                    profileResult.data,
                                    metricsResult.data,
                                    dealsResult.data,
                                    levelsResult.data
                                )
                            } else {
                                // Errors are checked in the order profile, metrics, deals, levels.
                                // Only the first one found is shown, and the state stays Loading.
                                if (profileResult is ApiResult.Error) {
                                    errorHandler.showError(profileResult)
                                } else if (metricsResult is ApiResult.Error) {
                                    errorHandler.showError(metricsResult)
                                } else if (dealsResult is ApiResult.Error) {
                                    errorHandler.showError(dealsResult)
                                } else if (levelsResult is ApiResult.Error) {
                                    errorHandler.showError(levelsResult)
                                }
                            }
                        }

                        else -> {}
                    }
                } else {
                    // Guests skip all fetching.
                    _uiState.value = LoyaltyState.Guest
                }
            }
        }
    }
}
