/*
 * Maps each model with the EventMapper, then serializes the result; a null mapping returns null
 * without serializing.
 */
package app.serialization

import serializer.Serializer

class MappingSerializer(
    private val eventMapper: EventMapper,
    private val serializer: Serializer
) : Serializer {

    override fun serialize(model: Any): String? {
        return eventMapper.map(model)?.let(serializer::serialize)
    }
}
