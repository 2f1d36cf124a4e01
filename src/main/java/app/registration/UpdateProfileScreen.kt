/*
 * Shows the profile edit form: UpdateProfileScreen collects RegistrationViewModel's state and
 * passes a view-model method for every edit, while UpdateProfileContent draws only from the state
 * it is given. Each edit goes up through its callback, the view model emits new state and the form
 * recomposes. Save calls updateUser, and once the state reports userUpdated the screen navigates
 * back. screenLoading replaces the form with a spinner, while loading draws an indicator after the
 * form.
 */
package app.registration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.School
import app.theme.AppTheme
import design.components.BackTopAppBar
import design.components.DropdownMenuItemState
import design.components.LoadingIndicator
import design.components.PrimaryButton
import design.components.SpinningCookie
import design.components.Switch
import design.components.Text
import textfield.DropdownField
import textfield.TextField

/**
 * The view model defaults to the Hilt instance of the current ViewModelStoreOwner; passing one in
 * lets a caller supply its own.
 */
@Composable
internal fun UpdateProfileScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onEmailClick: (String) -> Unit,
    viewModel: RegistrationViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The profile was saved: back to where the screen was opened from.
    LaunchedEffect(uiState.userUpdated) { if (uiState.userUpdated) goBack() }

    // The content gets only state and callbacks, so every field edit goes straight to the matching
    // view-model method.
    UpdateProfileContent(
        state = uiState,
        modifier = modifier,
        goBack = goBack,
        onEmailClick = onEmailClick,
        onFirstNameChange = viewModel::onFirstNameChange,
        onLastNameChange = viewModel::onLastNameChange,
        onMonthSelected = viewModel::onMonthSelected,
        onDaySelected = viewModel::onDaySelected,
        onYearSelected = viewModel::onYearSelected,
        onStudentStatusChange = viewModel::onStudentStatusChange,
        onSchoolNameChange = viewModel::onSchoolNameChange,
        onSchoolSelected = viewModel::onSchoolSelected,
        onGraduationYearSelected = viewModel::onGraduationYearSelected,
        onNewPasswordChange = viewModel::onNewPasswordChange,
        onConfirmPasswordChange = viewModel::onConfirmPasswordChange,
        onSaveClick = viewModel::updateUser,
    )
}

/**
 * Stateless apart from scroll position, so it can be driven by a hand-built UpdateProfileUiState
 * in previews or tests.
 */
