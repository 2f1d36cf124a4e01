/*
 * Extension functions turn the results of four GraphQL menu queries into the app's StoreMenu,
 * Product and ProductOption models. Each query generates its own nested types, so each query gets
 * its own set of converters. Each menu converter fills only the fields its query selects and calls
 * the child, product and option converters down the tree. Fields that are not passed keep the
 * model constructors' defaults. Null lists become empty lists and null elements are dropped by
 * mapNotNull with a safe call, so these callers never hand a converter a null receiver.
 */
package api.mapping

import app.graphql.StoreMenuCategoryProductsQuery
import app.graphql.StoreMenuCategoryQuery
import app.graphql.StoreMenuProductsQuery
import app.graphql.StoreMenuQuery
import app.product.Product
import app.product.ProductOption
import app.menu.StoreMenu
import app.util2.PriceUtils

/**
 * Both products and children are converted one level deep, but children carry only a slug and
 * products only the small image.
 */
fun StoreMenuQuery.MenuV2.convertStoreMenu() : StoreMenu =
    StoreMenu(
        category = this.category,
        slug = this.slug,
        products = this.products?.mapNotNull { it?.convertStoreMenuProduct() } ?: emptyList(),
        children = this.children?.mapNotNull { it?.convertStoreMenuChild() } ?: emptyList()
    )

fun StoreMenuQuery.Child.convertStoreMenuChild() : StoreMenu =
    StoreMenu(
        slug = this.slug
    )

fun StoreMenuQuery.Product.convertStoreMenuProduct() : Product =
    Product(
        productImageSmall = this.productImageSmall
    )

fun StoreMenuProductsQuery.MenuV2.convertStoreMenuProductsMenu() : StoreMenu =
    StoreMenu(
        category = this.category,
        slug = this.slug,
        products = this.products?.mapNotNull { it?.convertStoreMenuProductsProduct() } ?: emptyList()
    )

/**
 * The receiver is nullable only to fit the safe call in the menu converter above. this!! throws
 * NullPointerException if the function is called directly on null. The price goes through
 * PriceUtils.parsePrice from app.util2.
 */
fun StoreMenuProductsQuery.Product?.convertStoreMenuProductsProduct() : Product =
    Product(
        title = this!!.title,
        id = this.id,
        price = PriceUtils.parsePrice(this.price),
        productImageSmall = this.productImageSmall,
        options = this.options?.mapNotNull { it?.convertStoreMenuProductsOption() } ?: emptyList(),
        hasAssortments = this.hasAssortments
    )

fun StoreMenuProductsQuery.Option.convertStoreMenuProductsOption() : ProductOption =
    ProductOption(
        id = this.id
    )

/**
 * Only the children are kept from this menu. Each child carries its own category, slug and
 * products, so the products sit one level below the root.
 */
fun StoreMenuCategoryProductsQuery.MenuV2.convertCategoryProductsMenu() : StoreMenu =
    StoreMenu(
        children = this.children?.mapNotNull { it?.convertCategoryProductsChild() } ?: emptyList()
    )

fun StoreMenuCategoryProductsQuery.Child.convertCategoryProductsChild() : StoreMenu =
    StoreMenu(
        category = this.category,
        slug = this.slug,
        products = this.products?.mapNotNull { it?.convertCategoryProductsProduct() } ?: emptyList()
    )

fun StoreMenuCategoryProductsQuery.Product?.convertCategoryProductsProduct() : Product =
    Product(
        title = this!!.title,
        id = this.id,
        price = PriceUtils.parsePrice(this.price),
        productImageSmall = this.productImageSmall,
        options = this.options?.mapNotNull { it?.convertCategoryProductsOption() } ?: emptyList(),
        hasAssortments = this.hasAssortments
    )

fun StoreMenuCategoryProductsQuery.Option.convertCategoryProductsOption() : ProductOption =
    ProductOption(
        id = this.id
    )

fun StoreMenuCategoryQuery.MenuV2.convertCategoryMenu() : StoreMenu =
    StoreMenu(
        category = this.category,
        slug = this.slug,
        children = this.children?.mapNotNull { it?.convertCategoryMenuCategory() } ?: emptyList()
    )

fun StoreMenuCategoryQuery.Child.convertCategoryMenuCategory() : StoreMenu =
    StoreMenu(
        category = this.category,
        slug = this.slug,
        products = this.products?.mapNotNull { it?.convertCategoryMenuProduct() } ?: emptyList()
    )

/**
 * This is the same field mapping as the other two full product converters, built from this query's
 * own Product and Option types.
 */
fun StoreMenuCategoryQuery.Product?.convertCategoryMenuProduct() : Product =
    Product(
        title = this!!.title,
        id = this.id,
        price = PriceUtils.parsePrice(this.price),
        productImageSmall = this.productImageSmall,
        options = this.options?.mapNotNull { it?.convertCategoryMenuOption() } ?: emptyList(),
        hasAssortments = this.hasAssortments
    )

fun StoreMenuCategoryQuery.Option.convertCategoryMenuOption() : ProductOption =
    ProductOption(
        id = this.id
    )
