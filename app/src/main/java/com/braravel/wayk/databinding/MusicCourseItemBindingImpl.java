/*
 * Concrete binding that looks up the check box and the three text views by id under root and
 * passes them up. It binds no variables, and its executeBindings is empty.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class MusicCourseItemBindingImpl extends MusicCourseItemBinding {
  public MusicCourseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.checkSelect), root.findViewById(R.id.textCourseName), root.findViewById(R.id.textCacheState), root.findViewById(R.id.textManuscript));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
