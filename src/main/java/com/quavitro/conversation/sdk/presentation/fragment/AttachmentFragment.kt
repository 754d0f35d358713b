/*
 * Builds its view in code: a full-screen ImageView that Glide fills from the AttachmentImage put
 * in the fragment's arguments under ATTACHMENT_EXTRA. Without that argument, or with no usable
 * URL, the view is returned empty.
 */
package com.quavitro.conversation.sdk.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.quavitro.conversation.sdk.model.AttachmentImage

/**
 * Shows one image attachment full screen: the full-size URL, or the thumbnail when that is all
 * there is.
 */
internal class AttachmentFragment : Fragment() {

    companion object {
        const val ATTACHMENT_EXTRA = "AttachmentFragment.ATTACHMENT_EXTRA"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        @Suppress("DEPRECATION")
        val attachment = arguments?.getParcelable<AttachmentImage>(ATTACHMENT_EXTRA)
        // An empty full-size URL falls back to the thumbnail, for example url "" and thumbnailUrl
        // "t.jpg" loads t.jpg.
        val url = attachment?.url?.takeIf { it.isNotEmpty() } ?: attachment?.thumbnailUrl
        if (!url.isNullOrEmpty()) {
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(url).into(imageView)
        }
        return imageView
    }
}
