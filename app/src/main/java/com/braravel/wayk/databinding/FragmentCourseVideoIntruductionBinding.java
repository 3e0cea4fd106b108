/*
 * Abstract binding for the course video fragment that keeps a single ListView, mListView, supplied
 * by a subclass and fixed afterwards.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

public abstract class FragmentCourseVideoIntruductionBinding extends ViewDataBinding {
  @NonNull public final ListView mListView;

  protected FragmentCourseVideoIntruductionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ListView mListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mListView = mListView;
  }
}
