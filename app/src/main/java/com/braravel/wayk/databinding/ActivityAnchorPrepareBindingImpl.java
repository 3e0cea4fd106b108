/*
 * Builds the binding by looking up textBack, anchor_btn_cover and anchor_btn_publish under root.
 * It has no variables, so executeBindings does nothing and setVariable returns false for every id.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class ActivityAnchorPrepareBindingImpl extends ActivityAnchorPrepareBinding {
  public ActivityAnchorPrepareBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.textBack), root.findViewById(R.id.anchor_btn_cover), root.findViewById(R.id.anchor_btn_publish));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
