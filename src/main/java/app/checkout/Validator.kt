/*
 * Describes a validation check: type, rule and error text, each nullable.
 */
package app.checkout

data class Validator(
    val type: String?,
    val rule: String?,
    val error: String?
)
