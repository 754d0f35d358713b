/*
 * Shows one image attachment inside a rounded, bordered frame and loads it with Glide. The
 * constructor inflates the layout into this view. bindMessage or bindAttachment then picks a
 * thumbnail or full URL and starts a drawable or bitmap load into a target that receives this
 * layout, the attachment and its position. dispatchAttachmentClick forwards taps to the registered
 * AttachmentImageListener together with the message stored by bindMessage. On API 21 and later the
 * corners are clipped through an outline; on older versions the border drawable is made square
 * instead.
 */
package com.quavitro.conversation.sdk.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavitro.conversation.sdk.R
import com.quavitro.conversation.sdk.model.AttachmentImage
import com.quavitro.conversation.sdk.model.Message2
import com.quavitro.conversation.sdk.presentation.util.ContentTypeUtils

internal class AttachmentImageLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    interface AttachmentImageListener {
        /**
         * message can be null when the layout was bound through bindAttachment alone. index is the
         * position passed at bind time, and sharedView is the view given to
         * dispatchAttachmentClick.
         */
        fun onAttachmentClick(message: Message2?, index: Int, sharedView: View)
    }

    private lateinit var container: RelativeLayout

    private lateinit var attachmentImage: ImageView
    private lateinit var border: ImageView

    /**
     * Set only by bindMessage. A layout bound through bindAttachment alone keeps null or the
     * message from an earlier bindMessage.
     */
    private var message: Message2? = null

    private var listener: AttachmentImageListener? = null

    init {
        initViews(context)
    }

    fun setAttachmentImageListener(listener: AttachmentImageListener?) {
        this.listener = listener
    }

    /**
     * Runs from init, so the lateinit views exist before any bind or click call.
     */
    private fun initViews(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.quavitro_attachment_layout, this, true)

        container = findViewById(R.id.quavitro_attachment_item_container)

        attachmentImage = findViewById(R.id.quavitro_attachment_item_image)
        border = findViewById(R.id.quavitro_attachment_item_border)

        // On API 21 and later, the rounded outline provider is set on this layout and copied to
        // the container at bind time. Older versions have no outlines, so the border's background
        // gets a zero corner radius instead. That requires the background to be a
        // GradientDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            outlineProvider = RoundRectOutlineProvider()
        } else {
            (border.background as GradientDrawable).cornerRadius = 0f
        }
    }

    fun bindMessage(message: Message2, position: Int) {
        this.message = message
        // Requires at least one attachment, and the first must be an AttachmentImage; otherwise
        // first() or the cast throws.
        bindAttachment(message.attachments.first() as AttachmentImage, position)
    }

    fun bindAttachment(attachment: AttachmentImage, position: Int) {
        if (Build.VERSION.SDK_INT >= 21) {
            // clipToOutline makes the container's children, the image included, follow the rounded
            // outline.
            container.outlineProvider = outlineProvider
            container.clipToOutline = true
        }

        // Load thumbnail or full size.
        val url = when {
            // thumbnailUrl is used when non-empty, otherwise url. When neither is set, url is
            // cleared on the attachment and no request starts.
            !attachment.thumbnailUrl.isNullOrEmpty() -> attachment.thumbnailUrl?.let { it }
            !attachment.url.isNullOrEmpty() && attachment.thumbnailUrl.isNullOrEmpty() -> attachment.url?.let { it }
            else -> {
                // This changes the attachment object passed in, so its url stays null for later
                // binds of the same object.
                attachment.url = null
                null
            }
        }

        url?.let {
            // Types accepted by ContentTypeUtils.isDrawableType load as a Drawable with a
            // cross-fade; all other types load as a Bitmap without a transition. Both show the
            // placeholder while loading and on error.
            if (ContentTypeUtils.isDrawableType(attachment.contentType)) {
                Glide.with(context)
                        .load(it)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.quavitro_attachment_placeholder)
                                .error(R.drawable.quavitro_attachment_placeholder))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(DrawableTarget(attachmentImage, this, attachment, position))
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(it)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.quavitro_attachment_placeholder)
                                .error(R.drawable.quavitro_attachment_placeholder))
                        .into(BitmapTarget(attachmentImage, this, attachment, position))
            }
        }
    }

    fun dispatchAttachmentClick(position: Int, itemView: View, imageView: ImageView) {
        // Clicks are ignored while the image view has no drawable.
        if (imageView.drawable != null) listener?.onAttachmentClick(message, position, itemView)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private inner class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val radius = context.resources.getDimensionPixelSize(R.dimen.quavitro_conversation_message_max_radius)
            val line = context.resources.getDimensionPixelSize(R.dimen.quavitro_conversation_attachment_line)

            // Insets the rounded rectangle by the border line width on every side. For a 200 by
            // 100 view and a 2 px line, the rectangle is (2, 2, 198, 98), with the maximum message
            // radius as its corner radius.
            outline.setRoundRect(line, line, view.width - line, view.height - line, radius.toFloat())
        }
    }
}
