/*
 * Concrete binding that finds each of the seven views by id under the given root and passes them
 * to the base constructor. It observes nothing and accepts no variables.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class ItemHotLiveLayoutBindingImpl extends ItemHotLiveLayoutBinding {
  public ItemHotLiveLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The order of the lookups follows the base constructor's parameters. Swapping two TextView
    // ids here would bind the wrong views.
    super(bindingComponent, root, 0, root.findViewById(R.id.imageAvatar), root.findViewById(R.id.tvPalyStatus), root.findViewById(R.id.tvTime), root.findViewById(R.id.textView1), root.findViewById(R.id.tvAuthor), root.findViewById(R.id.clInto), root.findViewById(R.id.ivLoading));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
