/*
 * Concrete binding that finds the four views by id under root and hands them to the base
 * constructor. With zero local fields it has nothing to execute, and setVariable returns false for
 * every id.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class MusicCommentItemBindingImpl extends MusicCommentItemBinding {
  public MusicCommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.textUserName), root.findViewById(R.id.mRatingBar), root.findViewById(R.id.textTime), root.findViewById(R.id.textContent));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
