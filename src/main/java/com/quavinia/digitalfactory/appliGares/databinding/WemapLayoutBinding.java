/*
 * Holds typed references to the views of the wemap_layout layout, so callers can reach each child
 * without doing their own lookups. A binding comes from inflate, which inflates the layout and
 * passes the new root to bind, or from bind called directly on a view that is already inflated.
 * bind looks up each of the 23 child ids under the root and throws a NullPointerException naming
 * the first id it cannot find. A binding therefore exists only when every view is present. The
 * root must also be a ConstraintLayout, because bind casts it to one.
 */
package com.quavinia.digitalfactory.appliGares.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garviro.sdk.map.WemapMapView;
import com.google.android.material.button.MaterialButton;
import com.quavinia.digitalfactory.appliGares.R;

/**
 * Every field is final and set once in the private constructor, so the references in a binding
 * never change after bind returns.
 */
public final class WemapLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cameraCard;

  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final CardView cardStatus;

  @NonNull
  public final AppCompatImageView endArrow;

  @NonNull
  public final AppCompatTextView error;

  /**
   * This is a ConstraintLayout Group, which draws nothing itself. Changing its visibility changes
   * the visibility of the views it references in the layout.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final AppCompatTextView firstMessage;

  @NonNull
  public final AppCompatImageView icCamera;

  @NonNull
  public final AppCompatImageView icError;

  @NonNull
  public final AppCompatImageView icStation;

  @NonNull
  public final AppCompatImageView icWifi;

  @NonNull
  public final WemapMapView mapView;

  /**
   * Like errorGroup, this Group shows or hides its referenced views together.
   */
  @NonNull
  public final Group messageGroup;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final AppCompatTextView scanMessage;

  @NonNull
  public final AppCompatTextView secondMessage;

  @NonNull
  public final AppCompatImageView startArrow;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final GLSurfaceView surfaceView;

  @NonNull
  public final AppCompatTextView thirdMessage;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private WemapLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cameraCard,
      @NonNull ConstraintLayout cameraLayout, @NonNull MaterialButton cancel,
      @NonNull CardView cardStatus, @NonNull AppCompatImageView endArrow,
      @NonNull AppCompatTextView error, @NonNull Group errorGroup,
      @NonNull ConstraintLayout errorLayout, @NonNull AppCompatTextView firstMessage,
      @NonNull AppCompatImageView icCamera, @NonNull AppCompatImageView icError,
      @NonNull AppCompatImageView icStation, @NonNull AppCompatImageView icWifi,
      @NonNull WemapMapView mapView, @NonNull Group messageGroup,
      @NonNull ConstraintLayout messageLayout, @NonNull AppCompatTextView scanMessage,
      @NonNull AppCompatTextView secondMessage, @NonNull AppCompatImageView startArrow,
      @NonNull AppCompatTextView status, @NonNull AppCompatImageView statusIcon,
      @NonNull GLSurfaceView surfaceView, @NonNull AppCompatTextView thirdMessage) {
    this.rootView = rootView;
    this.cameraCard = cameraCard;
    this.cameraLayout = cameraLayout;
    this.cancel = cancel;
    this.cardStatus = cardStatus;
    this.endArrow = endArrow;
    this.error = error;
    this.errorGroup = errorGroup;
    this.errorLayout = errorLayout;
    this.firstMessage = firstMessage;
    this.icCamera = icCamera;
    this.icError = icError;
    this.icStation = icStation;
    this.icWifi = icWifi;
    this.mapView = mapView;
    this.messageGroup = messageGroup;
    this.messageLayout = messageLayout;
    this.scanMessage = scanMessage;
    this.secondMessage = secondMessage;
    this.startArrow = startArrow;
    this.status = status;
    this.statusIcon = statusIcon;
    this.surfaceView = surfaceView;
    this.thirdMessage = thirdMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WemapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WemapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. Passing
    // parent still lets the inflater build layout params for the root. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.wemap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches inside the root that this inflate call just filled with the layout's children.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one inflated elsewhere. It searches
   * only the descendants of rootView.
   */
  @NonNull
  public static WemapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // In this labeled block, each failed lookup jumps straight to the error path with break, while
    // the success path returns from inside the block. The code after the block runs only when a
    // view is missing.
    missingId: {
      // The lookup order decides which id is reported. For example, if both cameraCard and cancel
      // are missing, the message names cameraCard because it is checked first.
      id = R.id.cameraCard;
      CardView cameraCard = ViewBindings.findChildViewById(rootView, id);
      if (cameraCard == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      ConstraintLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.endArrow;
      AppCompatImageView endArrow = ViewBindings.findChildViewById(rootView, id);
      if (endArrow == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // Some ids are snake case, such as first_message, and others are camel case, such as
      // cameraCard. The field names are camel case in both cases.
      id = R.id.first_message;
      AppCompatTextView firstMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstMessage == null) {
        break missingId;
      }

      id = R.id.ic_camera;
      AppCompatImageView icCamera = ViewBindings.findChildViewById(rootView, id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.ic_error;
      AppCompatImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
        break missingId;
      }

      id = R.id.ic_station;
      AppCompatImageView icStation = ViewBindings.findChildViewById(rootView, id);
      if (icStation == null) {
        break missingId;
      }

      id = R.id.ic_wifi;
      AppCompatImageView icWifi = ViewBindings.findChildViewById(rootView, id);
      if (icWifi == null) {
        break missingId;
      }

      id = R.id.mapView;
      WemapMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.messageGroup;
      Group messageGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageGroup == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.scanMessage;
      AppCompatTextView scanMessage = ViewBindings.findChildViewById(rootView, id);
      if (scanMessage == null) {
        break missingId;
      }

      id = R.id.second_message;
      AppCompatTextView secondMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondMessage == null) {
        break missingId;
      }

      id = R.id.startArrow;
      AppCompatImageView startArrow = ViewBindings.findChildViewById(rootView, id);
      if (startArrow == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      GLSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.third_message;
      AppCompatTextView thirdMessage = ViewBindings.findChildViewById(rootView, id);
      if (thirdMessage == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws a ClassCastException, even when
      // every child was found.
      return new WemapLayoutBinding((ConstraintLayout) rootView, cameraCard, cameraLayout, cancel,
          cardStatus, endArrow, error, errorGroup, errorLayout, firstMessage, icCamera, icError,
          icStation, icWifi, mapView, messageGroup, messageLayout, scanMessage, secondMessage,
          startArrow, status, statusIcon, surfaceView, thirdMessage);
    }
    // id still holds the value set just before the lookup that failed. getResourceName turns it
    // into a full name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because NullPointerException is unchecked, callers of bind and inflate need no throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
