package app.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The root field that Apollo's Executable asks of every operation; the app uses no normalized
 * cache, so it carries only the root type's name.
 */
internal fun compiledRootField(rootType: String): CompiledField =
  CompiledField.Builder("data", ObjectType.Builder(rootType).build()).build()
