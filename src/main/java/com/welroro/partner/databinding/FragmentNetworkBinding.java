package com.welroro.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welroro.partner.R;

/**
 * Binding for fragment_network with a LinearLayout root. btnAddRetailer, etSearch and rvRetailers
 * are all non-null after bind().
 */
public final class FragmentNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddRetailer;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final RecyclerView rvRetailers;

  private FragmentNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddRetailer, @NonNull TextInputEditText etSearch,
      @NonNull RecyclerView rvRetailers) {
    this.rootView = rootView;
    this.btnAddRetailer = btnAddRetailer;
    this.etSearch = etSearch;
    this.rvRetailers = rvRetailers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied at inflation.
   */
  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnAddRetailer, then etSearch, then rvRetailers. The first one absent is the one
   * named in the exception.
   */
  @NonNull
  public static FragmentNetworkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAddRetailer;
      MaterialButton btnAddRetailer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRetailer == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvRetailers;
      RecyclerView rvRetailers = ViewBindings.findChildViewById(rootView, id);
      if (rvRetailers == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentNetworkBinding((LinearLayout) rootView, btnAddRetailer, etSearch,
          rvRetailers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
