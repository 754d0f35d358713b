/*
 * Lets kotlinx.serialization store an AnnotatedString as a plain string primitive. Serializing
 * writes only the text, so spans and styles are dropped. For example, "Paris" with a bold span
 * comes back as an unstyled "Paris".
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.ui.text.AnnotatedString

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AnnotatedStringSerializer : KSerializer<AnnotatedString> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AnnotatedString", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: AnnotatedString) {
        encoder.encodeString(value.text)
    }
    override fun deserialize(decoder: Decoder): AnnotatedString = AnnotatedString(decoder.decodeString())
}
