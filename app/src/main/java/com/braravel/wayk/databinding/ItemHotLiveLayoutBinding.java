/*
 * Abstract binding that holds seven views from one layout: two ImageViews, four TextViews and a
 * LinearLayout. Each is a final field set once in the protected constructor, so a subclass must
 * look up every view and pass it in. The root and local field count go to ViewDataBinding first.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemHotLiveLayoutBinding extends ViewDataBinding {
  @NonNull public final ImageView imageAvatar;
  @NonNull public final TextView tvPalyStatus;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView textView1;
  @NonNull public final TextView tvAuthor;
  @NonNull public final LinearLayout clInto;
  @NonNull public final ImageView ivLoading;

  /**
   * Views arrive in the same order as the fields are declared, and each argument is stored in the
   * field of the same name.
   */
  protected ItemHotLiveLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView imageAvatar, TextView tvPalyStatus, TextView tvTime, TextView textView1, TextView tvAuthor, LinearLayout clInto, ImageView ivLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.tvPalyStatus = tvPalyStatus;
    this.tvTime = tvTime;
    this.textView1 = textView1;
    this.tvAuthor = tvAuthor;
    this.clInto = clInto;
    this.ivLoading = ivLoading;
  }
}
