/*
 * Shows a menu's products: ProductsRoute collects the order view model's state and loading flag
 * and hands them to a stateless ProductsScreen, which draws a back bar followed by either a
 * centred menu title over a two-column product grid or a spinner. Adding to the cart goes to the
 * view model, while product clicks, back and the location picker go to the caller's lambdas. A
 * state that is neither Success nor Loading draws nothing below the bar.
 */
package app.order.viewmodel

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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.isAvailable
import app.checkout.isInCart
import app.order.ui.ProductView
import app.product.Product
import app.theme.AppTheme
import design.components.SpinningCookie
import design.components.Text
import design.components.BackTopAppBar as backTopAppBar

@Composable
fun ProductsRoute(
    modifier: Modifier = Modifier,
    viewModel: OrderViewModel = hiltViewModel(),
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    goToLocationPicker: () -> Unit) {

    // Both flows are collected only while the lifecycle is at least started, and each emission
    // recomposes this function.
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val refreshing by viewModel.loadingFlow.collectAsStateWithLifecycle()

    ProductsScreen(
        state = state,
        modifier = modifier,
        onProductClick = onProductClick,
        goBack = goBack,
        addProduct = viewModel::addProduct,
        goToLocationPicker = goToLocationPicker
    )

    // This spinner depends only on the loading flag, not on the state, so it is emitted after the
    // screen's content, and it can appear alongside a Success grid or next to the Loading spinner.
    if (refreshing) {
        SpinningCookie()
    }
}

/**
 * Holds no state of its own; everything it shows comes from state and every user action leaves
 * through a lambda.
 */
@Composable
private fun ProductsScreen(
    state: ProductsState,
    modifier: Modifier = Modifier,
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    addProduct: (Product) -> Unit,
    goToLocationPicker: () -> Unit) {

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The back bar sits outside the when, so it stays visible in every state.
        backTopAppBar { goBack() }

        when (state) {
            is ProductsState.Success -> {
                // The caller's modifier is applied to this inner column; the outer column always
                // starts from a fresh Modifier.
                Column(
                    modifier = modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        state.name,
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp),
                        color = AppTheme.colors.primary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.titleLarge
                    )

                    // Two fixed columns, so for example five products fill three rows and the last
                    // row has one cell.
                    LazyVerticalGrid(
                        GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        state = rememberLazyGridState(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Both flags come from the whole cart model, so every product gets the
                        // same values; user may be null, so isInCart and isAvailable must accept a
                        // nullable receiver.
                        items(state.products) { product ->
                            ProductView(
                                product,
                                state.user.isInCart(),
                                state.user.isAvailable(),
                                onProductClick,
                                addProduct,
                                goToLocationPicker
                            )
                        }
                    }
                }
            }

            is ProductsState.Loading -> {
                SpinningCookie()
            }

            else -> {
                // no-op
            }
        }
    }
}
