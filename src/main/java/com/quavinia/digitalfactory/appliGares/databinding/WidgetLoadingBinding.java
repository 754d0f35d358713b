/*
 * Binds the widget_loading layout, whose root is a FrameLayout, and exposes only that root, since
 * the binding holds no child views. inflate creates the view and hands it to bind, which checks
 * for null and casts.
 */
package com.quavinia.digitalfactory.appliGares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavinia.digitalfactory.appliGares.R;

public final class WidgetLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, and attaching is done by
    // hand. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadingBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a message naming the argument. A root that
    // is not a FrameLayout fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetLoadingBinding((FrameLayout) rootView);
  }
}
