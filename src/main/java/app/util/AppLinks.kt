/*
 * String extensions that build navigation deep links, parse "#RRGGBB" colours and render Markdown
 * to HTML. An object forwards route strings to the deep-link builder.
 */
package app.util

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Gives four links in order: one for each web base, which already ends in a slash, then one for
 * the custom scheme. The receiver is appended directly, so "loyalty" becomes "loyalty" after each
 * prefix.
 */
fun String.buildDeepLinks(): List<NavDeepLink> {
    return buildList {
        baseUrls.forEach { baseUrl ->
            navDeepLink {
                uriPattern = baseUrl + this@buildDeepLinks
            }.let(::add)
        }

        navDeepLink {
            uriPattern = "shopapp://" + this@buildDeepLinks
        }.let(::add)
    }
}

fun String.parseHexColor(): Color? {
    // Only seven-character strings that contain '#' are accepted. For example, "#FF8000" gives red
    // 255, green 128 and blue 0. A non-hex digit makes toInt throw rather than return null.
    return if (contains('#') && length == 7) {
        replace("#", "").let {
            Color(
                red = it.substring(0, 2).toInt(16),
                green = it.substring(2, 4).toInt(16),
                blue = it.substring(4, 6).toInt(16),
            )
        }
    } else {
        null
    }
}

fun String.renderMarkup(): String {
    // Parses the receiver as CommonMark and renders the tree as HTML, with default parser and
    // renderer settings.
    return HtmlRenderer.builder().build().render(Parser.builder().build().parse(this))
}

private val baseUrls = listOf(
    "https://shopapp.example/",
    "https://shopapp.example/uk/",
    "https://shopapp.example/ca/",
)

/** The navigation files' spelling: AppLinks.buildDeepLinks("loyalty") = "loyalty".buildDeepLinks(). */
object AppLinks {
    fun buildDeepLinks(route: String): List<NavDeepLink> = route.buildDeepLinks()
}
