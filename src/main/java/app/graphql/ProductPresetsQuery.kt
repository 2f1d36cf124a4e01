/*
 * Models the "ProductPresets" GraphQL query, which takes a required product ID and an optional
 * store ID and returns a list of presets. The query gives the Apollo runtime its text, name and id
 * from the companion and writes its variables through ProductInputAdapter. It returns
 * PresetsDataAdapter wrapped by obj(), which builds Data from the response. The result classes
 * nest as Preset, then OptionGroup, then Option, following the selection set. Each level compares
 * and hashes by value and allows nulls.
 */
package app.graphql

import app.graphql.adapter.PresetsDataAdapter
import app.graphql.adapter.ProductInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * storeId is an Apollo Optional, so leaving the variable out can be told apart from sending it as
 * null. The document declares it as a nullable Int, while productId is a required Int.
 */
public class ProductPresetsQuery(
  public val productId: Int,
  public val storeId: Optional<Int?>,
) : Query<ProductPresetsQuery.Data> {
  public override fun document(): String = DOCUMENT

  public override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = compiledRootField("Query")

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ): Unit {
    // Passes the whole query, which carries both variables, together with the adapters and the
    // defaults flag unchanged.
    ProductInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  public override fun adapter(): Adapter<Data> = PresetsDataAdapter.obj()

  /**
   * Two queries are equal only when both variables match. storeId is compared through Optional's
   * own equality, so an absent store ID and one present as null count as different queries.
   */
  public override fun equals(other: Any?): Boolean = other != null && other is ProductPresetsQuery
      && this.productId == other.productId && this.storeId == other.storeId

  /**
   * Combines the two fields with the 31 multiplier: productId 5 with a storeId hash of h gives 155
   * + h, which wraps on Int overflow.
   */
  public override fun hashCode(): Int {
    var __result = productId.hashCode()
    __result = 31 * __result + storeId.hashCode()
    return __result
  }

  public override fun toString(): String =
      "ProductPresetsQuery(productId=$productId, storeId=$storeId)"

  public override fun id(): String = OPERATION_ID

  /**
   * The return value of a successful query
   */
  public class Data(
    public val presets: List<Preset?>?,
  ) : Query.Data {
    public override fun toString(): String = "Data(presets=$presets)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return presets == (other as Data).presets
    }

    public override fun hashCode(): Int = presets?.hashCode() ?: 0
  }

  public class Option(
    public val productId: Int?,
    public val quantity: Int?,
    public val priority: Int?,
  ) {
    public override fun toString(): String =
        "Option(productId=$productId, quantity=$quantity, priority=$priority)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return productId == (other as Option).productId &&
          quantity == other.quantity &&
          priority == other.priority
    }

    public override fun hashCode(): Int {
      var result = productId?.hashCode() ?: 0
      result = 31 * result + (quantity?.hashCode() ?: 0)
      result = 31 * result + (priority?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * options may be null as a whole or may hold null entries, so both need checking before an
   * Option is read.
   */
  public class OptionGroup(
    public val id: Int?,
    public val options: List<Option?>?,
  ) {
    public override fun toString(): String = "OptionGroup(id=$id, options=$options)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return id == (other as OptionGroup).id && options == other.options
    }

    public override fun hashCode(): Int {
      var result = id?.hashCode() ?: 0
      result = 31 * result + (options?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * optionGroups is compared as a list, so the same groups in a different order make two presets
   * unequal.
   */
  public class Preset(
    public val title: String?,
    public val image: String?,
    public val optionGroups: List<OptionGroup?>?,
  ) {
    public override fun toString(): String =
        "Preset(title=$title, image=$image, optionGroups=$optionGroups)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return title == (other as Preset).title &&
          image == other.image &&
          optionGroups == other.optionGroups
    }

    public override fun hashCode(): Int {
      var result = title?.hashCode() ?: 0
      result = 31 * result + (image?.hashCode() ?: 0)
      result = 31 * result + (optionGroups?.hashCode() ?: 0)
      return result
    }
  }

  public companion object {
    /**
     * Returned by id(); it does not change with productId or storeId.
     */
    public val OPERATION_ID: String =
        "2b9649e975c91c6fee5336707d536cbb9bf4667687983c62276dcffbbb622009"

    public const val OPERATION_NAME: String = "ProductPresets"

    /**
     * ${'$'} puts literal dollar signs into the text, so $productId and $storeId stay GraphQL
     * variables instead of being read as Kotlin interpolation.
     */
    public val DOCUMENT: String =
        "query ProductPresets(${'$'}productId: Int!, ${'$'}storeId: Int) { presets(productId: ${'$'}productId, storeId: ${'$'}storeId) { title image optionGroups { id options { productId quantity priority } } } }"
  }
}
