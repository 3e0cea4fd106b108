/*
 * Abstract binding for the grade dialog with no view fields; it adds nothing to ViewDataBinding
 * beyond a protected constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DialogMusicCourseGradeBinding extends ViewDataBinding {
  protected DialogMusicCourseGradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
