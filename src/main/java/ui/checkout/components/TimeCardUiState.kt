/*
 * Bundles the data that TimeCard draws, and computes firstDayTitle and hasHours once per instance
 * from days and hours.
 */
package ui.checkout.components

import design.components.DropdownMenuItemState

data class TimeCardUiState(
    val required: Boolean,
    val expanded: Boolean,
    val subtitle: Any?,
    val days: List<DropdownMenuItemState>,
    val hours: List<DropdownMenuItemState>,
    val expandedTitle: String,
    val unExpandedTitle: String,
    val deliveryEstimate: String = "",
) {
    /**
     * Holds the label of the first selected day, or is empty when none is selected.
     */
    val firstDayTitle =
        runCatching {
            days.first {
                it.isSelected
            }.label
        }.getOrDefault("")
    val hasHours = hours.isNotEmpty()
}
