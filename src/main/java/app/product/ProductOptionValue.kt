package app.product

/** One choice of an option group (an option product: a cookie of a box, a milk...). */
data class ProductOptionValue(
    val id: String,
    val title: String,
    val image: String? = null,
    val price: Double = 0.0,
    val shortDescription: String? = null,
    val calories: Double? = null,
)
