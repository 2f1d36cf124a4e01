/*
 * Maps the confirmation screen's string and drawable keys to resource ids through extension
 * getters on StringKeys and DrawableKeys, and gives Order and OrderType the property names that
 * screen code reads, orderId and value, both just returning id.
 */
package app.rating

import app.di.DrawableKeys
import app.di.StringKeys
import app.order2.Order
import app.order2.OrderType
import com.syvanix.insomnia.R

// The string and drawable ids the order confirmation screen names.
internal val StringKeys.orderNumber: Int get() = R.string.orders_confirm_order_number
/**
 * Each getter reads the R constant on every call and holds no state, so changing a resource only
 * means changing the id on the right.
 */
internal val StringKeys.shippingEta: Int get() = R.string.orders_confirm_shipping_eta
internal val StringKeys.pickupEta: Int get() = R.string.orders_confirm_pickup_eta
internal val StringKeys.deliveryEta: Int get() = R.string.orders_confirm_delivery_eta
internal val StringKeys.rateYourOrder: Int get() = R.string.orders_confirm_rate_your_order
internal val StringKeys.submit: Int get() = R.string.orders_confirm_submit
internal val StringKeys.cancel: Int get() = R.string.orders_confirm_cancel
internal val StringKeys.feedbackTitle: Int get() = R.string.orders_confirm_feedback_title
internal val StringKeys.ratingSubmittedTitle: Int get() = R.string.orders_confirm_rating_submitted_title
internal val StringKeys.ratingSubmittedMessage: Int get() = R.string.orders_confirm_rating_submitted_message
internal val StringKeys.rewardsInfo: Int get() = R.string.orders_confirm_rewards_info
internal val StringKeys.rewardsPromo: Int get() = R.string.orders_confirm_rewards_promo
internal val StringKeys.learnMore: Int get() = R.string.orders_confirm_learn_more
/**
 * Drawable ids hang off DrawableKeys, not StringKeys, so the two key sets cannot mix.
 */
internal val DrawableKeys.starFilled: Int get() = R.drawable.ic_star_filled
internal val DrawableKeys.starOutline: Int get() = R.drawable.ic_star_outline

/** The order's id (what DriverLocationQuery and the purchase event take). */
internal val Order.orderId: String get() = id

/** The order type's API id, as the ETA text compares it with orderTypeId. */
internal val OrderType.value: Int get() = id
