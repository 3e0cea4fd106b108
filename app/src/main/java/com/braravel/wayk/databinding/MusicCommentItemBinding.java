/*
 * Abstract binding that holds four views from one layout: a user-name text, a RatingBar, a time
 * text and a content text. They are final fields, assigned once in the protected constructor from
 * views the subclass supplies, after ViewDataBinding takes the root and local field count.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class MusicCommentItemBinding extends ViewDataBinding {
  @NonNull public final TextView textUserName;
  @NonNull public final RatingBar mRatingBar;
  @NonNull public final TextView textTime;
  @NonNull public final TextView textContent;

  protected MusicCommentItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textUserName, RatingBar mRatingBar, TextView textTime, TextView textContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textUserName = textUserName;
    this.mRatingBar = mRatingBar;
    this.textTime = textTime;
    this.textContent = textContent;
  }
}
