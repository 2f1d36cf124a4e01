/*
 * Shows featured products in a two-column grid, driven by StoreMenuViewModel. FeaturedRoute
 * collects the view model's menu and loading flows and passes the menu state to the private
 * FeaturedScreen, with viewModel::addProduct as the add action. FeaturedScreen branches on the
 * sealed FeaturedState: Success shows one ProductView per product, and Loading shows a spinner. A
 * separate loading flag can show a second spinner, independent of the menu state.
 */
package app.store

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.isAvailable
import app.checkout.isInCart
import app.order.ui.ProductView
import design.components.SpinningCookie
import app.product.Product

@Composable
fun FeaturedRoute(
    modifier: Modifier = Modifier,
    viewModel: StoreMenuViewModel = hiltViewModel<StoreMenuViewModel>(),
    onProductClick: (Product) -> Unit,
    goToLocationPicker:() -> Unit
) {

    // Collection pauses while the lifecycle is below STARTED, so the flows are not consumed while
    // the screen is hidden.
    val menuState by viewModel.menuStateFlow.collectAsStateWithLifecycle()
    val loading by viewModel.loadingStateFlow.collectAsStateWithLifecycle()

    FeaturedScreen(
        menuState,
        modifier,
        onProductClick,
        viewModel::addProduct,
        goToLocationPicker = goToLocationPicker
    )
    // This check sits outside the menu-state branch, so the spinner also shows when menuState is
    // Success and the flag is true.
    if (loading)
        SpinningCookie()
}

@Composable
private fun FeaturedScreen(
    menuState: FeaturedState,
    modifier: Modifier = Modifier,
    onProductClick: (Product) -> Unit,
    onAddProduct: (Product) -> Unit,
    goToLocationPicker:() -> Unit
) {
    when(menuState){
        is FeaturedState.Success ->{

            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(menuState.products) {
                    // Both flags are derived from the single user value, so every product in the
                    // grid gets the same in-cart and availability flags.
                    ProductView(
                        it,
                        menuState.user.isInCart(),
                        menuState.user.isAvailable(),
                        onProductClick,
                        onAddProduct,
                        goToLocationPicker
                    )
                }
            }

        }
        is FeaturedState.Loading ->{
            SpinningCookie()
        }
    }
}
