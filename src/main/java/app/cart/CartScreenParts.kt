/*
 * Gives the cart screen the names it reads on the order, the cart state and the stored cart item,
 * each a getter over an existing field. It also wraps the product section so complement products
 * never show their location.
 */
package app.cart

import androidx.compose.runtime.Composable
import app.checkout.CartItemModel
import app.checkout.DeliveryType
import app.order.ui.ProductsSectionView
import app.order2.CartLine
import app.order2.Order
import app.order2.OptionAvailability
import app.product.Product

// The names the cart screen reads the cart (order) and the stored cart item by.

/** The order's lines. */
internal val Order.cartLines: List<CartLine> get() = items

/** The products offered to complement the cart. */
internal val Order.products: List<Product> get() = upsellProducts

/** The stored cart item: its fulfilment (type) and place. */
internal val CartState.Success.delivery: CartItemModel? get() = user

/**
 * type and deliveryType both read menuType, so either name gives the same fulfilment.
 */
internal val CartItemModel.type: DeliveryType get() = menuType

/**
 * Same value as type.
 */
internal val CartItemModel.deliveryType: DeliveryType get() = menuType

/** The breakdown and total the summary shows (null hides the summary). */
internal val CartState.Success.summary get() = buildSummary()

/** A line's chosen options, each shown as "quantity name". */
internal val CartLine.optionAvailability: List<OptionAvailability> get() = options

/**
 * The option's own title wins; otherwise the option's name is used, and the result is null when
 * both are missing.
 */
internal val OptionAvailability.name: String? get() = title ?: option?.name

/** The complement products: the product section with its add button when adding is possible. */
@Composable
internal fun ProductsSection(
    title: String,
    products: List<Product>,
    showPoints: Boolean,
    showAddButton: Boolean,
    onProductClick: (Product) -> Unit,
    addProduct: (Product) -> Unit,
    goToLocationPicker: () -> Unit,
) = ProductsSectionView(
    title = title,
    products = products,
    isAddAvailable = showAddButton,
    showLocation = false,
    onProductClick = onProductClick,
    onAddProductClick = addProduct,
    goToLocationPicker = goToLocationPicker,
)
