package app.graphql.adapter

import app.graphql.ProductPresetsQuery

/**
 * Reads and writes a preset as three fields. Each field may be null, and a missing key leaves its
 * field null rather than raising an error.
 */
object ProductOptionsAdapter2 : M2.a_2<ProductPresetsQuery.Preset> {
    private val RESPONSE_NAMES = listOf("title", "image", "optionGroups")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): ProductPresetsQuery.Preset {
        var title: String? = null
        var image: String? = null
        var optionGroups: List<ProductPresetsQuery.OptionGroup?>? = null
        loop@ while (true) {
            // The returned index is the key's position in RESPONSE_NAMES, so reordering that list
            // changes which branch each key takes. Any other result ends the loop.
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> title = M2.b_2.i.a(reader, customScalarAdapters)
                1 -> image = M2.b_2.i.a(reader, customScalarAdapters)
                // The nesting allows a null list and null entries, each entry being read by
                // ProductOptionsAdapter. The write side must use the same nesting to produce the
                // same shape.
                2 -> optionGroups = M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(ProductOptionsAdapter)))).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ProductPresetsQuery.Preset(
            title = title,
            image = image,
            optionGroups = optionGroups
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: ProductPresetsQuery.Preset) {
        writer.t1("title")
        M2.b_2.i.b(writer, customScalarAdapters, value.title)
        writer.t1("image")
        M2.b_2.i.b(writer, customScalarAdapters, value.image)
        writer.t1("optionGroups")
        M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(ProductOptionsAdapter)))).b(writer, customScalarAdapters, value.optionGroups)
    }
}
