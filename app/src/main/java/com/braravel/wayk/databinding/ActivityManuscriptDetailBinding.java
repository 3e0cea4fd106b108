/*
 * Abstract binding for a detail screen that holds a back TextView, a title TextView and a WebView.
 * All three are assigned once by the subclass constructor and read directly through public final
 * fields.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public abstract class ActivityManuscriptDetailBinding extends ViewDataBinding {
  @NonNull public final TextView imageBack;
  @NonNull public final TextView textTitle;
  /**
   * Holds the WebView reference only; this class loads no page into it.
   */
  @NonNull public final WebView webView;

  protected ActivityManuscriptDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView imageBack, TextView textTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.textTitle = textTitle;
    this.webView = webView;
  }
}
