/*
 * Abstract binding that holds a FrameLayout, pusherPreview, and a close TextView. Both are
 * supplied once by a subclass and exposed as final public fields.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ActivityMyCameraPusherBinding extends ViewDataBinding {
  /**
   * Only the container is kept here; anything shown inside it is added elsewhere.
   */
  @NonNull public final FrameLayout pusherPreview;
  @NonNull public final TextView textClose;

  protected ActivityMyCameraPusherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout pusherPreview, TextView textClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pusherPreview = pusherPreview;
    this.textClose = textClose;
  }
}
