package app.graphql

import M2.E_2
import M2.b_2
import M2.k_2
import M2.z_2
import Q2.g_2
import app.graphql.adapter.MeAdapter2

/**
 * Has no fields, so all instances are interchangeable; equals and hashCode compare by class alone
 * so two instances count as the same operation.
 */
class OrderAgainProductsQuery : E_2 {
    // response adapter
    override fun a() = b_2.d(MeAdapter2, false)
    // operation id
    override fun b() = "a694cbda8c23c89f04e7f01dd6e140939be383b3f862f116476f8a0241ca74a1"
    // query document
    override fun c() = Document.query()
    // this query has no variables to write
    override fun d(
        writer: g_2,
        customScalarAdapters: k_2,
        includeNulls: Boolean
    ) {
    }

    override fun equals(other: Any?) = other != null && other::class.java == this::class.java

    override fun hashCode() = this::class.hashCode()

    override fun name() = "OrderAgainProducts"

    companion object Document {
        fun query() =
            "query OrderAgainProducts { me { orderAgainPromoProducts { id title price productImageSmall hasAssortments options { id } } } }"
    }

    /**
     * Nullable me means a response without a user still parses, leaving the promo list unread.
     */
    data class Data(
        val me: Me?
    ) : z_2.a_2

    data class Me(
        val orderAgainPromoProducts: List<OrderAgainPromoProduct>
    )

    /**
     * Price and options may be absent; hasAssortments and id are always present, matching the
     * non-null fields.
     */
    data class OrderAgainPromoProduct(
        val id: String,
        val title: String,
        val price: Double?,
        val productImageSmall: String?,
        val hasAssortments: Boolean,
        val options: List<Option>?
    )

    data class Option(
        val id: String
    )
}
