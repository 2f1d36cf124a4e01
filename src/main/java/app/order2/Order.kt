/*
 * Wraps one order's raw fields and derives display and state values from them. Store and shipping
 * coordinates and addresses are computed once when the object is built, so a copy with a new store
 * or address recomputes them. Delivery-time text stays a raw string, and each time property parses
 * it again on every read. The sentinel "0000-00-00 00:00:00" means ASAP throughout. The locking
 * and deliverability checks build on the status code, the parsed delivery date and the order type.
 */
package app.order2

import app.cart2.CartContact
import app.cart2.CartTotal
import app.checkout.CheckoutTotal
import app.product.Product
import app.checkout.AddressDetails
import app.checkout.formatAddress
import app.checkout.GeoPoint
import app.checkout.PaymentMethod
import app.checkout.ShippingMethod
import app.customer.Customer
import app.store.Store
import app.util.orZero
import app.util.parse
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class Order(
    val id: String = "",
    val orderTypeId: Int? = null,
    val loyaltyPoints: Int? = null,
    val code: String = "",
    private val deliveryTime: String? = null,
    private val deliveryEstimate: String? = null,
    private val createdAt: Date? = null,
    val totals: List<CheckoutTotal> = emptyList(),
    val shippingAddress2: String? = null,
    val store: Store? = null,
    val useCookieDough: Boolean? = null,
    val upsellProducts: List<Product> = emptyList(),
    val isGift: Boolean? = null,
    val paymentMethod: PaymentMethod? = null,
    val comment: String = "",
    val sender: CartContact? = null,
    val recipient: CartContact? = null,
    val customer: Customer? = null,
    val items: List<CartLine> = emptyList(),
    val discounts: List<CartTotal> = emptyList(),
    val tax: Double = 0.0,
    val total: Double = 0.0,
    val priceWithTax: Double? = null,
    val shippingMethod: ShippingMethod? = null,
    val shippingAddress: AddressDetails? = null,
    val trackingId: String? = null,
    val status: Int? = null,
    val points: Int? = null,
    val includeSpoon: Boolean = false,
    val driverName: String = "",
    val isCancelled: Boolean = false
) {
    private val storeLatitude: Double? = store?.lat;
    private val storeLongitude: Double? = store?.lng;
    private val shippingLatitude: Double? = shippingAddress?.lat
    private val shippingLongitude: Double? = shippingAddress?.lng

    /**
     * A point exists only when both coordinates are present; a store with a latitude but no
     * longitude gives null.
     */
    val storeLocation = if (storeLatitude != null && storeLongitude != null) GeoPoint(storeLatitude, storeLongitude) else null;
    val shippingLocation = if (shippingLatitude != null && shippingLongitude != null) GeoPoint(shippingLatitude, shippingLongitude) else null

    /**
     * An empty address string becomes null, so callers test only for null.
     */
    val storeAddress = store?.address.takeIf { !it.isNullOrEmpty() };
    val formattedShippingAddress = shippingAddress?.formatAddress().takeIf { !it.isNullOrEmpty() }

    val isDeliveryInFuture: Boolean get() {
        // "0000-00-00 00:00:00" marks an ASAP order
        if (deliveryTime == "0000-00-00 00:00:00") return false;
        // A null or malformed time makes the parse throw, which is caught and counted as not in
        // the future.
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val deliveryDate = LocalDate.parse(deliveryTime, formatter)
            // Only calendar dates are compared, so a delivery later today is not in the future.
            deliveryDate > LocalDate.now()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A cancelled order is never locked, whatever its status.
     */
    val isLocked: Boolean get() = !isCancelled && orZero(status) > OrderStatus.OUT_FOR_DELIVERY.id;

    val isDeliverableNow: Boolean get() {
        // Deliverable now requires all three: not locked, not scheduled for a later day, and a
        // delivery-type order.
        return !isLocked && !isDeliveryInFuture && orderType == OrderType.DELIVERY;
    }

    val formattedDeliveryTime: String? get() {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The output uses 12-hour time with an AM/PM marker, so a stored 14:30:00 becomes 02:30
        // PM.
        val outputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault())

        return if (deliveryTime != null && deliveryTime != "0000-00-00 00:00:00") {
            inputFormat.parse(deliveryTime)?.let { outputFormat.format(it) }
        } else {
            // With no usable delivery time, the creation time is shown instead.
            createdAt?.let { outputFormat.format(it) }
        }
    }

    val deliveryTimeLabel: String get() {
        if (deliveryTime == "0000-00-00 00:00:00") return "ASAP";

        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val deliveryDateTime = LocalDateTime.parse(deliveryTime, formatter)

            val today = LocalDate.now()
            // The local time is converted through the system zone into a Date that
            // SimpleDateFormat can print.
            val orderDate = Date.from(deliveryDateTime.atZone(ZoneId.systemDefault()).toInstant())
            val fullFormatter = SimpleDateFormat("EEEE MMM d 'at' h:mma", Locale.getDefault())
            val timeFormatter = SimpleDateFormat("h:mma", Locale.getDefault())

            // A same-day delivery shows only the time, such as 2:30PM; any other day adds the
            // weekday, month and day before "at".
            if (deliveryDateTime.toLocalDate() == today) {
                "${timeFormatter.format(orderDate)}"
            } else {
                "${fullFormatter.format(orderDate)}"
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    val deliveryDateLabel: String get() {
        if (deliveryTime == "0000-00-00 00:00:00") return "ASAP"
        // A null deliveryTime falls back to the creation time, and to "unknown" when that is also
        // missing.
        val date = if (deliveryTime == null) createdAt ?: return "unknown" else deliveryTime.let { parse(it, "yyyy-MM-dd HH:mm:ss") }!!
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The English ordinal suffix comes from the last digit, except that 11, 12 and 13 take
        // "th". So 1 gives "st", 22 gives "nd", 23 gives "rd" and 12 gives "th".
        val suffix = when {
            day in 11..13 -> "th"
            day % 10 == 1 -> "st"
            day % 10 == 2 -> "nd"
            day % 10 == 3 -> "rd"
            else -> "th"
        }
        // The suffix is quoted so the formatter prints it as literal text after the day number.
        val dateFormat = SimpleDateFormat("EEEE, MMM d'$suffix' hh:mm a", Locale.getDefault())
        return dateFormat.format(date)
    }

    val totalItemCount: Int get() {
        var count = 0

        for (item in items) {
            // The count adds each line's quantity rather than the number of lines, so two lines of
            // 3 give 6.
            count += item.quantity
        }

        return count;
    }

    val orderType: OrderType? get() =
        when (orderTypeId) {
            OrderType.DELIVERY.id -> OrderType.DELIVERY
            OrderType.PICKUP.id -> OrderType.PICKUP
            OrderType.SHIPPING.id -> OrderType.SHIPPING
            OrderType.GEAR.id -> OrderType.GEAR
            else -> null
        }
}
