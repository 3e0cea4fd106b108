/*
 * Data-binding base for the anchor prepare layout, exposing its back text, cover image and publish
 * button. The Impl subclass finds each view by id and passes it in, and the constructor stores it
 * in a final field once.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityAnchorPrepareBinding extends ViewDataBinding {
  @NonNull public final TextView textBack;
  @NonNull public final ImageView anchorBtnCover;
  @NonNull public final TextView anchorBtnPublish;

  protected ActivityAnchorPrepareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textBack, ImageView anchorBtnCover, TextView anchorBtnPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBack = textBack;
    this.anchorBtnCover = anchorBtnCover;
    this.anchorBtnPublish = anchorBtnPublish;
  }
}
