package app.checkout

/**
 * Store ids that stand for a menu rather than a real store: the sample menu shown before a store is
 * chosen, and the shipping "store". The numbers are stand-ins: the recovered code names them only.
 */
enum class MenuSource(val code: Int) {
    SAMPLE_MENU(0),
    SHIPPING(1);

    val value: Int get() = code

    fun code(): Int = code
}

/** The name the location picker and the cart model use for the same ids. */
typealias ShippingCodeEnum = MenuSource
