/*
 * Pairs a school id with its name.
 */
package app.checkout

data class School(
    val id: String,
    val name: String
)
