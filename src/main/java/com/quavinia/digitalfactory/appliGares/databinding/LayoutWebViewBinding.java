/*
 * Binds the layout_web_view layout by holding fixed references to its eight views: a close icon,
 * four guidelines, a WebView, a loader and an overlay. inflate builds the tree from the layout and
 * hands the root to bind. bind resolves each id in a fixed order, then either builds the instance
 * or throws with the name of the first missing id. The class only finds these views; it loads no
 * page and changes no WebView setting.
 */
package com.quavinia.digitalfactory.appliGares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavinia.digitalfactory.appliGares.R;

public final class LayoutWebViewBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the received view to ConstraintLayout, so
   * that is the class the layout's root must have.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final Guideline guideLineHorizontal;

  @NonNull
  public final Guideline guideLineHorizontalEnd;

  @NonNull
  public final Guideline guideLineVertical;

  @NonNull
  public final Guideline guideLineVerticalEnd;

  /**
   * This is looked up under R.id.webView, the one camel-case id in this class. Renaming it in the
   * layout must be matched in bind.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewLoader;

  @NonNull
  public final View webviewOverlay;

  private LayoutWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull Guideline guideLineHorizontal,
      @NonNull Guideline guideLineHorizontalEnd, @NonNull Guideline guideLineVertical,
      @NonNull Guideline guideLineVerticalEnd, @NonNull WebView webView,
      @NonNull ProgressBar webviewLoader, @NonNull View webviewOverlay) {
    this.rootView = rootView;
    this.close = close;
    this.guideLineHorizontal = guideLineHorizontal;
    this.guideLineHorizontalEnd = guideLineHorizontalEnd;
    this.guideLineVertical = guideLineVertical;
    this.guideLineVerticalEnd = guideLineVerticalEnd;
    this.webView = webView;
    this.webviewLoader = webviewLoader;
    this.webviewOverlay = webviewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root instead of parent, which is the view bind
    // must search. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Ids are checked in this order. For example, with webview_loader and webview_overlay both
      // absent, the error names webview_loader only.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.guide_line_horizontal;
      Guideline guideLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_line_horizontal_end;
      Guideline guideLineHorizontalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontalEnd == null) {
        break missingId;
      }

      id = R.id.guide_line_vertical;
      Guideline guideLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVertical == null) {
        break missingId;
      }

      id = R.id.guide_line_vertical_end;
      Guideline guideLineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.webView;
      // A view found under this id that is not a WebView throws ClassCastException here, not the
      // missing-id error.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_loader;
      ProgressBar webviewLoader = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoader == null) {
        break missingId;
      }

      id = R.id.webview_overlay;
      View webviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (webviewOverlay == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view.
      return new LayoutWebViewBinding((ConstraintLayout) rootView, close, guideLineHorizontal,
          guideLineHorizontalEnd, guideLineVertical, guideLineVerticalEnd, webView, webviewLoader,
          webviewOverlay);
    }
    // The message carries the failed id's full resource name, such as one ending in
    // id/webview_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
