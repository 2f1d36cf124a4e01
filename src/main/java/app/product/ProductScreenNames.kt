/*
 * Read-only aliases that give the product screens and view models their own names for fields of
 * Product, ProductOption, ProductOptionValue, the preset classes and OptionAvailability, plus one
 * ErrorHandler forwarder. Where an alias is non-null, null fields become empty text or zero, so
 * screens need no null checks.
 */
package app.product

import app.checkout2.ErrorHandler
import app.order2.OptionAvailability
import app.result.ApiResult

// The names the product screens (single, customize, box) and their view models read the product
// models by.

/** The link of the product's nutritional information. */
val Product.nutritionalInfo: String? get() = nutritionInfoLink

/** The option groups of a product (customize screen). */
val Product.optionGroups: List<ProductOption> get() = options

/** How many items the product holds (6 for a 6-pack): what the required option groups must add up to. */
val Product.availableQuantity: Int get() = productCount ?: 0
/**
 * Same value as availableQuantity, so a missing productCount reads as 0.
 */
val Product.stock: Int get() = availableQuantity

/** The group's label; a "Choose N ..." title is built from it. */
val ProductOption.label: String get() = header.orEmpty()
val ProductOption.selectionLabel: String get() = label
val ProductOption.name: String get() = title.orEmpty()
val ProductOption.type: String? get() = optionGroupType
val ProductOption.options: List<ProductOptionValue> get() = values

/** The number of choices the group requires (0: optional). */
val ProductOption.minQuantity: Int get() = minOptions ?: 0
/**
 * minSelections, selectionCount and quantity all equal minQuantity; a null minOptions gives 0 for
 * each.
 */
val ProductOption.minSelections: Int get() = minQuantity
val ProductOption.selectionCount: Int get() = minQuantity
val ProductOption.quantity: Int get() = minQuantity

/** The most choices the group allows (0: no maximum). */
val ProductOption.maxQuantity: Int get() = maxOptions ?: 0
val ProductOption.maxSelections: Int get() = maxQuantity

/** The limits the option pickers add against: first the required count, else the maximum. */
val ProductOption.optionLimit: Int get() = minQuantity
val ProductOption.primaryLimit: Int get() = minQuantity
val ProductOption.valueLimit: Int get() = maxQuantity
val ProductOption.secondaryLimit: Int get() = maxQuantity

val ProductOptionValue.name: String get() = title
/**
 * A missing shortDescription reads as empty text.
 */
val ProductOptionValue.description: String get() = shortDescription.orEmpty()
val ProductOptionValue.imageUrl: String? get() = image
/** The option product's id, as the order input's productIds take it. */
val ProductOptionValue.productId: String get() = id

/**
 * Preset aliases keep the nullability of the fields they read; no defaults are applied.
 */
val ProductPreset.name: String? get() = title
val ProductPreset.imageUrl: String? get() = image
val ProductPreset.entries: List<PresetOptionGroup> get() = optionGroups
val PresetOptionGroup.optionId: Int? get() = id
val PresetOptionGroup.values: List<PresetOption> get() = options
/**
 * valueId is the option product's id from the preset.
 */
val PresetOption.valueId: Int? get() = productId

/** How many of the option a stored cart line holds. */
val OptionAvailability.count: Int? get() = quantity

/** The product view models' name for showError. */
fun ErrorHandler.handle(error: ApiResult.Error) = showError(error)
