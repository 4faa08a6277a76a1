/*
 * Binds the activity_settings layout to one object that exposes views found under a
 * ConstraintLayout root. These are its back ImageView, three MaterialButtons, four
 * TextInputEditText fields, a header LinearLayout and a TechBackgroundView. Both inflate overloads
 * lead into bind, which resolves every view by id before constructing the binding. A caller
 * therefore gets either all ten references or an exception naming the first one that could not be
 * found.
 */
package com.welroro.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welroro.partner.R;
import com.welroro.partner.TechBackgroundView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot as the view to display or attach.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnUpdatePassword;

  @NonNull
  public final MaterialButton btnUpdatePin;

  @NonNull
  public final TextInputEditText etCurrentPass;

  @NonNull
  public final TextInputEditText etNewPass;

  @NonNull
  public final TextInputEditText etNewPin;

  @NonNull
  public final TextInputEditText etOldPin;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TechBackgroundView techBg;

  /**
   * Private so instances come only from bind, which passes a looked-up, non-null view for every
   * parameter.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnLogout, @NonNull MaterialButton btnUpdatePassword,
      @NonNull MaterialButton btnUpdatePin, @NonNull TextInputEditText etCurrentPass,
      @NonNull TextInputEditText etNewPass, @NonNull TextInputEditText etNewPin,
      @NonNull TextInputEditText etOldPin, @NonNull LinearLayout headerLayout,
      @NonNull TechBackgroundView techBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogout = btnLogout;
    this.btnUpdatePassword = btnUpdatePassword;
    this.btnUpdatePin = btnUpdatePin;
    this.etCurrentPass = etCurrentPass;
    this.etNewPass = etNewPass;
    this.etNewPin = etNewPin;
    this.etOldPin = etOldPin;
    this.headerLayout = headerLayout;
    this.techBg = techBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, and the parent only provides layout params.
    // The returned view is therefore the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // On any null lookup, break leaves this block before the return and reaches the throw below.
    missingId: {
      id = R.id.btnBack;
      // Each lookup is also a type check. If the view with this id is not an ImageView, the cast
      // on assignment throws ClassCastException instead of the missing-view error.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnUpdatePassword;
      MaterialButton btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.btnUpdatePin;
      MaterialButton btnUpdatePin = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePin == null) {
        break missingId;
      }

      id = R.id.etCurrentPass;
      TextInputEditText etCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPass == null) {
        break missingId;
      }

      id = R.id.etNewPass;
      TextInputEditText etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.etNewPin;
      TextInputEditText etNewPin = ViewBindings.findChildViewById(rootView, id);
      if (etNewPin == null) {
        break missingId;
      }

      id = R.id.etOldPin;
      TextInputEditText etOldPin = ViewBindings.findChildViewById(rootView, id);
      if (etOldPin == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.techBg;
      TechBackgroundView techBg = ViewBindings.findChildViewById(rootView, id);
      if (techBg == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if rootView is another type, for
      // example a view inflated from a different layout.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnBack, btnLogout,
          btnUpdatePassword, btnUpdatePin, etCurrentPass, etNewPass, etNewPin, etOldPin,
          headerLayout, techBg);
    }
    // Only reached after a break. id then names the missing view: R.id.etNewPin if the first six
    // lookups succeeded and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
