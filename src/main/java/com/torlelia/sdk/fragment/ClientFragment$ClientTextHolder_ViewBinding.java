/*
 * Binds the TextView field of ClientFragment.ClientTextHolder from an inflated item view in the
 * constructor and clears it again in unbind, which may run only once.
 */
package com.torlelia.sdk.fragment;

import android.view.View;
import android.widget.TextView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.Utils;

public class ClientFragment$ClientTextHolder_ViewBinding implements Unbinder {
  private ClientFragment.ClientTextHolder target;

  public ClientFragment$ClientTextHolder_ViewBinding(ClientFragment.ClientTextHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.clientTextView"), "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientFragment.ClientTextHolder target = this.target;
    // A second call finds target already null and fails, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
