/*
 * Abstract binding that exposes one TextView, ivBack, supplied by a subclass constructor and final
 * once set.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityIntroductionLiveBinding extends ViewDataBinding {
  @NonNull public final TextView ivBack;

  /**
   * The superclass is initialised first, then ivBack is stored.
   */
  protected ActivityIntroductionLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }
}
