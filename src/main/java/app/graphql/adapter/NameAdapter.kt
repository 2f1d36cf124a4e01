package app.graphql.adapter

import app.graphql.CardsQuery

/**
 * The name field is required and non-null. A missing key is reported through the missing-field
 * error.
 */
object NameAdapter : M2.a_2<CardsQuery.CardsStore> {
    private val RESPONSE_NAMES = listOf("name")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): CardsQuery.CardsStore {
        var name: String? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Non-null string adapter, so it holds a value whenever the key is present.
                0 -> name = M2.b_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return CardsQuery.CardsStore(
            // fails with a missing-field error when absent
            name = name ?: M2.f_2.a(reader, "name")
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: CardsQuery.CardsStore) {
        writer.t1("name")
        M2.b_2.a.b(writer, customScalarAdapters, value.name)
    }
}
