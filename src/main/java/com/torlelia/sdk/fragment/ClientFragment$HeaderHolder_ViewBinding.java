/*
 * Wires ClientFragment.HeaderHolder to its header item view. The constructor stores the
 * collapsible question layout in the holder and attaches click listeners to three views; each
 * listener forwards to a holder handler, and two of them pass the clicked view along. Each clicked
 * view is kept in a field so that unbind can detach its listener later. unbind clears the holder
 * field, removes the listeners and nulls every reference, and a second call throws.
 */
package com.torlelia.sdk.fragment;

import android.view.View;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class ClientFragment$HeaderHolder_ViewBinding implements Unbinder {
  private ClientFragment.HeaderHolder target;

  private View showConnectClientQuestionView;

  private View openClientQQView;

  private View openClientWechatView;

  public ClientFragment$HeaderHolder_ViewBinding(final ClientFragment.HeaderHolder target,
      View source) {
    this.target = target;

    target.mQuestionLayout = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.quectionLayout"), "field 'mQuestionLayout'");
    View view;
    // The description string names the handler, so a failed lookup can report which method needed
    // the view.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.showConnectClientQuestion"), "method 'onShowQuestionsClicked'");
    showConnectClientQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowQuestionsClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.openClientQQ"), "method 'onOpenClientQQClicked'");
    openClientQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClientQQClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.openClientWechat"), "method 'onOpenClientWechatClicked'");
    openClientWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClientWechatClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientFragment.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionLayout = null;

    // The listeners hold the target, so they are detached here as well as the view references
    // being dropped.
    showConnectClientQuestionView.setOnClickListener(null);
    showConnectClientQuestionView = null;
    openClientQQView.setOnClickListener(null);
    openClientQQView = null;
    openClientWechatView.setOnClickListener(null);
    openClientWechatView = null;
  }
}
