/*
 * Connects a ProtocolActivity to its layout. The constructor looks up the web view and two close
 * views under a root view. It stores the web view in the activity and wires both close views to
 * the same onCancelPayClicked handler. unbind reverses all of this and may run only once per
 * instance.
 */
package com.torlelia.sdk.activity;

import android.view.View;
import android.webkit.WebView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View closePayInfoView;
  private View closePayInfo1View;

  /**
   * Searches the whole window by using the activity's decor view as the root, so the activity's
   * layout must already be set when this runs.
   */
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.webView"), "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.closePayInfo"), "method 'onCancelPayClicked'");
    closePayInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onCancelPayClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.closePayInfo1"), "method 'onCancelPayClicked'");
    closePayInfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onCancelPayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind ends here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Clearing the listeners drops the anonymous classes that hold a reference to the activity.
    closePayInfoView.setOnClickListener(null);
    closePayInfoView = null;
    closePayInfo1View.setOnClickListener(null);
    closePayInfo1View = null;
  }
}
