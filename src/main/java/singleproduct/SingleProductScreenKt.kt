/*
 * Shows a single product and lets the user pick a quantity and run the product's main action. The
 * route collects two view-model flows, goes back whenever the loading flow becomes true, and
 * passes the state plus view-model callbacks into the private screen. The screen shows either a
 * full-screen loader or a column with a top bar, a scrolling details area with a quantity counter,
 * and a bottom action button. The action button's click goes to the caller's availability callback
 * for CHECK_LOCAL_AVAILABILITY and to the view model for any other action state.
 */
package singleproduct

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import design.components.PrimaryButton as ActionButton
import design.components.AsyncImage
import design.components.ButtonSize
import design.components.Counter
import design.components.DashedHorizontalDivider
import design.components.SpinningCookie as FullScreenLoading
import design.components.ProductAction
import design.components.TextButton as SmallButton
import design.components.Text
import design.components.BackTopAppBar as topAppBar
import app.checkout2.Localizer
import app.theme.AppTheme
import app.util2.toIntOrZero as orZero
import app.product.nutritionalInfo

@Composable
internal fun singleProductRoute(
    modifier: Modifier = Modifier,
    viewModel: SingleProductViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onLinkClick: (String) -> Unit,
    onCheckLocalAvailabilityClick: () -> Unit
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new value recomposes this route.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoadingFlow.collectAsStateWithLifecycle()

    // Keying the effect on isLoading restarts it only when that value changes, so goBack runs once
    // each time the flow switches to true, not on every recomposition.
    LaunchedEffect(isLoading) {
        if (isLoading) {
            goBack()
        }
    }
    SingleProductScreen(
        uiState = uiState,
        goBack = goBack,
        addQuantity = viewModel::addQuantity,
        removeQuantity = viewModel::removeQuantity,
        clearSelections = viewModel::clearSelections,
        onLinkClick = onLinkClick,
        onCheckLocalAvailabilityClick = {
            when (uiState.actionButtonState) {
                // Reading uiState here goes through the State delegate, so the branch is picked
                // from the state current at click time, not when the lambda was built.
                ProductAction.CHECK_LOCAL_AVAILABILITY -> {
                    onCheckLocalAvailabilityClick.invoke()
                }

                else -> {
                    // Every action state other than CHECK_LOCAL_AVAILABILITY is handled by the
                    // view model.
                    viewModel.onProductActionButtonClick()
                }
            }
        },
        modifier = modifier
    )
}

@Composable
private fun SingleProductScreen(
    uiState: SingleProductUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    addQuantity: () -> Unit,
    removeQuantity: () -> Unit,
    clearSelections: () -> Unit,
    onLinkClick: (String) -> Unit,
    onCheckLocalAvailabilityClick: () -> Unit
) {
    // While isScreenLoading is true the whole screen, top bar included, is replaced by the loader,
    // so the bar's back button is not shown.
    if (uiState.isScreenLoading) {
        FullScreenLoading()
    } else {
        val context = LocalContext.current
        val product = uiState.product
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = modifier.fillMaxWidth()
        ) {
            topAppBar(
                goBack = { goBack() }
            )
            // weight(1f) gives this scrolling column whatever height is left between the top bar
            // and the action button, which keeps the button fixed at the bottom while the details
            // scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    AsyncImage(
                        model = product.imageUrl,
                        Modifier
                            .height(200.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // weight(1f) lets the name take the leftover row width, pushing the points
                        // and price column to the end.
                        Text(
                            text = product.name,
                            style = AppTheme.typography.title,
                            color = AppTheme.colors.text,
                            modifier = Modifier.weight(1f)
                        )
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            // The test uses the orZero value but the text shows the raw
                            // uiState.points; a result of 0 or less hides the line.
                            if (uiState.points.orZero() > 0) {
                                Text(
                                    text = "${uiState.points} pts",
                                    style = AppTheme.typography.body,
                                    color = AppTheme.colors.textSecondary,
                                )
                            }
                            // A price of 0 or less hides the price text rather than showing a
                            // formatted zero.
                            if (product.price > 0) {
                                Text(
                                    text = Localizer.format(context, product.price),
                                    style = AppTheme.typography.body,
                                    color = AppTheme.colors.textSecondary,
                                )
                            }
                        }
                    }
                    // A null description becomes an empty string, so the text still takes its slot
                    // in the spaced column.
                    Text(
                        text = product.description.orEmpty(),
                        style = AppTheme.typography.label,
                        color = AppTheme.colors.textVariant,
                    )
                    // This null-or-empty check is what the !! in the click lambda relies on;
                    // without it a null value would throw on click.
                    if (!product.nutritionalInfo.isNullOrEmpty()) {
                        SmallButton(
                            text = "Nutritional info",
                            onClick = {
                                onLinkClick.invoke(product.nutritionalInfo!!)
                            },
                            size = ButtonSize.Small
                        )
                    }

                }
                DashedHorizontalDivider()
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            text = "How many?",
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.text
                        )
                        SmallButton(
                            text = "Clear selection",
                            onClick = clearSelections,
                            size = ButtonSize.Small
                        )
                    }
                    // The counter only shows uiState.quantity, so a tap changes the number on
                    // screen only after the view model publishes new state.
                    Counter(
                        count = uiState.quantity,
                        onDecrement = removeQuantity,
                        onIncrement = addQuantity,
                    )
                }
            }

            // The label follows actionButtonState, and the click runs the routing lambda built in
            // the route.
            ActionButton(
                text = uiState.actionButtonState.label,
                onClick = onCheckLocalAvailabilityClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }
        // Loading overlay drawn after the content
        if (uiState.isLoading) {
            // This is uiState.isLoading, separate from isScreenLoading: the content stays composed
            // under the loader.
            FullScreenLoading()
        }
    }
}
