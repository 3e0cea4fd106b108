/*
 * Abstract binding that keeps direct references to two TextViews of a layout. A subclass
 * constructor hands them in, and they stay fixed for the binding's lifetime.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityHotLiveLayoutBinding extends ViewDataBinding {
  @NonNull public final TextView textBack;
  @NonNull public final TextView rightBtn;

  /**
   * The component, root and field count go to ViewDataBinding before either view is stored.
   */
  protected ActivityHotLiveLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textBack, TextView rightBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBack = textBack;
    this.rightBtn = rightBtn;
  }
}
