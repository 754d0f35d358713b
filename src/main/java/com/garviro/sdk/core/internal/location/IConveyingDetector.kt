/*
 * Exposes a stream of ConveyingBuffer lists for subscribers to observe.
 */
package com.garviro.sdk.core.internal.location

import com.garviro.sdk.core.internal.model.entities.ConveyingBuffer
import io.reactivex.rxjava3.core.Observable

internal interface IConveyingDetector {
    val buffers: Observable<List<ConveyingBuffer>>
}
