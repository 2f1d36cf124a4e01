/*
 * Immutable snapshot of what the order history screen shows: active orders keyed by a String,
 * completed orders, and loading flags for the whole screen, each order group and a page fetch. It
 * also holds paging counters for completed orders. Two presets cover the first-load and
 * nothing-to-show states, and three derived properties combine the flags and counts into yes/no
 * answers.
 */
package app.orderhistory

import app.order.ui.ActiveOrderState
import app.order2.Order

data class OrderHistoryUiState(
    val activeOrders: Map<String, ActiveOrderState>,
    val completedOrders: List<Order>,
    val loading: Boolean,
    val activeOrdersLoading: Boolean,
    val completedOrdersLoading: Boolean,
    val showSeeMoreOrders: Boolean,
    val totalPagesOfCompletedOrders: Int,
    val currentPageOfCompletedOrders: Int,
    val pageLoading: Boolean,
    val showingAllOrders: Boolean
) {
    companion object {
        /**
         * Initial state: every loading flag except pageLoading is true, there are no orders and
         * zero total pages, and the current page starts at 1, not 0.
         */
        val loading = OrderHistoryUiState(
            emptyMap(),
            emptyList(),
            true,
            true,
            true,
            false,
            0,
            1,
            false,
            false
        )
        /**
         * Same as loading but with every loading flag cleared, so isEmpty is true.
         */
        val empty = OrderHistoryUiState(
            emptyMap(),
            emptyList(),
            false,
            false,
            false,
            false,
            0,
            1,
            false,
            false
        )
    }

    /**
     * True only when none of the three loading flags is set and both order collections are empty.
     * pageLoading is not checked, so a page fetch alone does not make this false.
     */
    val isEmpty: Boolean
        get() = !loading &&
            !activeOrdersLoading &&
            !completedOrdersLoading &&
            activeOrders.isEmpty() &&
            completedOrders.isEmpty()
    /**
     * For example, the loading preset has completedOrdersLoading true and 0 pages, so this is
     * false; after a load reporting 4 pages it becomes true.
     */
    val canLoadMoreCompletedOrders: Boolean
        get() = !completedOrdersLoading && totalPagesOfCompletedOrders > 0
    /**
     * For example, 3 total pages with showSeeMoreOrders false gives true; either 1 page or
     * showSeeMoreOrders true gives false.
     */
    val hasMultiplePages: Boolean
        get() = !showSeeMoreOrders && totalPagesOfCompletedOrders > 1
}
