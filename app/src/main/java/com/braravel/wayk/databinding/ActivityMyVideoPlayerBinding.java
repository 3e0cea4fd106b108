/*
 * Abstract binding holding one SuperPlayerView, shaped like ActivityMyPlayBinding but a separate
 * type, so the two bindings are not interchangeable.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.tencent.liteav.demo.play.SuperPlayerView;

public abstract class ActivityMyVideoPlayerBinding extends ViewDataBinding {
  @NonNull public final SuperPlayerView mSuperPlayerView;

  protected ActivityMyVideoPlayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SuperPlayerView mSuperPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSuperPlayerView = mSuperPlayerView;
  }
}
