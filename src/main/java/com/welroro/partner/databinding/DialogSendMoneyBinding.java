/*
 * Binds the dialog_send_money layout, rooted in a CardView, to typed fields for three buttons,
 * three TextInputEditText inputs, two LinearLayouts and two TextViews. bind is the single
 * construction path: inflate calls it on the freshly inflated root. It resolves all ten views by
 * id in field order before calling the private constructor. The first absent id raises a
 * NullPointerException that includes the view's resource name, so code holding a binding can use
 * every field without null checks.
 */
package com.welroro.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welroro.partner.R;

public final class DialogSendMoneyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a plain Button, so the view with this id may be any Button, while btnSendNow and
   * btnVerify must be MaterialButtons.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final MaterialButton btnSendNow;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etPin;

  @NonNull
  public final TextInputEditText etTargetShopId;

  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final TextView tvVerifiedMobile;

  @NonNull
  public final TextView tvVerifiedName;

  /**
   * Parameter order matches the lookup order in bind and the call at its end. Reordering one
   * without the other would put views into the wrong fields wherever types coincide, as with the
   * two LinearLayouts or the two TextViews.
   */
  private DialogSendMoneyBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull MaterialButton btnSendNow, @NonNull MaterialButton btnVerify,
      @NonNull TextInputEditText etAmount, @NonNull TextInputEditText etPin,
      @NonNull TextInputEditText etTargetShopId, @NonNull LinearLayout layoutStep1,
      @NonNull LinearLayout layoutStep2, @NonNull TextView tvVerifiedMobile,
      @NonNull TextView tvVerifiedName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSendNow = btnSendNow;
    this.btnVerify = btnVerify;
    this.etAmount = etAmount;
    this.etPin = etPin;
    this.etTargetShopId = etTargetShopId;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.tvVerifiedMobile = tvVerifiedMobile;
    this.tvVerifiedName = tvVerifiedName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created detached, with no parent
    // to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. inflate therefore returns the
    // layout root itself, which bind casts to CardView.
    View root = inflater.inflate(R.layout.dialog_send_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMoneyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks to the throw after this block; the return inside it is reached only
    // when all ten views exist.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSendNow;
      MaterialButton btnSendNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSendNow == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etPin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.etTargetShopId;
      TextInputEditText etTargetShopId = ViewBindings.findChildViewById(rootView, id);
      if (etTargetShopId == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      // The two LinearLayouts share a type, so only their ids tell them apart; a layout with the
      // ids swapped would bind without error.
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.tvVerifiedMobile;
      TextView tvVerifiedMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedMobile == null) {
        break missingId;
      }

      id = R.id.tvVerifiedName;
      TextView tvVerifiedName = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedName == null) {
        break missingId;
      }

      // rootView must be the CardView at the top of the layout; a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogSendMoneyBinding((CardView) rootView, btnCancel, btnSendNow, btnVerify,
          etAmount, etPin, etTargetShopId, layoutStep1, layoutStep2, tvVerifiedMobile,
          tvVerifiedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
