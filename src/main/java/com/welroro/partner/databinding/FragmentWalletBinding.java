/*
 * Binds the views of fragment_wallet to typed fields. Both inflate methods produce the view tree
 * and pass it to bind. bind looks up each child id in a fixed order and either builds the binding
 * or throws, naming the first id it did not find. An instance holds only the root and its eight
 * children, and getRoot returns the same root that inflate produced or that bind was given.
 */
package com.welroro.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welroro.partner.R;

/**
 * Binding for fragment_wallet, whose root is a LinearLayout. The eight child fields are non-null
 * once bind() returns.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddFunds;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final MaterialButton btnSendMoney;

  /**
   * This class sets no adapter or layout manager on rvTransactions.
   */
  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardId;

  @NonNull
  public final TextView tvDealerName;

  /**
   * Only the reference is held here, and its visibility is left to the caller.
   */
  @NonNull
  public final TextView tvEmptyState;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after all eight lookups return non-null.
   */
  private FragmentWalletBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddFunds, @NonNull MaterialButton btnFilter,
      @NonNull MaterialButton btnSendMoney, @NonNull RecyclerView rvTransactions,
      @NonNull TextView tvBalance, @NonNull TextView tvCardId, @NonNull TextView tvDealerName,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.btnAddFunds = btnAddFunds;
    this.btnFilter = btnFilter;
    this.btnSendMoney = btnSendMoney;
    this.rvTransactions = rvTransactions;
    this.tvBalance = tvBalance;
    this.tvCardId = tvCardId;
    this.tvDealerName = tvDealerName;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with false means the root's layout_ attributes have no parent to be resolved
   * against.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. With attachToParent true the root is added by addView, so parent
   * must not be null in that case.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. Inflating with attach true would return
    // the parent instead of the layout root, and bind needs the root. Attaching is done by addView
    // below instead.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnAddFunds first and tvEmptyState last. Only the first absent id is named in the
   * exception.
   */
  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block to the throw, skipping the constructor. If
    // btnFilter is absent, id still holds R.id.btnFilter at the break, and that id is the one
    // reported.
    missingId: {
      id = R.id.btnAddFunds;
      // The lookup searches only the views under rootView.
      MaterialButton btnAddFunds = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFunds == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnSendMoney;
      MaterialButton btnSendMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMoney == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCardId;
      TextView tvCardId = ViewBindings.findChildViewById(rootView, id);
      if (tvCardId == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentWalletBinding((LinearLayout) rootView, btnAddFunds, btnFilter,
          btnSendMoney, rvTransactions, tvBalance, tvCardId, tvDealerName, tvEmptyState);
    }
    // getResourceName gives the package:type/entry form, such as com.welroro.partner:id/btnFilter,
    // so the message names the view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
