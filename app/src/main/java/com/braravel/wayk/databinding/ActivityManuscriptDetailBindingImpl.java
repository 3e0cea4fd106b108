/*
 * Builds the manuscript-detail binding by finding imageBack, textTitle and webView under root, in
 * the order the base constructor expects.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class ActivityManuscriptDetailBindingImpl extends ActivityManuscriptDetailBinding {
  public ActivityManuscriptDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Each id must resolve to a view of the matching class; otherwise construction throws or
    // leaves a null field.
    super(bindingComponent, root, 0, root.findViewById(R.id.imageBack), root.findViewById(R.id.textTitle), root.findViewById(R.id.webView));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
