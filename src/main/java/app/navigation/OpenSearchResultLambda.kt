/*
 * Callback that forwards each query string to openSearch together with the captured controller.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2

class OpenSearchResultLambda(private val nav: y_2) : (String) -> Unit {
    fun openSearchResult(query: String) = openSearch(nav, query)
    override fun invoke(query: String) = openSearchResult(query)
}
