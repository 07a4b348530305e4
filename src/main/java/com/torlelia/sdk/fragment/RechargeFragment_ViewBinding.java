/*
 * Attaches the recharge history list and pull-to-refresh layout to RechargeFragment. It also
 * routes clicks on the back-to-user-center view to backToUserCenterClicked through a debouncing
 * listener. The clicked view is kept only so unbind can remove its listener. Otherwise unbind
 * nulls the two fragment fields, and it throws IllegalStateException when called a second time.
 */
package com.torlelia.sdk.fragment;

import android.view.View;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import com.torlelia.sdk.refresh.SwipeRefreshLayout;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  private View backToUserCenterView;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.recyclerView"), "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.swipeRefreshLayout"), "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.backToUserCenter"), "method 'backToUserCenterClicked'");
    backToUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToUserCenterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    backToUserCenterView.setOnClickListener(null);
    backToUserCenterView = null;
  }
}
