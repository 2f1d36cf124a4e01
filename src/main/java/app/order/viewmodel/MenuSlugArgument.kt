package app.order.viewmodel

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * The [MenuArgs.slug] key used to configure the argument in the navigation component.
 */
const val MENU_SLUG_BUNDLE_KEY: String = "menuSlug"

/**
 * Configures the [MENU_SLUG_BUNDLE_KEY] [NavArgument] used in the navigation component.
 */
internal fun NavArgumentBuilder.configureArgument() {
    type = NavType.StringType
    // The argument is declared non-nullable, which matches MenuArgs, where a missing slug throws.
    nullable = false
}
