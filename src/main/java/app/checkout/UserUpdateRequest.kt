package app.checkout

/** The profile form's values for UpdateCustomerMutation (RegistrationViewModel builds it). */
data class UserUpdateRequest(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val telephone: String,
    val birthday: String? = null,
    val isStudent: Boolean? = null,
    val schoolId: Int? = null,
    val graduationYear: Int? = null,
) {
    /** The customer the update is for (UserRepositoryImpl sends it as the mutation's id). */
    val customerId: String get() = id
}
