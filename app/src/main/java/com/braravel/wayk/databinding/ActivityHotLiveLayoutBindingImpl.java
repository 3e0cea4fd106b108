/*
 * Builds the hot-live binding by looking up textBack and rightBtn under the given root. Binding
 * and variable calls are no-ops.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class ActivityHotLiveLayoutBindingImpl extends ActivityHotLiveLayoutBinding {
  public ActivityHotLiveLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Both ids must exist under root, or findViewById returns null and the field holds it.
    super(bindingComponent, root, 0, root.findViewById(R.id.textBack), root.findViewById(R.id.rightBtn));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
