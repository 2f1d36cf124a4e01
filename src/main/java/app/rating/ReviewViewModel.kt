/*
 * Runs an order confirmation screen: it loads one order, logs a purchase event, may offer a review
 * prompt, polls the driver's location and collects a star rating with optional feedback. All
 * screen state sits in one MutableStateFlow that is exposed read-only as uiState. The init block
 * starts two coroutines. The first fetches the order once. The second watches that state for an
 * active order and re-fetches driver location while the order is deliverable. Ratings of 3 or
 * below open a feedback dialog before submitRating posts the rating, the feedback and the order
 * code together.
 */
package app.rating

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AppAnalytics
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.order.ui.ActiveOrderState
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.result.ApiResult
import app.util2.orFalse
import com.braze.support.ifNonEmpty
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReviewViewModel @Inject constructor(
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    private val appAnalytics: AppAnalytics,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    /**
     * orderCode from these arguments drives both the initial order fetch and the rating post.
     */
    private val navArgs = OrderConfirmArgs(savedStateHandle)

    private val mutableState = MutableStateFlow(OrderConfirmUiState())
    val uiState = mutableState.asStateFlow()

    /**
     * Keeps the preferences flow alive for 5000 ms after the last subscriber leaves, so a brief
     * resubscription does not restart it; reads false until the first value arrives.
     */
    val isDarkTheme = preferencesRepository.userDataFlow().map { it.isDarkTheme }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    init {
        Logger.log("init called")

        viewModelScope.launch {
            // first() takes a single snapshot, and userData may be null, so webUrl is copied into
            // state only when it is non-empty.
            val userData = preferencesRepository.userDataFlow().first()
            userData?.webUrl.ifNonEmpty {
                mutableState.update { state -> state.copy(webUrl = it) }
            }
            // With an empty order code nothing is fetched, no purchase event is logged and
            // activeOrder stays null, so the polling coroutine below never emits.
            if (navArgs.orderCode.isNotEmpty()) {
                when (val result = orderRepository.fetchOrder(navArgs.orderCode)) {
                    is ApiResult.Success -> {
                        val order = result.data

                        // order_type calls toString on a nullable id, so an order without a type
                        // logs the text "null".
                        appAnalytics.logEvent("purchase") {
                            hashMapOf(
                                "transaction_id" to order.orderId,
                                "total_amount" to order.total.toString(),
                                "tax" to order.tax.toString(),
                                "order_type" to order.orderType?.id.toString(),
                            )
                        }

                        // orFalse turns a missing preference value into false, so the review
                        // dialog is not shown.
                        val reviewEnabled = preferencesRepository.isReviewEnabled().first().orFalse()

                        mutableState.update {
                            it.copy(
                                screenLoading = false,
                                activeOrder = ActiveOrderState(order),
                                showReviewDialog = reviewEnabled
                            )
                        }
                    }

                    is ApiResult.Error -> {
                        // The error is only forwarded; the state is left as it was.
                        errorHandler.showError(result)
                    }
                }
            }
        }

        // mapNotNull waits until activeOrder is set, and transformLatest cancels the running loop
        // whenever a new order value arrives, including the copies written back by the collector
        // below.
        viewModelScope.launch {
            // Re-emit the active order every 15 seconds while it is still deliverable
            mutableState.mapNotNull { it.activeOrder?.order }.transformLatest { order ->
                emitAll(
                    flow {
                        // The condition is checked on the order captured when this loop started,
                        // so only a new emission from upstream can change the outcome.
                        while (order.isDeliverableNow) {
                            emit(order)
                            // Waits 15000 ms between emissions, so each loop triggers at most one
                            // location fetch every 15 seconds.
                            delay(15000)
                        }
                    }
                )
            }.flowOn(Dispatchers.Default)
                .collectLatest { order ->
                    when (val driverLocation = orderRepository.fetchDriverLocation(order.orderId)) {
                        is ApiResult.Success -> {
                            // Keeps the previous status when the location response carries none,
                            // and stores the location next to the order.
                            mutableState.update {
                                it.copy(
                                    activeOrder = it.activeOrder?.copy(
                                        order = order.copy(
                                            status = driverLocation.data.status ?: order.status
                                        ),
                                        driverLocation = driverLocation.data
                                    )
                                )
                            }
                        }

                        is ApiResult.Error -> errorHandler.showError(driverLocation)
                    }
                }
        }
    }

    fun dismissReviewDialog() {
        Logger.log("dismissReviewDialog called")
        mutableState.update { it.copy(showReviewDialog = false) }
    }

    fun onFeedbackChange(value: String) {
        Logger.log("onFeedbackChange called: $value")
        mutableState.update {
            it.copy(feedback = value)
        }
    }

    fun onFeedbackSubmit() {
        Logger.log("onFeedbackSubmit called")
        // Empty feedback is ignored. Otherwise the toggle flips showFeedbackDialog, which
        // onRatingSubmit had set to true, so the dialog closes before posting.
        if (mutableState.value.feedback.isNotEmpty()) {
            toggleShowFeedbackDialog()
            submitRating()
        }
    }

    fun onRatingChange(rating: Int) {
        Logger.log("onRatingChange called: $rating")
        mutableState.update { it.copy(rating = rating) }
    }

    fun onRatingSubmit() {
        Logger.log("onRatingSubmit called")
        // For example, a rating of 3 opens the feedback dialog, while a rating of 4 posts at once
        // with whatever feedback is held, which may be empty.
        if (mutableState.value.rating <= 3) {
            mutableState.update { it.copy(showFeedbackDialog = true) }
        } else {
            submitRating()
        }
    }

    private fun submitRating() {
        Logger.log("submitRating called")
        viewModelScope.launch {
            // The state is read after loading is set, so the post uses the rating and feedback
            // current when the coroutine runs.
            mutableState.update { it.copy(loading = true) }
            val state = mutableState.value
            when (val result = orderRepository.postRating(state.rating, state.feedback, navArgs.orderCode)) {
                is ApiResult.Success -> mutableState.update {
                    it.copy(
                        loading = false,
                        ratingSubmitted = true,
                        showRatingSubmittedDialog = true
                    )
                }

                is ApiResult.Error -> {
                    // loading is cleared before the error is shown, and ratingSubmitted stays
                    // unchanged.
                    mutableState.update { it.copy(loading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

    fun onReviewDialogShown() {
        Logger.log("onReviewDialogShown called")
        viewModelScope.launch {
            // Runs in viewModelScope, so the record is cancelled if the ViewModel is cleared
            // first.
            preferencesRepository.recordReviewPrompt()
        }
    }

    fun toggleShowFeedbackDialog() {
        Logger.log("toggleShowFeedbackDialog called")
        mutableState.update {
            it.copy(showFeedbackDialog = !it.showFeedbackDialog)
        }
    }

    fun toggleShowRatingSubmittedDialog() {
        Logger.log("toggleShowRatingSubmittedDialog called")
        mutableState.update {
            // Flips rather than sets the flag, so callers use this both to open the dialog and to
            // close it.
            it.copy(showRatingSubmittedDialog = !it.showRatingSubmittedDialog)
        }
    }
}
