/*
 * Holds the immutable state of a profile-editing form: personal fields, birthday and
 * graduation-year dropdowns, password fields with their errors, and the school and phone-prefix
 * lists. Selections and submit validity are derived from the dropdown lists and fields when an
 * instance is built, so every change needs a new instance, for example from copy, to refresh them.
 */
package app.registration

import app.checkout.School
import app.checkout.PhonePrefix
import app.error.NetworkError
import app.error.ValidationError
import design.components.DropdownMenuItemState

data class UpdateProfileUiState(
    val screenLoading: Boolean = true,
    val loading: Boolean = false,
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val telephone: String = "",
    val months: List<DropdownMenuItemState> = emptyList(),
    val days: List<DropdownMenuItemState> = emptyList(),
    val years: List<DropdownMenuItemState> = emptyList(),
    val birthdayRequired: Boolean = false,
    val birthdayError: String = "",
    val newPassword: String = "",
    val newPasswordError: NetworkError? = null,
    val confirmPassword: String = "",
    val confirmPasswordError: ValidationError? = null,
    val userUpdated: Boolean = false,
    val isStudent: Boolean? = null,
    val graduationYears: List<DropdownMenuItemState> = emptyList(),
    val school: String = "",
    val selectedSchool: School? = null,
    val schools: List<School> = emptyList(),
    val phonePrefixes: List<PhonePrefix> = emptyList(),
) {
    /**
     * Each selection is the first item flagged isSelected, or null when none is, and is fixed once
     * the instance is built.
     */
    val selectedYear = years.firstOrNull { it.isSelected }
    val selectedMonth = months.firstOrNull { it.isSelected }
    val selectedDay = days.firstOrNull { it.isSelected }
    val selectedGraduationYear = graduationYears.firstOrNull { it.isSelected }

    // Formatted as year-month-day; null until all three parts are selected.
    val birthdayString
        get() = if (selectedYear != null && selectedMonth != null && selectedDay != null) {
            "${selectedYear.value}-${selectedMonth.value}-${selectedDay.value}"
        } else {
            null
        }

    /**
     * Example: a non-student, or one whose isStudent is still null, with both password fields
     * empty is submittable; a student with a school but no graduation year is not.
     */
    val submittable: Boolean = isSchoolSelectionValid() && arePasswordsValid()

    // Either both password fields are empty, or both are filled in without errors.
    private fun arePasswordsValid() =
        ((newPassword.length <= 0 && confirmPassword.length <= 0) ||
            (newPassword.length > 0 && newPasswordError == null &&
                confirmPassword.length > 0 && confirmPasswordError == null))

    // Students must pick both a school and a graduation year.
    private fun isSchoolSelectionValid() =
        (isStudent != true || (selectedSchool != null && selectedGraduationYear != null))
}
