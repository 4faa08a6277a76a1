/*
 * Binds the dialog_load_wallet layout, with a CardView root, two MaterialButtons and an ImageView.
 * Instances come only from bind, called directly or via inflate. bind checks btnCallAdmin,
 * btnClose and imgAdminQr in that order and throws on the first one missing, so a binding never
 * holds a null reference.
 */
package com.welroro.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welroro.partner.R;

public final class DialogLoadWalletBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCallAdmin;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ImageView imgAdminQr;

  private DialogLoadWalletBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCallAdmin, @NonNull MaterialButton btnClose,
      @NonNull ImageView imgAdminQr) {
    this.rootView = rootView;
    this.btnCallAdmin = btnCallAdmin;
    this.btnClose = btnClose;
    this.imgAdminQr = imgAdminQr;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used just for layout params. Attaching happens afterwards and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_load_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadWalletBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCallAdmin;
      // If btnClose were the absent view, this lookup would succeed and id would move on to
      // R.id.btnClose. The error would then name btnClose.
      MaterialButton btnCallAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnCallAdmin == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgAdminQr;
      ImageView imgAdminQr = ViewBindings.findChildViewById(rootView, id);
      if (imgAdminQr == null) {
        break missingId;
      }

      return new DialogLoadWalletBinding((CardView) rootView, btnCallAdmin, btnClose, imgAdminQr);
    }
    // Reached only via a break, so id is the first view id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
