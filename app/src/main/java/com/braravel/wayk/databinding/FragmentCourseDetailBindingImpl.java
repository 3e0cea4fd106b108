/*
 * Builds the course-detail fragment binding by finding textCourseName, textIntroduce and
 * textDownload under root.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class FragmentCourseDetailBindingImpl extends FragmentCourseDetailBinding {
  public FragmentCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Lookups happen once here. A missing id leaves its field null, and a non-TextView under an id
    // throws ClassCastException.
    super(bindingComponent, root, 0, root.findViewById(R.id.textCourseName), root.findViewById(R.id.textIntroduce), root.findViewById(R.id.textDownload));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
