/*
 * Defines a GraphQL login query that sends one CustomerLoginInput object and receives a token.
 * OrderInputWriter5 writes the variables, and LoginDataAdapter parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.LoginDataAdapter
import app.graphql.adapter.OrderInputWriter5
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.input.CustomerLoginInput
import com.apollographql.apollo.api.CompiledField

data class LoginQuery(
  public val input: CustomerLoginInput,
) : Query<LoginQuery.Data> {
  public override fun document(): String = document

  public override fun name(): String = "Login"
  override fun rootField(): CompiledField = compiledRootField("Query")

  public override fun id(): String =
    "679f1c29523257c5210b884f2bedaf123154e012ab83bf36e0d5770c0bdf6d36"

  public override fun adapter(): Adapter<Data> = LoginDataAdapter.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    OrderInputWriter5.write(writer, this, customScalarAdapters, withDefaults)
  }

  /**
   * Both login and its token are non-null, so a parsed Data value always carries a token string.
   */
  public data class Data(
    public val login: Login,
  ) : Query.Data

  public data class Login(
    public val token: String,
  )

  public companion object {
    public val document: String
      get() = "query Login(\$input: customerLoginInput!) { login(data: \$input) { token } }"
  }
}
