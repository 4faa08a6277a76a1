/*
 * Wraps the activity_retailer_profile layout in an object holding typed references to fourteen of
 * its views plus the root ConstraintLayout. Callers either use one of the two inflate methods or
 * pass an already inflated view to bind. Both routes end in bind, which looks up every child by id
 * in a fixed order. It stops with a named NullPointerException on the first view it cannot find.
 * Once built, the binding cannot change: every reference is final and set only by the private
 * constructor.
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
import com.welroro.partner.R;
import com.welroro.partner.TechBackgroundView;

public final class ActivityRetailerProfileBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private so it is reached only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final MaterialButton btnSendMoney;

  @NonNull
  public final CardView cardShopBanner;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imgOwnerAvatar;

  @NonNull
  public final ImageView imgShopBanner;

  @NonNull
  public final TechBackgroundView techBg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvShopId;

  @NonNull
  public final TextView tvShopName;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each argument is
   * non-null as the annotations promise.
   */
  private ActivityRetailerProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCall, @NonNull MaterialButton btnSendMoney,
      @NonNull CardView cardShopBanner, @NonNull LinearLayout headerLayout,
      @NonNull ImageView imgOwnerAvatar, @NonNull ImageView imgShopBanner,
      @NonNull TechBackgroundView techBg, @NonNull TextView tvAddress, @NonNull TextView tvBalance,
      @NonNull TextView tvMobile, @NonNull TextView tvOwnerName, @NonNull TextView tvShopId,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnSendMoney = btnSendMoney;
    this.cardShopBanner = cardShopBanner;
    this.headerLayout = headerLayout;
    this.imgOwnerAvatar = imgOwnerAvatar;
    this.imgShopBanner = imgShopBanner;
    this.techBg = techBg;
    this.tvAddress = tvAddress;
    this.tvBalance = tvBalance;
    this.tvMobile = tvMobile;
    this.tvOwnerName = tvOwnerName;
    this.tvShopId = tvShopId;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetailerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no container from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetailerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params, and attaching is done separately below. This way bind always receives the layout's
    // own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_retailer_profile, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetailerProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this labelled block early, skipping the constructor call and
    // reaching the error report after it.
    missingId: {
      id = R.id.btnBack;
      // Lookups run in field order, so only the first absent view is reported. If btnBack is found
      // but btnCall is not, id still holds R.id.btnCall at the break, and the message names that
      // view.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnSendMoney;
      MaterialButton btnSendMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMoney == null) {
        break missingId;
      }

      id = R.id.cardShopBanner;
      CardView cardShopBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardShopBanner == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgOwnerAvatar;
      ImageView imgOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.imgShopBanner;
      ImageView imgShopBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgShopBanner == null) {
        break missingId;
      }

      id = R.id.techBg;
      TechBackgroundView techBg = ViewBindings.findChildViewById(rootView, id);
      if (techBg == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvShopId;
      TextView tvShopId = ViewBindings.findChildViewById(rootView, id);
      if (tvShopId == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRetailerProfileBinding((ConstraintLayout) rootView, btnBack, btnCall,
          btnSendMoney, cardShopBanner, headerLayout, imgOwnerAvatar, imgShopBanner, techBg,
          tvAddress, tvBalance, tvMobile, tvOwnerName, tvShopId, tvShopName);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, which makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
