/*
 * Wires a ClientFragment to its layout. The constructor finds the list, the refresh container and
 * the question input and stores them in the fragment's fields. It then attaches click listeners on
 * the send and album views that call the fragment's handlers. The two clickable views are kept in
 * fields only so unbind can detach their listeners later.
 */
package com.torlelia.sdk.fragment;

import android.view.View;
import android.widget.EditText;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import com.torlelia.sdk.refresh.SwipeRefreshLayout;

public class ClientFragment_ViewBinding implements Unbinder {
  private ClientFragment target;

  private View sendQuestionTextView;

  private View openAlbumView;

  /**
   * Each view is found in source under the id Utils.id returns for its resource name; the string
   * argument names the field or method that view serves.
   */
  public ClientFragment_ViewBinding(final ClientFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.recyclerView"), "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.swipeRefreshLayout"), "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mQuestionTextEdit = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.questionTextEdit"), "field 'mQuestionTextEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.sendQuestionText"), "method 'onSendQuestionTextClicked'");
    sendQuestionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendQuestionTextClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.openAlbum"), "method 'onOpenAlbumClicked'");
    openAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenAlbumClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClientFragment target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mQuestionTextEdit = null;

    // Removing the listeners stops clicks made after teardown from reaching the released fragment.
    sendQuestionTextView.setOnClickListener(null);
    sendQuestionTextView = null;
    openAlbumView.setOnClickListener(null);
    openAlbumView = null;
  }
}
