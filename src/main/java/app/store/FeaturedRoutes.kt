/*
 * Navigates to the featured screen by its constant route string.
 */
package app.store

import androidx.navigation.NavController
import androidx.navigation.NavOptions

fun NavController.navigateToFeatured(navOptions: NavOptions?) = this.navigate("featured_route", navOptions)
