/*
 * Shows one category's products as a two-column grid below a back app bar. ProductsRoute collects
 * two flows from OrderViewModel and passes the screen state, the navigation callbacks and the view
 * model's addProduct down to the stateless ProductsScreen. ProductsScreen picks its layout from
 * the ProductsState subtype. On Success, every grid cell gets the same cart-derived flags.
 */
package app.order3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.order.ui.ProductView
import app.theme.AppTheme
import design.components.SpinningCookie
import design.components.BackTopAppBar as backTopAppBar
import design.components.Text
import app.checkout.isAvailable
import app.checkout.isInCart
import app.product.Product

@Composable
fun ProductsRoute(
    modifier: Modifier = Modifier,
    viewModel: OrderViewModel = hiltViewModel(),
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    goToLocationPicker: () -> Unit,
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below STARTED and recomposition follows each new value.
    val uiState: ProductsState by viewModel.uiState.collectAsStateWithLifecycle()
    // isLoading is a separate flag from ProductsState.Loading, so a Success grid can be on screen
    // while this flag is still true.
    val isLoading: Boolean by viewModel.isLoading.collectAsStateWithLifecycle()
    ProductsScreen(
        state = uiState,
        modifier = modifier,
        onProductClick = onProductClick,
        goBack = goBack,
        addProduct = viewModel::addProduct,
        goToLocationPicker = goToLocationPicker,
    )
    // The spinner is emitted after ProductsScreen, as a sibling, so it shows together with the
    // current content and does not replace it.
    if (isLoading) SpinningCookie()
}

@Composable
private fun ProductsScreen(
    state: ProductsState,
    modifier: Modifier = Modifier,
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    addProduct: (Product) -> Unit,
    goToLocationPicker: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The app bar stays outside the when, so back navigation is there in every state,
        // including Loading.
        backTopAppBar(goBack = { goBack() })
        // Show contents
        when (state) {
            is ProductsState.Success -> {
                // The caller's modifier applies only to this Success column; the outer column
                // always uses a plain fillMaxSize.
                Column(
                    modifier = modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(
                        state.name,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp),
                        color = AppTheme.colors.title,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title,
                    )
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxWidth(),
                        state = rememberLazyGridState(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // showLocation and isAddAvailable depend only on state.user, which may be
                        // null, so every product in the grid gets the same two values.
                        // ProductView's add button calls the view model's addProduct directly.
                        items(state.products) { product ->
                            ProductView(
                                product = product,
                                showLocation = state.user.isInCart(),
                                isAddAvailable = state.user.isAvailable(),
                                onClick = onProductClick,
                                onAddClick = addProduct,
                                goToLocationPicker = goToLocationPicker,
                            )
                        }
                    }
                }
            }
            is ProductsState.Loading -> SpinningCookie()
            else -> Unit
        }
    }
}
