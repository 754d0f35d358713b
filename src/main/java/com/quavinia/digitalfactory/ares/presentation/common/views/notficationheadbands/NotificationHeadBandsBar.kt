package com.quavinia.digitalfactory.ares.presentation.common.views.notficationheadbands

import android.animation.AnimatorSet
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.HeadBandsBarDismissListener
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.OnActionClickListener
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi

import kotlin.LazyThreadSafetyMode

/**
 * Builds a head band for one activity window; the lazily created view is only attached to the
 * window by show().
 */
class NotificationHeadBandsBar private constructor(private val context: Activity, params: Params?) {

    /**
     * Get the headBands
     */
    private val headBandsView: NotificationHeadBands by lazy(LazyThreadSafetyMode.NONE) { NotificationHeadBands(context) }

    /**
     * The private constructor
     *
     * @param context the context
     * @param params  the params
     */
    init {
        // A null Params only removes any head band already shown, which is how the companion
        // dismiss() works.
        if (params == null) {
            dismiss()
        } else {
            headBandsView.setParams(params)
        }
    }

    /**
     * Get the view of the head bands
     *
     * @return the view
     */
    fun getView(): View {
        return headBandsView
    }

    /**
     * Show the headBands
     */
    private fun show() {
        //The root view of the Activity
        var parent = context.window.decorView as ViewGroup
        //Find the content view
        val content = parent.findViewById<ViewGroup>(android.R.id.content)
        //headBands must not have parent
        if (headBandsView.parent == null) {
            // A BOTTOM head band goes into the content view. Any other gravity, TOP by default,
            // goes into the decor view.
            if (headBandsView.layoutGravity == Gravity.BOTTOM) {
                //if set the position to bottom,
                //headBands will be added to the content view of the context.
                parent = content
            }
            // The parent check is repeated inside addCookie, so it also holds when addCookie is
            // reached another way.
            addCookie(parent, headBandsView)
        }
    }

    /**
     * Dismiss the headBands
     */
    private fun dismiss() {
        // show() can put the head band in either the decor view or the content view, so both are
        // searched.
        val decorView = context.window.decorView as ViewGroup
        val decorContent = decorView.findViewById<ViewGroup>(android.R.id.content)
        //find and remove headBands
        removeFromParent(decorView)
        removeFromParent(decorContent)
    }


    /**
     * Remove the headBands from the given parent
     *
     * @param parent the parent to find headBands
     */
    private fun removeFromParent(parent: ViewGroup) {
        // Only the first NotificationHeadBands child of this parent is dismissed. The loop returns
        // right after the dismiss call and does not keep indexing the children.
        for (i in 0 until parent.childCount) {
            //find headBands
            if (parent.getChildAt(i) is NotificationHeadBands) {
                //dismiss it
                (parent.getChildAt(i) as NotificationHeadBands).dismiss()
                //must return here
                return
            }
        }
    }

    /**
     * Add headBands to the given parent
     * This might has A headBands that has dismiss animation.
     * if exist, we need to wait for it's animation,
     * or will just end immediately.
     *
     * @param parent      the parent view
     * @param headBands the headBands view
     */
    private fun addCookie(parent: ViewGroup, headBands: NotificationHeadBands) {
        // addView rejects a view that already has a parent, so an attached head band is left as it
        // is.
        if (headBands.parent != null) return
        for (i in 0 until parent.childCount) {
            //find the exist headBands.
            if (parent.getChildAt(i) is NotificationHeadBands) {
                //to add the new headBands
                //after the dismiss animation end.
                (parent.getChildAt(i) as NotificationHeadBands).dismiss(object : HeadBandsBarDismissListener {
                    // The new head band is only added when the old one reports its dismissal. If
                    // onDismiss never runs, the new one is never shown.
                    override fun onDismiss() {
                        //show the new headBands
                        parent.addView(headBands)
                    }
                })
                // Only the first head band found is waited for.
                return
            }
        }
        //no duplicate one, add directly.
        parent.addView(headBands)
    }

