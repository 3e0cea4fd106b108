/*
 * Abstract binding for a comment dialog that holds a title, a RatingBar, an EditText for the
 * entered text and a submit TextView. Each is assigned once from the subclass constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class DialogMusicCourseCommentBinding extends ViewDataBinding {
  @NonNull public final TextView textTitle;
  @NonNull public final RatingBar mRatingBar;
  /**
   * The entered comment is read from this EditText directly, because no two-way binding is set up
   * here.
   */
  @NonNull public final EditText editContent;
  @NonNull public final TextView textSubmit;

  protected DialogMusicCourseCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textTitle, RatingBar mRatingBar, EditText editContent, TextView textSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.mRatingBar = mRatingBar;
    this.editContent = editContent;
    this.textSubmit = textSubmit;
  }
}
