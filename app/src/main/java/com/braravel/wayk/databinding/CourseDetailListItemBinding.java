/*
 * Abstract binding for a course-detail list row that keeps one TextView, textVideoName, passed in
 * by a subclass and final thereafter.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class CourseDetailListItemBinding extends ViewDataBinding {
  @NonNull public final TextView textVideoName;

  /**
   * Superclass setup precedes the field assignment.
   */
  protected CourseDetailListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textVideoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textVideoName = textVideoName;
  }
}
