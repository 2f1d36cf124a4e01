/*
 * Wraps a single email string as an input value.
 */
package app.input

data class ApiIdInput(
  val email: String,
)
