/*
 * Holds the back row, the tip text and the WebView of the agreement page layout.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityYinsiLayoutBinding extends ViewDataBinding {
  public final LinearLayout backLayout;
  public final TextView tipText;
  public final WebView webView;

  /**
   * Each parameter has its own type, so an Impl that passes them in the wrong order fails when the
   * binding is built.
   */
  protected ActivityYinsiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout backLayout, TextView tipText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.tipText = tipText;
    this.webView = webView;
  }
}
