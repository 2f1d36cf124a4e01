package ui.order.detail

import app.checkout.PhonePrefix
import app.error.GenericError
import app.order2.DriverLocation
import app.order2.Order
import app.util2.DateParser
import app.util2.orFalse
import design.components.DropdownMenuItemState
import java.util.Date

data class OrderDetailUiState(
    val screenLoading: Boolean = true,
    val loading: Boolean = false,
    val order: Order? = null,
    val driverLocation: DriverLocation? = null,
    val editing: Boolean = false,
    val shippingAddress2: String? = null,
    val comment: String? = null,
    val includeSpoon: Boolean = false,
    val telephone: String? = null,
    val phoneError: GenericError? = null,
    val phonePrefixes: List<PhonePrefix> = listOf(),
    val days: List<DropdownMenuItemState> = listOf(),
    val hours: List<DropdownMenuItemState> = listOf()
) {

    /**
     * Returns the selected entry rather than the first one, or null when nothing is selected.
     */
    val firstAvailableDay: DropdownMenuItemState?
        get() = days.firstOrNull { it.isSelected }

    val firstAvailableHour: DropdownMenuItemState?
        get() = hours.firstOrNull { it.isSelected }

    val firstPhonePrefix: PhonePrefix?
        get() = phonePrefixes.firstOrNull { it.isSelected }

    /**
     * False while loading, when no prefix is selected, or when a phone error is set.
     */
    val isSaveEnabled: Boolean
        get() = !loading && firstPhonePrefix != null && phoneError == null

    /**
     * Recipient is compared to sender with email cleared, so an email difference alone does not make
     * a gift. When order is null, both sides are null and this is false.
     */
    val isGift: Boolean
        get() = order?.recipient != order?.sender?.copy(email = null)

    /**
     * Null when no hour is selected.
     */
    val deliveryTime: Date?
        get() = when {
            // An "ASAP" slot is represented by the epoch date
            firstAvailableHour?.value?.contains("ASAP").orFalse() -> {
                Date(0)
            }

            else -> {
                firstAvailableHour?.value?.let {
                    // Non-ASAP slot values are parsed with this pattern.
                    DateParser.parseDateOrNow(it, "yyyy-MM-dd HH:mm:ss")
                }
            }
        }
}
