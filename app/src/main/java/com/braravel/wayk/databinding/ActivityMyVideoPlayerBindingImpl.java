/*
 * Constructs the video-player binding by resolving mSuperPlayerView under root with zero as the
 * local field count. Both overrides do nothing.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class ActivityMyVideoPlayerBindingImpl extends ActivityMyVideoPlayerBinding {
  public ActivityMyVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A missing id leaves the field null.
    super(bindingComponent, root, 0, root.findViewById(R.id.mSuperPlayerView));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
