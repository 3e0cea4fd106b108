/*
 * Builds a comment-row binding by finding textUserName, textContent and textTime under root.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class ClassCommentListItemBindingImpl extends ClassCommentListItemBinding {
  public ClassCommentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The ids follow the base parameter order; swapping two would still compile, since all are
    // TextViews.
    super(bindingComponent, root, 0, root.findViewById(R.id.textUserName), root.findViewById(R.id.textContent), root.findViewById(R.id.textTime));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
