/*
 * Binds the views of the fragment_menu layout: inflate turns the layout into a view tree and hands
 * its root to bind, which finds each required child by id and builds the binding only when all
 * four are found. bind also works on a root inflated elsewhere. A missing child stops the lookups
 * at once and ends in a NullPointerException naming that view's resource.
 */
package com.welroro.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welroro.partner.R;

/**
 * Binding for fragment_menu with a LinearLayout root. The two buttons and two text fields are
 * non-null once bind() returns.
 */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAbout;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final TextView tvDealerId;

  @NonNull
  public final TextView tvDealerName;

  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAbout,
      @NonNull MaterialButton btnSettings, @NonNull TextView tvDealerId,
      @NonNull TextView tvDealerName) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnSettings = btnSettings;
    this.tvDealerId = tvDealerId;
    this.tvDealerName = tvDealerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor; lookups run
    // btnAbout, btnSettings, tvDealerId, tvDealerName, so the first absent one is reported.
    missingId: {
      id = R.id.btnAbout;
      MaterialButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.tvDealerId;
      TextView tvDealerId = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerId == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentMenuBinding((LinearLayout) rootView, btnAbout, btnSettings, tvDealerId,
          tvDealerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
