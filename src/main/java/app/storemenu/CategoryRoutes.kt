/*
 * Navigates to a category screen and puts the category slug into the route path as its argument.
 */
package app.storemenu

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * navOptions defaults to null, so callers may pass only the slug.
 */
fun NavController.navigateToCategory(
    slug: String,
    navOptions: NavOptions? = null,
) {
    // The slug is URI-encoded so slashes or spaces stay inside one path segment and match the
    // placeholder.
    this.navigate(route = "category_route/${Uri.encode(slug)}", navOptions = navOptions)
}
