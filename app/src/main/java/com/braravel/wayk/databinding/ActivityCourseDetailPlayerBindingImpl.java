/*
 * Finds the five views by id under root and hands them to the base constructor in its parameter
 * order. With no variables, executeBindings is empty and setVariable returns false for any id.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class ActivityCourseDetailPlayerBindingImpl extends ActivityCourseDetailPlayerBinding {
  public ActivityCourseDetailPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.linearPlayerMediaer), root.findViewById(R.id.mVideoView), root.findViewById(R.id.linearVideoInfo), root.findViewById(R.id.mTabLayout), root.findViewById(R.id.vpGold));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
