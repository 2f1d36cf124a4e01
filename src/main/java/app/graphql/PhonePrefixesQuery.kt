/*
 * Models the variable-free "PhonePrefixes" GraphQL query, which returns a list of phone prefixes,
 * each with an input mask, a list of validators and an optional country. The query gives the
 * Apollo runtime its text, name and id from the companion. It returns PhonePrefixesAdapter wrapped
 * by obj(), which builds Data from the response. The nested classes follow the selection set and
 * compare and hash by value, and list fields are compared element by element.
 */
package app.graphql

import app.graphql.adapter.PhonePrefixesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

public class PhonePrefixesQuery : Query<PhonePrefixesQuery.Data> {
  public override fun document(): String = DOCUMENT

  public override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = compiledRootField("Query")

  /**
   * Left empty because the query declares no variables, so there is nothing to write.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ): Unit {
  }

  public override fun adapter(): Adapter<Data> = PhonePrefixesAdapter.obj()

  /**
   * The class holds no state, so every instance equals every other. hashCode returns the class's
   * hash, so all instances also hash alike.
   */
  public override fun equals(other: Any?): Boolean = other != null &&
      other::class.java == javaClass

  public override fun hashCode(): Int = javaClass.hashCode()

  public override fun id(): String = OPERATION_ID

  /**
   * The return value of a successful query
   */
  public class Data(
    public val phonePrefixes: List<PhonePrefix?>?,
  ) : Query.Data {
    public override fun toString(): String = "Data(phonePrefixes=$phonePrefixes)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return phonePrefixes == (other as Data).phonePrefixes
    }

    public override fun hashCode(): Int = phonePrefixes?.hashCode() ?: 0
  }

  public class Country(
    public val short_name: String,
    public val flag: String?,
  ) {
    public override fun toString(): String = "Country(short_name=$short_name, flag=$flag)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return short_name == (other as Country).short_name && flag == other.flag
    }

    public override fun hashCode(): Int {
      var result = short_name.hashCode()
      result = 31 * result + (flag?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * validators itself is never null, but single entries in it may be. An empty list compares equal
   * only to another empty list.
   */
  public class PhonePrefix(
    public val id: String,
    public val code: String?,
    public val mask: String?,
    public val validators: List<Validator?>,
    public val country: Country?,
  ) {
    public override fun toString(): String =
        "PhonePrefix(id=$id, code=$code, mask=$mask, validators=$validators, country=$country)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return id == (other as PhonePrefix).id &&
          code == other.code &&
          mask == other.mask &&
          validators == other.validators &&
          country == other.country
    }

    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (code?.hashCode() ?: 0)
      result = 31 * result + (mask?.hashCode() ?: 0)
      // A list hash combines its element hashes in order. The same validators in a different order
      // therefore give a different hash, and the two prefixes are not equal.
      result = 31 * result + validators.hashCode()
      result = 31 * result + (country?.hashCode() ?: 0)
      return result
    }
  }

  public class Validator(
    public val type: String?,
    public val rule: String?,
    public val error: String?,
  ) {
    public override fun toString(): String = "Validator(type=$type, rule=$rule, error=$error)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return type == (other as Validator).type && rule == other.rule && error == other.error
    }

    public override fun hashCode(): Int {
      var result = type?.hashCode() ?: 0
      result = 31 * result + (rule?.hashCode() ?: 0)
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }
  }

  public companion object {
    /**
     * Returned by id(); it is fixed because the query has no variables.
     */
    public val OPERATION_ID: String =
        "1e466ac2eed1868c703cc1a7c0f6fda82d6147cdf6a17b8fd7855008fb699cc7"

    public const val OPERATION_NAME: String = "PhonePrefixes"

    /**
     * Requests exactly the fields that the nested classes hold, nested in the same way.
     */
    public val DOCUMENT: String =
        "query PhonePrefixes { phonePrefixes { id code mask validators { type rule error } country { short_name flag } } }"
  }
}
