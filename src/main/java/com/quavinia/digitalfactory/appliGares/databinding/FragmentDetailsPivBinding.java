/*
 * Binds the fragment_details_piv layout by holding fixed references to its seven widgets. These
 * include a ComposeView, a nested ConstraintLayout container with an icon row, and a button.
 * inflate builds the tree from the layout and passes the root to bind. bind resolves each id in a
 * fixed order and either constructs the instance or throws, naming the first id it did not find.
 * Every field is assigned once in the private constructor.
 */
package com.quavinia.digitalfactory.appliGares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavinia.digitalfactory.appliGares.R;

public final class FragmentDetailsPivBinding implements ViewBinding {
  /**
   * This is the top-level layout returned by getRoot. It is distinct from infoConjContainer, which
   * is a ConstraintLayout inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView alertNumberText;

  /**
   * bind only locates this view; no composable content is set on it anywhere in this class.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Guideline guideLineVerticalEnd;

  @NonNull
  public final Guideline guideLineVerticalStart;

  @NonNull
  public final ConstraintLayout infoConjContainer;

  @NonNull
  public final LinearLayout infoConjIconContainer;

  @NonNull
  public final AppCompatButton seeAllInfoConjBtn;

  private FragmentDetailsPivBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView alertNumberText, @NonNull ComposeView composeView,
      @NonNull Guideline guideLineVerticalEnd, @NonNull Guideline guideLineVerticalStart,
      @NonNull ConstraintLayout infoConjContainer, @NonNull LinearLayout infoConjIconContainer,
      @NonNull AppCompatButton seeAllInfoConjBtn) {
    this.rootView = rootView;
    this.alertNumberText = alertNumberText;
    this.composeView = composeView;
    this.guideLineVerticalEnd = guideLineVerticalEnd;
    this.guideLineVerticalStart = guideLineVerticalStart;
    this.infoConjContainer = infoConjContainer;
    this.infoConjIconContainer = infoConjIconContainer;
    this.seeAllInfoConjBtn = seeAllInfoConjBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsPivBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsPivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the result as the layout root, while still applying
    // parent's layout params. addView then attaches it only when the caller asks. A true flag with
    // a null parent cannot reach addView safely.
    View root = inflater.inflate(R.layout.fragment_details_piv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsPivBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Views are checked in this order. For example, if both compose_view and
      // see_all_info_conj_btn are absent, only compose_view is reported, because the block exits
      // at the first failure.
      id = R.id.alert_number_text;
      AppCompatTextView alertNumberText = ViewBindings.findChildViewById(rootView, id);
      if (alertNumberText == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.guide_line_vertical_end;
      Guideline guideLineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guide_line_vertical_start;
      Guideline guideLineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVerticalStart == null) {
        break missingId;
      }

      id = R.id.info_conj_container;
      // A view with this id of a class other than ConstraintLayout fails this assignment with
      // ClassCastException instead of the missing-id error.
      ConstraintLayout infoConjContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoConjContainer == null) {
        break missingId;
      }

      id = R.id.info_conj_icon_container;
      LinearLayout infoConjIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoConjIconContainer == null) {
        break missingId;
      }

      id = R.id.see_all_info_conj_btn;
      AppCompatButton seeAllInfoConjBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAllInfoConjBtn == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast requires the inflated root itself to be a
      // ConstraintLayout.
      return new FragmentDetailsPivBinding((ConstraintLayout) rootView, alertNumberText, composeView,
          guideLineVerticalEnd, guideLineVerticalStart, infoConjContainer, infoConjIconContainer,
          seeAllInfoConjBtn);
    }
    // getResourceName turns the failed id into package:id/name form, so the message ends, for
    // example, in id/info_conj_icon_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
