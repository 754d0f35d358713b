/*
 * Shows a notification band with a station name, train type and number, traffic status, and
 * optional track and hall sections, all filled from a params object. setParams must run before
 * anything else: it inflates and binds the views, copies the timing and gravity settings, fills
 * the texts, applies the margins and builds both animations. When the band is not cancelable, the
 * end of the slide-in animation schedules dismiss after the configured duration. Dismissing plays
 * the slide-out animation and then removes the band from its parent 200 ms later; a swipe skips
 * the animation. Touches on the band go to a GestureFilter, which calls back onSwipe and
 * onSingleTapUp.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views.notficationheadbands;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavinia.digitalfactory.ares.presentation.R;
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.GestureFilter;
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.HeadBandsBarDismissListener;
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.OnActionClickListener;

final class NotificationHeadBands extends LinearLayout implements View.OnTouchListener, GestureFilter.GestureListener {

    public OnActionClickListener onActionClickListener;
    private TextView stationName;
    private TextView typeTrainPiv;
    private TextView numTrainPiv;
    private TextView trafficStatusText;
    private LinearLayout trackContent;
    private TextView trackNumber;
    private LinearLayout hallContent;
    private TextView hallTitle;
    private TextView hallNumber;
    /**
     * Two animation resource ids: index 0 is used for bottom gravity and index 1 for any other
     * gravity, so the array needs at least two entries.
     */
    private int[] animationIn;
    private int[] animationOut;
    public boolean isCancelable;
    /**
     * Set only by a swipe; it makes dismiss skip the slide-out animation.
     */
    private boolean swipedOut;
    private Animation slideOutAnimation;
    /**
     * Base length of the slide-out animation, replaced in createOutAnim; dismiss halves a copy of
     * it, never the field itself.
     */
    private long slideOutAnimationDuration = 300;
    /**
     * Milliseconds the band stays on screen after sliding in when it is not cancelable.
     */
    private long duration = 2000;
    private long animationDuration = 300;
    private int layoutGravity = Gravity.BOTTOM;
    private Activity context;
    /**
     * Root of the band inside the inflated layout; it receives the touch listener and the margins.
     */
    private ViewGroup layoutCookie;
    private GestureFilter gestureFilter;


    /**
     * An Activity is required because it is kept and handed to the GestureFilter.
     */
    public NotificationHeadBands(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public NotificationHeadBands(Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationHeadBands(Activity context) {
        this(context, null);
    }

    public int getLayoutGravity() {
        return layoutGravity;
    }

    private void initViews(int customViewId) {
        // A custom view id of 0 selects the default notification layout; any other id is inflated
        // in its place.
        if (customViewId != 0) {
            inflate(getContext(), customViewId, this);
        } else {
            inflate(getContext(), R.layout.notification_layout, this);
        }
        layoutCookie = findViewById(R.id.notificationHeadBand);
        stationName = findViewById(R.id.stationPivText);
        typeTrainPiv = findViewById(R.id.typeTrainPiv);
        numTrainPiv = findViewById(R.id.numTrainPiv);
        trafficStatusText = findViewById(R.id.trafficStatusText);
        trackContent = findViewById(R.id.contentTrack);
        trackNumber = findViewById(R.id.trackNumber);
        hallContent = findViewById(R.id.contentHall);
        hallTitle = findViewById(R.id.hallTitle);
        hallNumber = findViewById(R.id.hallNumber);

        validateLayoutIntegrity();
        layoutCookie.setOnTouchListener(this);
        gestureFilter = new GestureFilter(context, this);

    }

    private void validateLayoutIntegrity() {
        // Only these two views are checked, so a custom layout without them fails here at once
        // rather than later.
        if (layoutCookie == null
                || stationName == null) {
            throw new RuntimeException("Your custom cookie view is missing one of the default required views");
        }
    }

    public void setParams(final NotificationHeadBandsBar.Params params) {

        initViews(params.getCustomView());

        isCancelable = params.isCancelable();
        duration = params.getDuration();
        layoutGravity = params.getLayoutGravity();
        animationDuration = params.getAnimationDuration();
        animationIn = params.getAnimationIn();
        animationOut = params.getAnimationOut();
        int margin_top = params.getMarginTop();
        onActionClickListener = params.getOnActionClickListener();

        // With no data, only the margins and animations are applied, and the track and hall
        // sections keep the visibility the layout gives them.
        if (params.getData() != null) {
            stationName.setText(params.getData().getStationName());
            typeTrainPiv.setText(params.getData().getTrainType());
            numTrainPiv.setText(params.getData().getTrainNumber());
            trafficStatusText.setText(params.getData().getTrafficStatus());

            // The track section is shown only when there is a track number and the track is
            // active; a number with the track inactive stays hidden.
            if (!params.getData().getTrainTrackNumber().isEmpty() && params.getData().isTrackActive()) {
                trackNumber.setText(params.getData().getTrainTrackNumber());
                trackContent.setVisibility(VISIBLE);
            }

            if (!params.getData().getTrainHallNumber().isEmpty()) {

                hallTitle.setText(params.getData().getTrainHallTitle());
                hallNumber.setText(params.getData().getTrainHallNumber());
                hallContent.setBackgroundResource(params.getData().getTrainHallDrawable());
                // The hall text color is a color resource id that is resolved through the context,
                // and the same color is used for the title and the number.
                hallTitle.setTextColor(ContextCompat.getColor(getContext(), params.getData().getTrainHallTextColor()));
                hallNumber.setTextColor(ContextCompat.getColor(getContext(), params.getData().getTrainHallTextColor()));
                hallContent.setVisibility(VISIBLE);
            }
        }

        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.headbands_margin);

        // The cast requires the band root's layout params to support margins; the sides use the
        // shared dimension, the top comes from params and the bottom is 0.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutCookie.getLayoutParams();
        margin.setMargins(padding, margin_top, padding, 0);

        layoutCookie.requestLayout();

        createInAnim();
        createOutAnim();
    }


    /*
     * With top gravity, the view is laid out from the top over the cookie's measured height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutGravity == Gravity.TOP) {
            super.onLayout(changed, l, 0, r, layoutCookie.getMeasuredHeight());
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }


    private void createInAnim() {
        // Bottom gravity picks animationIn[0]; every other gravity, including TOP, picks
        // animationIn[1].
        Animation anim = AnimationUtils.loadAnimation(getContext(), layoutGravity == Gravity.BOTTOM ? animationIn[0] : animationIn[1]);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Auto-dismiss is scheduled only for non-cancelable bands; for example, with a
                // duration of 2000 the band starts leaving 2 s after the slide-in ends.
                if (!isCancelable) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NotificationHeadBands.this.dismiss();
                        }
                    }, duration);
                }
            }
        });

        anim.setDuration(animationDuration);
        // The animation is attached rather than started, so it plays when the band is first drawn
        // after being added to a parent.
        setAnimation(anim);
    }


    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params do not support margins are left unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    private void createOutAnim() {
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), layoutGravity == Gravity.BOTTOM ? animationOut[0] : animationOut[1]);
        slideOutAnimation.setDuration(animationDuration);
        // The configured duration is stored so that each dismiss can derive its own duration from
        // the same base.
        slideOutAnimationDuration = slideOutAnimation.getDuration();

        // This empty listener is replaced each time dismiss runs.
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    public void dismiss() {
        dismiss(null);
    }


    public void dismiss(final HeadBandsBarDismissListener listener) {

        // After a swipe the band is removed without the slide-out animation, and no dismiss
        // listener is notified on this path.
        if (swipedOut) {
            removeFromParent();
        } else {
            // The listener is set again on every call, so the most recent dismiss decides which
            // callback runs when the animation ends.
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    // The band is hidden at once because the actual removal happens 200 ms later.
                    setVisibility(View.GONE);
                    removeFromParent();
                }
            });
            long duration = slideOutAnimationDuration;
            if (listener != null) {
                // With a listener, the slide-out runs twice as fast: a base of 300 ms gives 150
                // ms.
                duration = duration / 2;
            }
            slideOutAnimation.setDuration(duration);
            startAnimation(slideOutAnimation);
        }
    }

    private void removeFromParent() {
        // Detach from the parent after a short delay.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                // The parent check makes a second scheduled removal a no-op, since the first one
                // has already detached the view; the parent must be a ViewGroup for the cast.
                if (parent != null) {
                    clearAnimation();
                    ((ViewGroup) parent).removeView(NotificationHeadBands.this);
                }
            }
        }, 200);
    }


    @Override
    public boolean onTouch(View cookie, MotionEvent event) {
        // Every event is fed to the GestureFilter, which reports swipes and taps through the
        // callbacks below; returning true consumes the event so the rest of the gesture keeps
        // arriving.
        gestureFilter.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onSwipe(int dir) {
        // Only direction value 1 dismisses. The flag is set before dismiss so that the slide-out
        // animation is skipped.
        if (dir == 1) {
            swipedOut = true;
            dismiss();
        }
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onSingleTapUp() {
        // A single tap does nothing unless params supplied an action listener.
        if (onActionClickListener != null)
            onActionClickListener.onClick();
    }
}
