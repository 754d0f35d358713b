/*
 * Holds the values of one widget item. When it is called with a Composer and change flags, it
 * passes them together with those two arguments to maGareWidgetContent, so the object can stand
 * where a two-argument function is expected.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import androidx.compose.runtime.Composer

class MaGareWidgetLambda(
    val index: Int,
    val title: String,
    val subtitle: String,
    val isDeparture: Boolean,
    val timeText: String,
    val iconRes: Int?,
    val isLive: Boolean,
    val sizeSp: Long,
    val startPadding: Int,
    val endPadding: Int,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int) = maGareWidgetContent(
      index,
      title,
      subtitle,
      isDeparture,
      timeText,
      iconRes,
      isLive,
      sizeSp,
      startPadding,
      endPadding,
      composer,
      changed,
  )
}