@Composable
internal fun UpdateProfileContent(
    state: UpdateProfileUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onEmailClick: (String) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onMonthSelected: (DropdownMenuItemState) -> Unit,
    onDaySelected: (DropdownMenuItemState) -> Unit,
    onYearSelected: (DropdownMenuItemState) -> Unit,
    onStudentStatusChange: (Boolean) -> Unit,
    onSchoolNameChange: (String) -> Unit,
    onSchoolSelected: (School) -> Unit,
    onGraduationYearSelected: (DropdownMenuItemState) -> Unit,
    onNewPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onSaveClick: () -> Unit,
) {
    // Needed because the password errors turn into text through resolveMessage(context).
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxSize()) {
        // The bar comes before the loading check, so back stays reachable while screenLoading is
        // true.
        BackTopAppBar(goBack)
        if (state.screenLoading) {
            SpinningCookie()
            // Leaves only the outer Column's content; the loading overlay below is still reached.
            return@Column
        }
        // Padding comes after verticalScroll, so it scrolls with the fields instead of staying
        // fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(text = "Update Profile", style = AppTheme.typography.headline, color = AppTheme.colors.title)
            TextField(value = state.firstName, onValueChange = onFirstNameChange, label = "First Name", modifier = Modifier.fillMaxWidth())
            TextField(value = state.lastName, onValueChange = onLastNameChange, label = "Last Name", modifier = Modifier.fillMaxWidth())
            // The email cannot be edited here; tapping it hands it to the caller.
            Column(modifier = Modifier.clickable { onEmailClick(state.email) }) {
                Text(text = "Email", style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                Text(text = state.email, style = AppTheme.typography.body, color = AppTheme.colors.link)
            }
            // Phone is shown read-only; unlike email it has no click handler.
            Column {
                Text(text = "Phone", style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                Text(text = state.telephone, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            }

            // birthdayRequired changes only this label; whether a date is missing is the view
            // model's check, shown through birthdayError.
            Text(
                text = if (state.birthdayRequired) "Birthday (required)" else "Birthday",
                style = AppTheme.typography.bodyBold,
                color = AppTheme.colors.textPrimary,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each field shows its selected item's label, or an empty string when nothing is
                // picked; equal weights give three equal widths.
                DropdownField(state.selectedMonth?.label.orEmpty(), "Month", state.months, onMonthSelected, Modifier.weight(1f))
                DropdownField(state.selectedDay?.label.orEmpty(), "Day", state.days, onDaySelected, Modifier.weight(1f))
                DropdownField(state.selectedYear?.label.orEmpty(), "Year", state.years, onYearSelected, Modifier.weight(1f))
            }
            // An empty error string means no error, so nothing is drawn.
            if (state.birthdayError.isNotEmpty()) {
                Text(text = state.birthdayError, style = AppTheme.typography.caption, color = AppTheme.colors.textAccent)
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "I'm a student", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                // isStudent is nullable; null and false both show the switch off and hide the
                // school fields below.
                Switch(checked = state.isStudent == true, onCheckedChange = onStudentStatusChange)
            }
            if (state.isStudent == true) {
                TextField(value = state.school, onValueChange = onSchoolNameChange, label = "School", modifier = Modifier.fillMaxWidth())
                // Schools matching the typed name, until one is picked.
                if (state.selectedSchool == null && state.school.isNotEmpty()) {
                    // Case-insensitive substring match on the typed text, first five in the order
                    // of state.schools; once a school is selected the list is hidden.
                    state.schools.filter { it.name.contains(state.school, ignoreCase = true) }.take(5).forEach { school ->
                        Text(
                            text = school.name,
                            modifier = Modifier.fillMaxWidth().clickable { onSchoolSelected(school) }.padding(8.dp),
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.textPrimary,
                        )
                    }
                }
                // Shown only while the student switch is on; a null selection shows an empty
                // field.
                DropdownField(
                    state.selectedGraduationYear?.label.orEmpty(),
                    "Graduation Year",
                    state.graduationYears,
                    onGraduationYearSelected,
                    Modifier.fillMaxWidth(),
                )
            }

            Text(text = "Change Password", style = AppTheme.typography.bodyBold, color = AppTheme.colors.textPrimary)
            // isError and errorMessage come from the same nullable error, so the field is marked
            // only when there is a message.
            TextField(
                value = state.newPassword,
                onValueChange = onNewPasswordChange,
                label = "New Password",
                modifier = Modifier.fillMaxWidth(),
                isError = state.newPasswordError != null,
                errorMessage = state.newPasswordError?.resolveMessage(context),
                visualTransformation = PasswordVisualTransformation(),
            )
            TextField(
                value = state.confirmPassword,
                onValueChange = onConfirmPasswordChange,
                label = "Confirm Password",
                modifier = Modifier.fillMaxWidth(),
                isError = state.confirmPasswordError != null,
                errorMessage = state.confirmPasswordError?.resolveMessage(context),
                visualTransformation = PasswordVisualTransformation(),
            )
            // Disabled during a save, so a second tap cannot start another updateUser while one is
            // pending.
            PrimaryButton(
                text = "Save",
                onClick = onSaveClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.submittable && !state.loading,
            )
        }
    }
    // Emitted after the outer Column, not inside it, and keyed only on loading, so it is
    // independent of screenLoading.
    if (state.loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator() }
    }
}
