/*
 * Abstract binding for a course list data row with a single TextView, tvCourseName, set once
 * through the constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class CourseListDataItemBinding extends ViewDataBinding {
  @NonNull public final TextView tvCourseName;

  /**
   * _localFieldCount is forwarded unchanged; the Impl passes zero.
   */
  protected CourseListDataItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvCourseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCourseName = tvCourseName;
  }
}
