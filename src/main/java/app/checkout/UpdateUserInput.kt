/*
 * Carries editable user profile fields; birthday and the three student fields are nullable.
 */
package app.checkout

data class UpdateUserInput(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val telephone: String,
    val birthday: String?,
    val isStudent: Boolean?,
    val schoolId: Int?,
    val graduationYear: Int?
)
