/*
 * Holds the state of a profile-editing form and sends the edited profile to the server. On
 * creation it fetches the user profile, the school list and the phone prefixes in parallel, and
 * only fills the form and clears the screen-loading flag when all three succeed. Each UI callback
 * rewrites one immutable UpdateProfileUiState copy in a single MutableStateFlow. Month and year
 * changes rebuild the day list so it matches the month's length. updateUser first checks the
 * birthday, then runs the profile update and an optional password change at the same time, and
 * reports the first failure through the error handler.
 */
package app.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import app.checkout.School
import app.checkout.UserUpdateRequest
import design.components.DropdownMenuItemState
import app.checkout2.ErrorHandler
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.logging.Logger
import app.repository.AccountRepository
import app.repository.CountryRepository
import app.repository.UserRepository
import app.util.DateFormats
import validation.FieldsValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import profile.UserProfile

/** The profile's birthday and phone prefix under the names this view model uses. */
private val UserProfile.birthday get() = birthDay
private val UserProfile.phoneCode get() = prefixTelephone

/** The error handler's showError under the name this view model calls. */
private fun ErrorHandler.handle(error: ApiResult.Error) = showError(error)

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val fieldsValidator: FieldsValidator,
    private val userRepository: UserRepository,
    private val errorHandler: ErrorHandler,
    private val countryRepository: CountryRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    // Every handler writes only through this flow with copy(), so the UI always sees whole
    // snapshots; uiState is the read-only view of the same flow.
    private val formState = MutableStateFlow(
        UpdateProfileUiState()
    )
    val uiState: StateFlow<UpdateProfileUiState> = formState.asStateFlow()

    // Password fields are optional as a pair: while either field holds text, both errors are
    // recomputed, because the confirm check depends on both values. When both are empty, both
    // errors are cleared so an untouched section shows no errors.
    fun onNewPasswordChange(newPassword: String) {
        Logger.log("onNewPasswordChange called")
        formState.update {
            it.copy(
                newPassword = newPassword,
                newPasswordError = if (newPassword.isNotEmpty() || it.confirmPassword.isNotEmpty()) {
                    fieldsValidator.validatePassword(newPassword)
                } else null,
                confirmPasswordError = if (newPassword.isNotEmpty() || it.confirmPassword.isNotEmpty()) {
                    fieldsValidator.validateConfirmPassword(newPassword, it.confirmPassword)
                } else null
            )
        }
    }

    // Mirrors onNewPasswordChange: the confirm error compares the stored new password with the
    // incoming value, and the new-password error is recomputed from the stored value alone.
    fun onConfirmPasswordChange(confirmPassword: String) {
        Logger.log("onConfirmPasswordChange called")
        formState.update {
            it.copy(
                confirmPassword = confirmPassword,
                confirmPasswordError = if (confirmPassword.isNotEmpty() || it.newPassword.isNotEmpty()) {
                    fieldsValidator.validateConfirmPassword(it.newPassword, confirmPassword)
                } else null,
                newPasswordError = if (confirmPassword.isNotEmpty() || it.newPassword.isNotEmpty()) {
                    fieldsValidator.validatePassword(it.newPassword)
                } else null
            )
        }
    }

    init {
        Logger.log("init called")
        // The three requests start together with async and are awaited afterwards, so the total
        // wait is the slowest request rather than the sum of all three.
        viewModelScope.launch {
            val userDeffered = async {
                userRepository.getUserProfile()
            }
            val schoolsDeffered = async {
                userRepository.getSchools()
            }
            val countriesDeffered = async {
                countryRepository.getPhonePrefixes()
            }

            val user = userDeffered.await()
            val schools = schoolsDeffered.await()
            val countries = countriesDeffered.await()

            // If any request fails, the form is never filled and screenLoading stays as it was.
            // The else-if chain reports only one error, checking user first, then schools, then
            // countries.
            if (user is ApiResult.Success && schools is ApiResult.Success && countries is ApiResult.Success) {
                val userData = user.data

                val currentYear = LocalDate.now().year

                // A current year Y gives the ten choices Y to Y+9, and the profile's stored
                // graduation year is preselected if it falls in that range.
                val graduationYears = (currentYear until currentYear + 10).map { year ->
                    DropdownMenuItemState(year.toString(), year.toString(), year == userData.graduationYear)
                }

                // Birth years run from Y-18 down to 1900, newest first, so the list never offers a
                // year that is too recent for an 18-year-old.
                val years = (currentYear - 18 downTo 1900).map { year ->
                    DropdownMenuItemState(year.toString(), year.toString(), false)
                }
                // Each label maps to a two-digit value, so Jan becomes "01" and Dec becomes "12".
                // The day values are padded the same way, which lets updateUser parse them with
                // yyyy-MM-dd.
                val months = listOf(
                    "Jan",
                    "Feb",
                    "Mar",
                    "Apr",
                    "May",
                    "Jun",
                    "Jul",
                    "Aug",
                    "Sep",
                    "Oct",
                    "Nov",
                    "Dec"
                ).mapIndexed { index, month ->
                    DropdownMenuItemState(month, (index + 1).toString().padStart(2, '0'), false)
                }

                val birthday = userData.birthday
                // The three parts are read back out of the stored birthday as numbers. With no
                // birthday, all three stay null and nothing is preselected.
                val selectedYear =
                    if (birthday != null) DateFormats.formatWithPattern(birthday, "yyyy")
                        ?.toIntOrNull() else null
                val selectedMonth =
                    if (birthday != null) DateFormats.formatWithPattern(birthday, "MM")
                        ?.toIntOrNull() else null
                val selectedDay =
                    if (birthday != null) DateFormats.formatWithPattern(birthday, "dd")
                        ?.toIntOrNull() else null

                // School ids are held as strings while the profile's schoolId is not, so the
                // profile value is converted before comparing. An unmatched id leaves the school
                // empty.
                val school = schools.data.find { it.id == userData.schoolId.toString() }

                formState.update { it ->
                    it.copy(
                        id = userData.id,
                        firstName = userData.firstName,
                        lastName = userData.lastName,
                        email = userData.email,
                        telephone = userData.telephone.orEmpty(),
                        months = months.map {
                            // Values are compared as integers, so "03" matches a parsed month of
                            // 3.
                            it.copy(isSelected = it.value.toIntOrNull() == selectedMonth)
                        },
                        years = years.map {
                            it.copy(isSelected = it.value.toIntOrNull() == selectedYear)
                        },
                        birthdayRequired = birthday == null,
                        isStudent = userData.isStudent,
                        graduationYears = graduationYears,
                        school = school?.name.orEmpty(),
                        selectedSchool = school,
                        schools = schools.data,
                        phonePrefixes = countries.data.map {
                            // Only the prefix whose code equals the profile's phone code is marked
                            // selected.
                            it.copy(selected = it.code == userData.phoneCode)
                        }
                    )
                }

                // This runs after the state update so the day list is built from the parsed month
                // and year, with the stored day preselected.
                updateDays(selectedMonth, selectedYear, selectedDay)

                // The loading flag is cleared only here, after the day list exists.
                formState.update { it.copy(screenLoading = false) }
            } else if (user is ApiResult.Error) {
                errorHandler.handle(user)
            } else if (schools is ApiResult.Error) {
                errorHandler.handle(schools)
            } else if (countries is ApiResult.Error) {
                errorHandler.handle(countries)
            }
        }
    }

    fun onFirstNameChange(firstName: String) {
        Logger.log("onFirstNameChange called: $firstName")
        formState.update { it.copy(firstName = firstName) }
    }

    fun onLastNameChange(lastName: String) {
        Logger.log("onLastNameChange called: $lastName")
        formState.update { it.copy(lastName = lastName) }
    }

    fun onMonthSelected(month: DropdownMenuItemState) {
        Logger.log("onMonthSelected called: $month")
        formState.update {
            it.copy(
                months = it.months.map { item ->
                    item.copy(isSelected = item.value == month.value)
                }
            )
        }
        // formState.value is read after the update above, so the year and day are the current
        // selections. The month comes from the argument.
        val monthValue = month.value.toIntOrNull()
        val yearValue = formState.value.selectedYear?.value?.toInt()
        val dayValue = formState.value.selectedDay?.value?.toInt()
        updateDays(monthValue, yearValue, dayValue)
    }

    fun onYearSelected(year: DropdownMenuItemState) {
        Logger.log("onYearSelected called: $year")
        formState.update {
            it.copy(
                years = it.years.map { item ->
                    item.copy(isSelected = item.value == year.value)
                }
            )
        }
        // The same rebuild as in onMonthSelected, with the year taken from the argument and the
        // month from state.
        val monthValue = formState.value.selectedMonth?.value?.toIntOrNull()
        val yearValue = year.value.toIntOrNull()
        val dayValue = formState.value.selectedDay?.value?.toInt()
        updateDays(monthValue, yearValue, dayValue)
    }

    fun onDaySelected(day: DropdownMenuItemState) {
        Logger.log("onDaySelected called: $day")
        formState.update {
            it.copy(
                days = it.days.map { item ->
                    item.copy(isSelected = item.value == day.value)
                }
            )
        }
    }

    // Gives the day count used for the day list, for example month 2 of 2024 gives 29 and month 2
    // of 2023 gives 28. Any month outside 2, 4, 6, 9 and 11 gives 31.
    private fun getMonthDays(month: Int, year: Int): Int {
        Logger.log("getMonthDays called: $month, $year")
        return when (month) {
            4, 6, 9, 11 -> 30
            2 -> if (year % 4 == 0) 29 else 28
            else -> 31
        }
    }

    // Does nothing until both month and year are known, so the previous day list stays in place.
    // The kept day is reselected only if it still exists: a selected 31 followed by choosing month
    // 4 yields days 1 to 30 with none selected.
    private fun updateDays(month: Int?, year: Int?, initialDay: Int?) {
        Logger.log("updateDays called: $month, $year, $initialDay")
        if (month != null && year != null) {
            val days = (1..getMonthDays(month, year)).map { day ->
                DropdownMenuItemState(day.toString(), day.toString().padStart(2, '0'), initialDay != null && day == initialDay)
            }
            formState.update { it.copy(days = days) }
        }
    }

    fun onStudentStatusChange(isStudent: Boolean) {
        Logger.log("onStudentStatusChange called: $isStudent")
        formState.update { it.copy(isStudent = isStudent) }

        // Leaving student mode clears the graduation year and the school. Switching back on
        // restores nothing, so the user must pick them again.
        if (!isStudent) {
            formState.update {
                it.copy(
                    graduationYears = it.graduationYears.map { year ->
                        year.copy(isSelected = false)
                    },
                    school = "",
                    selectedSchool = null
                )
            }
        }
    }

    fun onSchoolSelected(school: School) {
        Logger.log("onSchoolSelected called: $school")
        // Picking from the list stores both the display name and the School, whose id becomes
        // schoolId in updateUser.
        formState.update { it.copy(school = school.name, selectedSchool = school) }
    }

    fun onGraduationYearSelected(year: DropdownMenuItemState) {
        Logger.log("onGraduationYearSelected called: $year")
        formState.update {
            it.copy(
                graduationYears = it.graduationYears.map { item ->
                    item.copy(isSelected = item.value == year.value)
                }
            )
        }
    }

    fun onSchoolNameChange(schoolName: String) {
        Logger.log("onSchoolNameChange called: $schoolName")
        // Free typing drops the picked School, so the request's schoolId is null unless a list
        // entry is chosen again.
        formState.update { it.copy(school = schoolName, selectedSchool = null) }
    }

    fun updateUser() {
        Logger.log("updateUser called")
        viewModelScope.launch {
            // A birthday is either left out entirely or fully selected and at least 18 years back
            val validatedState = formState.updateAndGet {
                // Only the selected items' values are used here, so all three are two-digit or
                // four-digit strings from the dropdown lists.
                val year = it.selectedYear?.value
                val month = it.selectedMonth?.value
                val day = it.selectedDay?.value
                it.copy(
                    birthdayError = when {
                        // A birthday with all three parts unset gets an empty error and passes.
                        // One with only some parts set is rejected.
                        year == null || month == null || day == null -> {
                            if (year != null || month != null || day != null) {
                                "Please select a valid birthday"
                            } else {
                                ""
                            }
                        }

                        // Born exactly 18 years ago today is not before the cutoff, so it still
                        // gets the age error. One day earlier passes.
                        LocalDate.parse(
                            "$year-$month-$day",
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        ).isBefore(LocalDate.now().minusYears(18)).not() -> {
                            "User must be 18 or older to create a Moonbeam Perks account"
                        }

                        else -> {
                            ""
                        }
                    }
                )
            }

            // On failure the error is already in state from updateAndGet, and no request is sent
            // and loading is never set.
            if (validatedState.birthdayError.isNotEmpty()) {
                return@launch
            }

            formState.update { it.copy(loading = true) }
            val uiState = formState.value
            val userUpdateRequest = UserUpdateRequest(
                id = uiState.id,
                firstName = uiState.firstName,
                lastName = uiState.lastName,
                email = uiState.email,
                telephone = uiState.telephone,
                birthday = uiState.birthdayString,
                isStudent = uiState.isStudent,
                schoolId = uiState.selectedSchool?.id?.toIntOrNull(),
                graduationYear = uiState.selectedGraduationYear?.value?.toIntOrNull()
            )

            // The profile update and the password change run at the same time and are awaited
            // separately.
            val userUpdateDeffered = async { userRepository.updateUser(userUpdateRequest) }
            // The password is only changed when one of its fields was filled in
            val accountUpdateDeffered =
                if (uiState.newPassword.isNotEmpty() || uiState.confirmPassword.isNotEmpty()) async {
                    accountRepository.updateAccount(
                        oldPassword = "",
                        newPassword = uiState.newPassword,
                        confirmPassword = uiState.confirmPassword
                    )
                } else null

            val userUpdateResult = userUpdateDeffered.await()
            val accountUpdateResult = accountUpdateDeffered?.await()
            // Success needs the profile update to succeed and the password change to be skipped
            // (null) or successful. Loading is reset only in the error branches below, and only
            // the profile error is reported if both fail.
            if (userUpdateResult is ApiResult.Success && (accountUpdateResult == null || accountUpdateResult is ApiResult.Success)) {
                formState.update { it.copy(userUpdated = true) }
            } else if (userUpdateResult is ApiResult.Error) {
                formState.update { it.copy(loading = false) }
                errorHandler.handle(userUpdateResult)
            } else if (accountUpdateResult is ApiResult.Error) {
                formState.update { it.copy(loading = false) }
                errorHandler.handle(accountUpdateResult)
            }
        }
    }
}
