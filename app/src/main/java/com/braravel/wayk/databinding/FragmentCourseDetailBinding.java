/*
 * Abstract binding for the course-detail fragment holding course-name, introduction and download
 * TextViews, each stored once by the constructor and exposed as public final fields.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentCourseDetailBinding extends ViewDataBinding {
  @NonNull public final TextView textCourseName;
  @NonNull public final TextView textIntroduce;
  @NonNull public final TextView textDownload;

  /**
   * All three parameters are TextViews, so a swapped argument order compiles but attaches the
   * wrong view to a field.
   */
  protected FragmentCourseDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textCourseName, TextView textIntroduce, TextView textDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCourseName = textCourseName;
    this.textIntroduce = textIntroduce;
    this.textDownload = textDownload;
  }
}
