/*
 * The two targets differ only in resource type, Drawable or Bitmap. Each sets the loaded resource
 * on the image view and, only when it is non-null, installs a click listener passing the position,
 * the layout and the view to dispatchAttachmentClick.
 */
package com.quavitro.conversation.sdk.ui.views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.quavitro.conversation.sdk.model.AttachmentImage

/**
 * Glide targets of an AttachmentImageLayout: once the image is in, a tap on it is handed to the
 * layout, which tells its listener.
 */
internal class DrawableTarget(
    private val imageView: ImageView,
    private val layout: AttachmentImageLayout,
    private val attachment: AttachmentImage,
    private val position: Int
) : ImageViewTarget<Drawable>(imageView) {

    override fun setResource(resource: Drawable?) {
        imageView.setImageDrawable(resource)
        // A null resource, as when the load is cleared, leaves any click listener set earlier in
        // place.
        if (resource != null) {
            imageView.setOnClickListener { layout.dispatchAttachmentClick(position, layout, imageView) }
        }
    }
}

internal class BitmapTarget(
    private val imageView: ImageView,
    private val layout: AttachmentImageLayout,
    private val attachment: AttachmentImage,
    private val position: Int
) : ImageViewTarget<Bitmap>(imageView) {

    override fun setResource(resource: Bitmap?) {
        imageView.setImageBitmap(resource)
        if (resource != null) {
            imageView.setOnClickListener { layout.dispatchAttachmentClick(position, layout, imageView) }
        }
    }
}
