/*
 * Decodes an already parsed JSON tree into a value by choosing a tree decoder that matches the
 * element's shape. The polymorphic variant always decodes an object, and it passes the
 * discriminator key and the target descriptor to the tree decoder.
 */
package kotlinx.serialization.json.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun <T> decodeFromJsonElement(
    json: Json,
    element: JsonElement,
    deserializer: DeserializationStrategy<T>
): T {
    // The when covers every JsonElement kind. JsonLiteral and JsonNull are both JsonPrimitive, so
    // the cast holds on that branch.
    val decoder = when (element) {
        is JsonObject -> JsonTreeDecoder(json, element)
        is JsonArray -> JsonTreeListDecoder(json, element)
        is JsonLiteral, JsonNull -> JsonPrimitiveDecoder(json, element as JsonPrimitive)
    }
    return decoder.decodeSerializableValue(deserializer)
}

internal fun <T> Json.decodePolymorphic(
    discriminator: String,
    element: JsonObject,
    deserializer: DeserializationStrategy<T>
): T {
    return JsonTreeDecoder(
        this,
        element,
        discriminator,
        deserializer.descriptor
    ).decodeSerializableValue(deserializer)
}
