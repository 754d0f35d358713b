/*
 * Wraps the activity_splash layout: inflate builds its view tree and passes the root to bind. bind
 * finds the content_splash child, binds it through ContentSplashBinding.bind, and stores both the
 * root and that nested binding. Callers reach the splash widgets through contentSplash, and reach
 * the outer CoordinatorLayout through getRoot.
 */
package com.quavinia.digitalfactory.appliGares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavinia.digitalfactory.appliGares.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentSplashBinding contentSplash;

  private ActivitySplashBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentSplashBinding contentSplash) {
    this.rootView = rootView;
    this.contentSplash = contentSplash;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the returned view is the layout's own root rather than
    // parent, while parent still supplies layout params. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.content_splash;
      View contentSplash = ViewBindings.findChildViewById(rootView, id);
      if (contentSplash == null) {
        break missingId;
      }
      // If a child is missing inside this included layout, ContentSplashBinding.bind throws with
      // that child's id, not with content_splash.
      ContentSplashBinding binding_contentSplash = ContentSplashBinding.bind(contentSplash);

      // The cast requires the layout's root to be a CoordinatorLayout; any other root class throws
      // ClassCastException here.
      return new ActivitySplashBinding((CoordinatorLayout) rootView, binding_contentSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