    /**
     * Params handler
     */
    class Params {
        var data: PivNotificationUi? = null
        var iconResId: Int = 0
        var message: String? = null
        var customView: Int = 0
        var iconAnimator: AnimatorSet? = null

        /**
         * The shown code only stores this value; setDuration replaces it as given.
         */
        var duration = 2000L
        var animationDuration = 300L
        var onActionClickListener: OnActionClickListener? = null
        var isCancelable = false
        var layoutGravity = Gravity.TOP

        /**
         * Index 0 is the bottom animation and index 1 the top one; setAnimationIn should keep that
         * order.
         */
        @AnimRes
        var animationIn: IntArray = intArrayOf(R.anim.slide_in_from_bottom, R.anim.slide_in_from_top)

        @AnimRes
        var animationOut: IntArray =
            intArrayOf(R.anim.slide_out_to_bottom, R.anim.slide_out_to_top)

        /**
         * The default is used as stored, but setMarginTop stores pixels converted from dp. For
         * example, 10 dp at density 2.75 gives round(27.5) = 28.
         */
        var marginTop = 80
    }


    /**
     * Builder of the head bands bar
     */
    class Builder(val context: Activity) {

        private val params: Params = Params()
        /**
         * Set the notification data
         *
         * @param pivNotificationUi
         * @return
         */
        fun setData(pivNotificationUi: PivNotificationUi): Builder {
            params.data = pivNotificationUi
            return this
        }

        /**
         * Set the icon
         *
         * @param iconResId
         * @return
         */
        fun setIcon(@DrawableRes iconResId: Int): Builder {
            params.iconResId = iconResId
            return this
        }

        /**
         * Set message
         *
         * @param message
         * @return
         */
        fun setMessage(message: String): Builder {
            params.message = message
            return this
        }

        /**
         * Set message
         *
         * @param resId
         * @return
         */
        fun setMessage(@StringRes resId: Int): Builder {
            // The string is resolved once, when this is called, from the builder's activity.
            params.message = context.getString(resId)
            return this
        }

        /**
         * Cancelable
         *
         * @param isCancelable
         * @return
         */
        fun setCancelable(isCancelable: Boolean?): Builder {
            // A null argument throws NullPointerException here.
            params.isCancelable = isCancelable!!
            return this
        }

        /**
         * Duration
         *
         * @param duration
         * @return
         */
        fun setDuration(duration: Long): Builder {
            params.duration = duration
            return this
        }

        /**
         * Margin top
         *
         * @param marginTop margin in dp
         * @return
         */
        fun setMarginTop(marginTop: Int): Builder {
            val scale = context.resources.displayMetrics.density
            params.marginTop = Math.round(marginTop * scale)
            return this
        }

        /**
         * Animations IN
         *
         * @param animationIn
         * @return
         */
        fun setAnimationIn(@AnimRes animationIn: IntArray): Builder {
            params.animationIn = animationIn
            return this
        }

        fun setAction(onActionClickListener: OnActionClickListener): Builder {
            params.onActionClickListener = onActionClickListener
            return this
        }

        /**
         * Build a headBands
         *
         * @return the created headBands
         */
        fun create(): NotificationHeadBandsBar {
            // Each call creates a new bar, but all bars from this builder share the same Params
            // instance.
            return NotificationHeadBandsBar(context, params)
        }

        /**
         * Build and show the headBands
         *
         * @return the created headBands
         */
        fun show(): NotificationHeadBandsBar {
            // create() alone does not attach the view; this also adds it to the window.
            val headBands = create()
            headBands.show()
            return headBands
        }
    }

    companion object {

        /**
         * Build the HeadBands builder
         *
         * @param activity
         * @return
         */
        fun build(activity: Activity): Builder {
            return Builder(activity)
        }

        /**
         * Dismiss the headBands
         *
         * @param activity the activity
         */
        fun dismiss(activity: Activity) {
            //dismiss the headBands
            NotificationHeadBandsBar(activity, null)
        }

    }
}
