/*
 * Binds the dialog's my_grid RecyclerView into mSmileyImages for ButterKnife and clears it on
 * unbind.
 */
package com.app.aahachat.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aahachat.R;

public class AahaDialogSmileys_ViewBinding implements Unbinder {
  private AahaDialogSmileys target;

  @UiThread
  public AahaDialogSmileys_ViewBinding(AahaDialogSmileys target) {
    // Searches the dialog window's decor view, so the dialog's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AahaDialogSmileys_ViewBinding(AahaDialogSmileys target, View source) {
    this.target = target;

    // Throws if my_grid is missing or is not a RecyclerView.
    target.mSmileyImages = Utils.findRequiredViewAsType(source, R.id.my_grid, "field 'mSmileyImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AahaDialogSmileys target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmileyImages = null;
  }
}
