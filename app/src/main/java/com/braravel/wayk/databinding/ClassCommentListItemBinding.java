/*
 * Abstract binding for one comment list row, holding user-name, content and time TextViews that a
 * subclass supplies once and that stay fixed afterwards.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ClassCommentListItemBinding extends ViewDataBinding {
  @NonNull public final TextView textUserName;
  @NonNull public final TextView textContent;
  @NonNull public final TextView textTime;

  /**
   * All three parameters are TextViews, so their order must match the subclass call or fields get
   * swapped views.
   */
  protected ClassCommentListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textUserName, TextView textContent, TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textUserName = textUserName;
    this.textContent = textContent;
    this.textTime = textTime;
  }
}
