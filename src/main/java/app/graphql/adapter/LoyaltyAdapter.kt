/*
 * Converts the loyalty block of a LoyaltyQuery response between JSON and LoyaltyQuery.Loyalty.
 * fromJson gathers six fields into nullable locals while it iterates the keys. Before building the
 * object, it throws through missingField for any of the five required fields that is still unset.
 * toJson writes all six fields in key order, and only referralCode may be null.
 */
package app.graphql.adapter

import app.graphql.LoyaltyQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * @see LoyaltyQuery.Loyalty
 */
object LoyaltyAdapter : Adapter<LoyaltyQuery.Loyalty> {
  /**
   * Each key's position is the branch number in fromJson's when, so reordering this list without
   * the branches would store values in the wrong fields.
   */
  private val RESPONSE_KEYS = listOf("id", "points", "rewards", "pointsUntilNextReward", "nextReward", "referralCode")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): LoyaltyQuery.Loyalty {
    // The locals start as null so that the checks after the loop can tell a key that never
    // appeared from one that was read.
    var id: Int? = null
    var points: Int? = null
    var rewards: String? = null
    var pointsUntilNextReward: Int? = null
    var nextReward: Int? = null
    var referralCode: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> rewards = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> pointsUntilNextReward = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> nextReward = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> referralCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The checks run in key order and missingField throws, so if both id and points are absent the
    // error names id. referralCode has no check because it is optional.
    if (id == null) {
      missingField(reader, "id")
    }
    if (points == null) {
      missingField(reader, "points")
    }
    if (rewards == null) {
      missingField(reader, "rewards")
    }
    if (pointsUntilNextReward == null) {
      missingField(reader, "pointsUntilNextReward")
    }
    if (nextReward == null) {
      missingField(reader, "nextReward")
    }

    return LoyaltyQuery.Loyalty(
      id = id,
      points = points,
      rewards = rewards,
      pointsUntilNextReward = pointsUntilNextReward,
      nextReward = nextReward,
      referralCode = referralCode,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyQuery.Loyalty
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyQuery.Loyalty
  ) {
    // Writes every key, including referralCode when it is null, so the output always has six
    // fields.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("points")
    IntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("rewards")
    StringAdapter.toJson(writer, customScalarAdapters, value.rewards)
    writer.name("pointsUntilNextReward")
    IntAdapter.toJson(writer, customScalarAdapters, value.pointsUntilNextReward)
    writer.name("nextReward")
    IntAdapter.toJson(writer, customScalarAdapters, value.nextReward)
    writer.name("referralCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.referralCode)
  }
}
