/*
 * Binds the right-side question TextView of ClientFragment.UserTextHolder in the constructor and
 * clears it in unbind, which throws if the bindings were already cleared.
 */
package com.torlelia.sdk.fragment;

import android.view.View;
import android.widget.TextView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.Utils;

public class ClientFragment$UserTextHolder_ViewBinding implements Unbinder {
  private ClientFragment.UserTextHolder target;

  public ClientFragment$UserTextHolder_ViewBinding(ClientFragment.UserTextHolder target,
      View source) {
    this.target = target;

    // Passing TextView.class lets the lookup and the type check happen in one call.
    target.mTextView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.rightTextQuestion"), "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientFragment.UserTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
