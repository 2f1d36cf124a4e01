package app.product

/** A ready-made selection for a product with option groups (ProductPresetsQuery), e.g. "Classic Mix". */
data class ProductPreset(
    val title: String? = null,
    val image: String? = null,
    val optionGroups: List<PresetOptionGroup> = emptyList(),
)

/** The choices a preset makes in one option group ([id] is the group's id). */
data class PresetOptionGroup(
    val id: Int?,
    val options: List<PresetOption> = emptyList(),
)

/** [quantity] of the option product [productId]; [priority] orders them. */
data class PresetOption(
    val productId: Int?,
    val quantity: Int = 0,
    val priority: Int? = null,
)
