/*
 * Binds and clears the two views of AahaChatSmileyAdapter.ViewHolder for ButterKnife. The
 * constructor finds the gif and smiley_layout views in the item view and stores them in the
 * holder; unbind sets them back to null.
 */
package com.app.aahachat.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aahachat.R;
import com.app.aahachat.Util.GifMovieView;

public class AahaChatSmileyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AahaChatSmileyAdapter.ViewHolder target;

  @UiThread
  public AahaChatSmileyAdapter$ViewHolder_ViewBinding(AahaChatSmileyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the field name is used in the
    // error message.
    target.gifSmiley = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gifSmiley'", GifMovieView.class);
    target.smileyLayout = Utils.findRequiredViewAsType(source, R.id.smiley_layout, "field 'smileyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AahaChatSmileyAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifSmiley = null;
    target.smileyLayout = null;
  }
}
