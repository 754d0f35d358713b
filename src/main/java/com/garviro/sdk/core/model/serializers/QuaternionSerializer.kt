/*
 * Converts a Quaternion to and from a list of Doubles. Both directions share one list serializer,
 * so the encoded shape matches the decoded shape.
 */
package com.garviro.sdk.core.model.serializers

import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.model.serializers.BaseSerializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Quaternions are encoded as a list of four numbers in [w, x, y, z] order.
internal object QuaternionSerializer : BaseSerializer(), KSerializer<Quaternion> {

  private val serializer = ListSerializer(Double.serializer())
  /**
   * Formats see this type as a plain list of doubles.
   */
  override val descriptor = serializer.descriptor

  override fun deserialize(decoder: Decoder): Quaternion {
    // Destructuring reads only the first four elements. A shorter list throws
    // IndexOutOfBoundsException, and any extra elements are ignored.
    val (w, x, y, z) = decoder.decodeSerializableValue(serializer)
    // Named arguments move the leading w into its parameter whatever the constructor order.
    return Quaternion(
      x = x,
      y = y,
      z = z,
      w = w
    )
  }

  override fun serialize(encoder: Encoder, value: Quaternion) {
    // w is written first so that deserialize reads it back into the same position.
    encoder.encodeSerializableValue(
      serializer = serializer,
      value = listOf(value.w, value.x, value.y, value.z)
    )
  }
}
