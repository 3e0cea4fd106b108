/*
 * Abstract binding that holds a CheckBox and three TextViews from one layout. Each is a final
 * field set once by the protected constructor, so a subclass must look up and pass all four views
 * in constructor order, after the root and local field count reach ViewDataBinding.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class MusicCourseItemBinding extends ViewDataBinding {
  @NonNull public final CheckBox checkSelect;
  @NonNull public final TextView textCourseName;
  @NonNull public final TextView textCacheState;
  @NonNull public final TextView textManuscript;

  protected MusicCourseItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CheckBox checkSelect, TextView textCourseName, TextView textCacheState, TextView textManuscript) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkSelect = checkSelect;
    this.textCourseName = textCourseName;
    this.textCacheState = textCacheState;
    this.textManuscript = textManuscript;
  }
}
