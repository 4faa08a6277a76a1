/*
 * Binds the fragment_home layout, whose root is a NestedScrollView, exposing a CardView, a
 * RecyclerView and four TextViews. Construction always goes through bind, which checks the six ids
 * in field order. It either returns a binding holding all of them or throws, naming the first
 * missing one.
 */
package com.welroro.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroro.partner.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns the scroll container without a cast at the call
   * site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardWallet;

  @NonNull
  public final RecyclerView rvTopRetailers;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvMonthlyCount;

  @NonNull
  public final TextView tvRetailerCount;

  /**
   * Private; bind is the sole caller and supplies non-null views in the same order as the fields.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardWallet,
      @NonNull RecyclerView rvTopRetailers, @NonNull TextView tvBalance,
      @NonNull TextView tvDealerName, @NonNull TextView tvMonthlyCount,
      @NonNull TextView tvRetailerCount) {
    this.rootView = rootView;
    this.cardWallet = cardWallet;
    this.rvTopRetailers = rvTopRetailers;
    this.tvBalance = tvBalance;
    this.tvDealerName = tvDealerName;
    this.tvMonthlyCount = tvMonthlyCount;
    this.tvRetailerCount = tvRetailerCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so root is always the NestedScrollView itself. When a
    // parent is given, it still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardWallet;
      CardView cardWallet = ViewBindings.findChildViewById(rootView, id);
      if (cardWallet == null) {
        break missingId;
      }

      id = R.id.rvTopRetailers;
      // The assignment casts the found view to RecyclerView; a view of another type with this id
      // throws ClassCastException here.
      RecyclerView rvTopRetailers = ViewBindings.findChildViewById(rootView, id);
      if (rvTopRetailers == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvMonthlyCount;
      TextView tvMonthlyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyCount == null) {
        break missingId;
      }

      id = R.id.tvRetailerCount;
      TextView tvRetailerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerCount == null) {
        break missingId;
      }

      return new FragmentHomeBinding((NestedScrollView) rootView, cardWallet, rvTopRetailers,
          tvBalance, tvDealerName, tvMonthlyCount, tvRetailerCount);
    }
    // id holds R.id.tvMonthlyCount here if the first four lookups succeeded and the fifth returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
