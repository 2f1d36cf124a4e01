package order.tracker

import app.order.ui.ActiveOrderState

/**
 * UI state for [OrderTrackerRoute].
 */
data class OrderTrackerUiState(
    /** True while the screen content is loading. */
    val screenLoading: Boolean = true,
    val activeOrder: ActiveOrderState? = null,
)
