/*
 * Holds a cart contact's name, phone and optional email, all nullable.
 */
package app.cart2

data class CartContact(
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val email: String? = null,
)
