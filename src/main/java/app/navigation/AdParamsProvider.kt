package app.navigation

// Analytics parameters for the hero banner ad; items holds category name, product title and product id in that order.
internal class AdParamsProvider(private val items: List<Any?>) : () -> Map<String, Any?> {
    /**
     * Needs at least three items, else IndexOutOfBoundsException; a new map is built each call.
     */
    override fun invoke(): Map<String, Any?> = mapOf(
        "ad_platform" to "Android",
        "ad_format" to "ad_hero_banner",
        "ad_category_name" to items[0],
        "ad_product_title" to items[1],
        "ad_product_Id" to items[2]
    )
}
