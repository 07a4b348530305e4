/*
 * Binds the four TextView fields of a recharge record row holder to views under the row's root,
 * finding each id through Utils.id from a resource name. Constructing it does the lookups. unbind
 * drops the holder reference before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.torlelia.sdk.fragment;

import android.view.View;
import android.widget.TextView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.Utils;

public class RechargeFragment$RechargeItemHolder_ViewBinding implements Unbinder {
  private RechargeFragment.RechargeItemHolder target;

  public RechargeFragment$RechargeItemHolder_ViewBinding(RechargeFragment.RechargeItemHolder target, View source) {
    this.target = target;

    // The quoted field name goes with each lookup to describe which field it fills.
    target.orderId = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.orderId"), "field 'orderId'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.orderTime"), "field 'orderTime'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.orderState"), "field 'orderState'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.orderPrice"), "field 'orderPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeFragment.RechargeItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderId = null;
    target.orderTime = null;
    target.orderState = null;
    target.orderPrice = null;
  }
}
