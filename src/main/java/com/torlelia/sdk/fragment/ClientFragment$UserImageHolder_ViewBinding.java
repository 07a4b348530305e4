/*
 * Binds the single ImageView of ClientFragment.UserImageHolder, which is both a field and a click
 * source. The same view is stored in the holder and in imageViewClickView, and its listener calls
 * showLargeImageClicked. unbind nulls the field, detaches the listener and fails if called twice.
 */
package com.torlelia.sdk.fragment;

import android.view.View;
import android.widget.ImageView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class ClientFragment$UserImageHolder_ViewBinding implements Unbinder {
  private ClientFragment.UserImageHolder target;

  private View imageViewClickView;

  public ClientFragment$UserImageHolder_ViewBinding(final ClientFragment.UserImageHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(),"R.id.imageView"), "field 'imageView' and method 'showLargeImageClicked'");
    // findRequiredView returns a plain View, so it is cast here; a view with this id that is not
    // an ImageView fails at the cast.
    target.imageView = (ImageView) view;
    imageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLargeImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClientFragment.UserImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
  }
}
