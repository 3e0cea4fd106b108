/*
 * Concrete binding that stores no child views. executeBindings is empty, and setVariable reports
 * every variable id as unknown by returning false.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class RedTitleLayoutBindingImpl extends RedTitleLayoutBinding {
  public RedTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
