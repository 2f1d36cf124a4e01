/*
 * Renders the form for adding a delivery address and connects it to AddDeliveryAddressViewModel.
 * AddDeliveryAddressRoute collects the view model's uiState and hands each field edit, the home
 * checkbox and the save action to view-model methods, while AddDeliveryAddressScreen only draws
 * what the state holds. Validation errors arrive as ErrorMessage values and are turned into text
 * with the current Context. The screen is left through goBack, either from the top bar or once the
 * state reports isSaved.
 */
package app.ui.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppTheme
import design.components.CheckBox
import design.components.PrimaryButton
import design.components.Text
import design.components.BackTopAppBar as backTopAppBar
import textfield.TextField

@Composable
fun AddDeliveryAddressRoute(
    modifier: Modifier = Modifier,
    viewModel: AddDeliveryAddressViewModel = hiltViewModel(),
    goBack: () -> Unit,
) {
    // Collected with lifecycle awareness, so updates pause while the screen is below STARTED, and
    // each new state recomposes the form.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Leave the screen once the address has been saved
    LaunchedEffect(state.isSaved) {
        // The effect also runs on first composition, so this check keeps the screen from leaving
        // while isSaved is still false.
        if (state.isSaved) goBack()
    }
    // Method references keep the screen free of its own state; every edit goes to the view model,
    // and the form only shows what uiState holds.
    AddDeliveryAddressScreen(
        modifier = modifier,
        state = state,
        goBack = goBack,
        onAddressChange = viewModel::onAddressChange,
        onApartmentChange = viewModel::onApartmentChange,
        onIsHomeChange = viewModel::onIsHomeChange,
        addDeliveryAddress = viewModel::addDeliveryAddress
    )
}

@Composable
private fun AddDeliveryAddressScreen(
    modifier: Modifier = Modifier,
    state: AddDeliveryAddressUiState,
    goBack: () -> Unit,
    onAddressChange: (String) -> Unit,
    onApartmentChange: (String) -> Unit,
    onIsHomeChange: (Boolean) -> Unit,
    addDeliveryAddress: () -> Unit,
) {
    // Needed only to turn ErrorMessage values into strings for the fields' supporting text.
    val context = LocalContext.current
    Column(
        modifier
            .fillMaxSize()
    ) {
        backTopAppBar(goBack)
        // SpaceBetween keeps the title and fields at the top and pushes the Save button to the
        // bottom of the remaining height.
        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Text(
                    "Add new delivery address",
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary
                )
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The field is in error exactly when addressError is set, and that same value
                    // supplies the message; null turns off both the flag and the text.
                    TextField(
                        value = state.address,
                        onValueChange = onAddressChange,
                        placeholder = "Enter address",
                        isError = state.addressError != null,
                        supportingText = state.addressError?.resolveMessage(context)
                    )
                    TextField(
                        value = state.apartment,
                        onValueChange = onApartmentChange,
                        placeholder = "Add apartment#/suite#/dorm#",
                        isError = state.apartmentError != null,
                        supportingText = state.apartmentError?.resolveMessage(context)
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        CheckBox(
                            checked = state.isHome,
                            onCheckedChange = onIsHomeChange
                        )
                        Text(
                            "Set as home",
                            Modifier.weight(1f),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body
                        )
                    }
                }
            }
            // Gets state.canSubmit, so the button follows whether both fields are filled and free
            // of errors.
            PrimaryButton(
                "Save",
                onClick = addDeliveryAddress,
                Modifier.fillMaxWidth(),
                state.canSubmit
            )
        }
    }
}
