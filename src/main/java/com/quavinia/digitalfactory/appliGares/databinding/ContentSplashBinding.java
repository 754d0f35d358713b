/*
 * Holds fixed references to the twelve widgets of the content_splash layout, so callers avoid
 * repeated lookups. inflate builds the tree from that layout and hands the root to bind. bind
 * looks up each required view by id in a fixed order. It builds an instance only when every lookup
 * succeeds; otherwise it throws with the name of the first id it could not find. The private
 * constructor sets every field once, and the fields never change afterwards.
 */
package com.quavinia.digitalfactory.appliGares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavinia.digitalfactory.appliGares.R;

public final class ContentSplashBinding implements ViewBinding {
  /**
   * This is the outer view returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLineEnd;

  @NonNull
  public final View layer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  private ContentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bg,
      @NonNull View firstSeparator, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView fourthText, @NonNull Guideline guideHorizontal,
      @NonNull Guideline guideLine, @NonNull Guideline guideLineEnd, @NonNull View layer,
      @NonNull ProgressBar loader, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.bg = bg;
    this.firstSeparator = firstSeparator;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.guideHorizontal = guideHorizontal;
    this.guideLine = guideLine;
    this.guideLineEnd = guideLineEnd;
    this.layer = layer;
    this.loader = loader;
    this.logo = logo;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout and not parent, so bind searches the right
    // tree. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in the order written here, so the error reports whichever required view is
      // absent earliest. For example, if both loader and logo are missing, the message names
      // loader, ending in id/loader.
      id = R.id.bg;
      // A view found under this id but of another class fails this assignment with
      // ClassCastException and never reaches the missing-id error.
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.first_separator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.guide_horizontal;
      Guideline guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line_end;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above returned a view.
      return new ContentSplashBinding((ConstraintLayout) rootView, bg, firstSeparator, firstText,
          fourthText, guideHorizontal, guideLine, guideLineEnd, layer, loader, logo, secondText,
          thirdText);
    }
    // id still holds the lookup that failed. getResourceName renders it in package:type/entry
    // form, so a missing first_text gives a message ending in id/first_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
