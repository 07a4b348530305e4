/*
 * Connects PayActivity's annotated fields and click handlers to views looked up by resource name,
 * and undoes that in unbind. The constructor finds each required view under the source root and
 * assigns it to the target's package-visible fields. It then installs click listeners whose
 * doClick calls showAliPayWeb, showWechatWeb or onCancelPayClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.torlelia.sdk.activity;

import android.view.View;
import android.widget.TextView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View aliPayLayoutView;
  private View wechatPayLayoutView;
  private View closePayInfoView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // Every id is resolved from its name string against the source view's context.
    target.mPayInfoPage = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.payInfoLayout"), "field 'mPayInfoPage'");
    target.mPayTitle = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.payOrderInfo"), "field 'mPayTitle'", TextView.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.payOrderPrice"), "field 'mPayPrice'", TextView.class);
    target.mPayDesc = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.payOrderDesc"), "field 'mPayDesc'", TextView.class);
    // One local is reused for each clickable view, and each view is also kept in a field so unbind
    // can remove its listener.
    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.aliPayLayout"), "method 'showAliPayWeb'");
    aliPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAliPayWeb();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.wechatPayLayout"), "method 'showWechatWeb'");
    wechatPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWechatWeb();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.closePayInfo"), "method 'onCancelPayClicked'");
    closePayInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled, so a second unbind throws
    // IllegalStateException.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayInfoPage = null;
    target.mPayTitle = null;
    target.mPayPrice = null;
    target.mPayDesc = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the activity.
    aliPayLayoutView.setOnClickListener(null);
    aliPayLayoutView = null;
    wechatPayLayoutView.setOnClickListener(null);
    wechatPayLayoutView = null;
    closePayInfoView.setOnClickListener(null);
    closePayInfoView = null;
  }
}
