/*
 * Creates the course-detail row binding by resolving textVideoName under root. It binds nothing
 * and accepts no variables.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class CourseDetailListItemBindingImpl extends CourseDetailListItemBinding {
  public CourseDetailListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The view under that id must be a TextView.
    super(bindingComponent, root, 0, root.findViewById(R.id.textVideoName));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
