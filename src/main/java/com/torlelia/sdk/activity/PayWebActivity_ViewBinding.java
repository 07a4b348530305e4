/*
 * Binds PayWebActivity's WebView field and close button by resource name, and clears both in
 * unbind. The constructor finds mWebView under the source root and sets a click listener that
 * calls close. unbind nulls the field, removes the listener and throws if called a second time.
 */
package com.torlelia.sdk.activity;

import android.view.View;
import android.webkit.WebView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class PayWebActivity_ViewBinding implements Unbinder {
  private PayWebActivity target;

  private View closePayWebView;

  public PayWebActivity_ViewBinding(PayWebActivity target) {
    // Searches the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PayWebActivity_ViewBinding(final PayWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.webView"), "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.closePayWeb"), "method 'close'");
    closePayWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PayWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    closePayWebView.setOnClickListener(null);
    closePayWebView = null;
  }
}
