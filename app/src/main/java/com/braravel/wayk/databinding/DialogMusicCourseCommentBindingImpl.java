/*
 * Builds the comment-dialog binding by locating textTitle, mRatingBar, editContent and textSubmit
 * under root.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class DialogMusicCourseCommentBindingImpl extends DialogMusicCourseCommentBinding {
  public DialogMusicCourseCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Each id must map to the matching widget class, since each lookup's type is inferred from the
    // parameter it fills.
    super(bindingComponent, root, 0, root.findViewById(R.id.textTitle), root.findViewById(R.id.mRatingBar), root.findViewById(R.id.editContent), root.findViewById(R.id.textSubmit));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
