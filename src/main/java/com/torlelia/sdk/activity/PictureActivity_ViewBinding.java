/*
 * Assigns PictureActivity's imageView from the view found by name under the source root, and nulls
 * it in unbind. A second call to unbind throws IllegalStateException.
 */
package com.torlelia.sdk.activity;

import android.view.View;
import android.widget.ImageView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.Utils;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  public PictureActivity_ViewBinding(PictureActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PictureActivity_ViewBinding(PictureActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(),"R.id.imageView"), "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
