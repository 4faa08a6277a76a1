/*
 * Holds typed references to the views of the activity_add_retailer layout, so screen code reads
 * fields instead of searching the tree itself. Either inflate overload creates the view tree and
 * passes it to bind. bind looks up all eighteen required child views and throws if any is missing.
 * Otherwise it hands them, together with the root, to the private constructor. Every field is
 * final, so the object never changes after it is built, and a re-inflated layout needs a new
 * binding.
 */
package com.welroro.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welroro.partner.R;
import com.welroro.partner.TechBackgroundView;

public final class ActivityAddRetailerBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it receives to ConstraintLayout, so this is the
   * root of the tree rather than one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnCreateAccount;

  @NonNull
  public final MaterialButton btnRefreshId;

  @NonNull
  public final CardView cardOwnerImage;

  @NonNull
  public final CardView cardShopImage;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etOwnerName;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etRegisterNo;

  @NonNull
  public final TextInputEditText etShopName;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imgOwnerPreview;

  @NonNull
  public final ImageView imgShopPreview;

  @NonNull
  public final LinearLayout layoutOwnerPlaceholder;

  @NonNull
  public final LinearLayout layoutShopPlaceholder;

  /**
   * Typed as the app's own TechBackgroundView, so the layout must use that class at this id. If it
   * does not, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TechBackgroundView techBg;

  @NonNull
  public final TextView tvGeneratedId;

  /**
   * Private, so the only way to build a binding is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityAddRetailerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnCreateAccount, @NonNull MaterialButton btnRefreshId,
      @NonNull CardView cardOwnerImage, @NonNull CardView cardShopImage,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etMobile,
      @NonNull TextInputEditText etOwnerName, @NonNull TextInputEditText etPincode,
      @NonNull TextInputEditText etRegisterNo, @NonNull TextInputEditText etShopName,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imgOwnerPreview,
      @NonNull ImageView imgShopPreview, @NonNull LinearLayout layoutOwnerPlaceholder,
      @NonNull LinearLayout layoutShopPlaceholder, @NonNull TechBackgroundView techBg,
      @NonNull TextView tvGeneratedId) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreateAccount = btnCreateAccount;
    this.btnRefreshId = btnRefreshId;
    this.cardOwnerImage = cardOwnerImage;
    this.cardShopImage = cardShopImage;
    this.etAddress = etAddress;
    this.etMobile = etMobile;
    this.etOwnerName = etOwnerName;
    this.etPincode = etPincode;
    this.etRegisterNo = etRegisterNo;
    this.etShopName = etShopName;
    this.headerLayout = headerLayout;
    this.imgOwnerPreview = imgOwnerPreview;
    this.imgShopPreview = imgShopPreview;
    this.layoutOwnerPlaceholder = layoutOwnerPlaceholder;
    this.layoutShopPlaceholder = layoutShopPlaceholder;
    this.techBg = techBg;
    this.tvGeneratedId = tvGeneratedId;
  }

  /**
   * Returns the same ConstraintLayout that was bound, typed narrower than the View the interface
   * asks for.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and the caller
   * must attach it, for example through setContentView.
   */
  @NonNull
  public static ActivityAddRetailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attachToParent is true. The parent only supplies
    // layout parameters here, and the view is added separately below.
    View root = inflater.inflate(R.layout.activity_add_retailer, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only once the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout and all
   * eighteen ids exist under it.
   */
  @NonNull
  public static ActivityAddRetailerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, and the checks run in this fixed order. If
      // several views are absent, only the first one in this order is reported, and the later
      // lookups never run.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreateAccount;
      MaterialButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btnRefreshId;
      MaterialButton btnRefreshId = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshId == null) {
        break missingId;
      }

      id = R.id.cardOwnerImage;
      CardView cardOwnerImage = ViewBindings.findChildViewById(rootView, id);
      if (cardOwnerImage == null) {
        break missingId;
      }

      id = R.id.cardShopImage;
      CardView cardShopImage = ViewBindings.findChildViewById(rootView, id);
      if (cardShopImage == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etOwnerName;
      TextInputEditText etOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerName == null) {
        break missingId;
      }

      id = R.id.etPincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etRegisterNo;
      TextInputEditText etRegisterNo = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterNo == null) {
        break missingId;
      }

      id = R.id.etShopName;
      TextInputEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgOwnerPreview;
      ImageView imgOwnerPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgOwnerPreview == null) {
        break missingId;
      }

      id = R.id.imgShopPreview;
      ImageView imgShopPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgShopPreview == null) {
        break missingId;
      }

      id = R.id.layoutOwnerPlaceholder;
      LinearLayout layoutOwnerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnerPlaceholder == null) {
        break missingId;
      }

      id = R.id.layoutShopPlaceholder;
      LinearLayout layoutShopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopPlaceholder == null) {
        break missingId;
      }

      id = R.id.techBg;
      TechBackgroundView techBg = ViewBindings.findChildViewById(rootView, id);
      if (techBg == null) {
        break missingId;
      }

      id = R.id.tvGeneratedId;
      TextView tvGeneratedId = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratedId == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // of the given tree is not a ConstraintLayout.
      return new ActivityAddRetailerBinding((ConstraintLayout) rootView, btnBack, btnCreateAccount,
          btnRefreshId, cardOwnerImage, cardShopImage, etAddress, etMobile, etOwnerName, etPincode,
          etRegisterNo, etShopName, headerLayout, imgOwnerPreview, imgShopPreview,
          layoutOwnerPlaceholder, layoutShopPlaceholder, techBg, tvGeneratedId);
    }
    // id still holds the value whose lookup returned null. Its resource name, such as
    // com.welroro.partner:id/etMobile, makes the message point at the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported here by its resource name, rather than letting a null field
    // reach the screen code later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
