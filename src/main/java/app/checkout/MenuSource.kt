/*
 * Enumerates the pseudo-store ids a menu can come from, each readable as code, value or code().
 */
package app.checkout

/**
 * Store ids that stand for a menu rather than a real store: the sample menu shown before a store is
 * chosen, and the shipping "store". The numbers are stand-ins: the recovered code names them only.
 * SHIPPING is the backend stand-in's shipping store (its data.json's shippingStoreId), no real store.
 */
enum class MenuSource(val code: Int) {
    SAMPLE_MENU(0),
    SHIPPING(99);

    /**
     * value and code() both return code, so all three names give the same id.
     */
    val value: Int get() = code

    fun code(): Int = code
}

/** The name the location picker and the cart model use for the same ids. */
typealias ShippingCodeEnum = MenuSource
