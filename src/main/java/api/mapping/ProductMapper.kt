/*
 * Maps product and preset query results into product models, top down: a product maps each option
 * group with toProductOption, which maps each choice with toProductOptionValue, while presets map
 * their groups and options inline. Every price passes through PriceUtils.parsePrice.
 */
package api.mapping

import app.graphql.ProductPresetsQuery
import app.graphql.ProductQuery
import app.product.PresetOption
import app.product.PresetOptionGroup
import app.product.Product
import app.product.ProductOption
import app.product.ProductOptionValue
import app.product.ProductPreset
import app.util2.PriceUtils

/** Null option groups and null choices are dropped; a missing price counts as zero. */
fun ProductQuery.Product.toProduct(): Product =
    Product(
        id = id,
        title = title,
        description = description,
        price = PriceUtils.parsePrice(price),
        options = options.orEmpty().mapNotNull { it?.toProductOption() },
        productImageSmall = productImageSmall,
        productCount = productCount,
        nutritionInfoLink = nutritionInfoLink,
    )

/**
 * groupId becomes groupOptionId and groupTitle becomes title; the min and max option counts are
 * copied without checks.
 */
fun ProductQuery.Option.toProductOption(): ProductOption =
    ProductOption(
        id = id,
        price = PriceUtils.parsePrice(price),
        groupOptionId = groupId,
        header = header,
        title = groupTitle,
        minOptions = minOptions,
        maxOptions = maxOptions,
        optionGroupType = optionGroupType,
        values = options.orEmpty().mapNotNull { it?.toProductOptionValue() },
    )

/**
 * A choice's price goes through the same parser as the product's, so both are read alike.
 */
fun ProductQuery.Option1.toProductOptionValue(): ProductOptionValue =
    ProductOptionValue(
        id = id,
        title = title,
        image = image,
        price = PriceUtils.parsePrice(price),
        shortDescription = shortDescription,
        calories = calories,
    )

/**
 * Null groups and null options are dropped, and a missing list yields an empty one.
 */
fun ProductPresetsQuery.Preset.toProductPreset(): ProductPreset =
    ProductPreset(
        title = title,
        image = image,
        optionGroups = optionGroups.orEmpty().mapNotNull { group ->
            group?.let {
                // A missing quantity reads as 0; priority is copied unchanged.
                PresetOptionGroup(
                    id = it.id,
                    options = it.options.orEmpty().mapNotNull { option ->
                        option?.let { o -> PresetOption(productId = o.productId, quantity = o.quantity ?: 0, priority = o.priority) }
                    },
                )
            }
        },
    )
