/*
 * Holds the back row and the two agreement link texts of the user notice layout.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserNoticeBinding extends ViewDataBinding {
  public final LinearLayout backLayout;
  public final TextView yhXiyiText;
  public final TextView ysXiyiText;

  /**
   * The two TextView parameters can be swapped without a compile error, which would switch the two
   * links.
   */
  protected ActivityUserNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout backLayout, TextView yhXiyiText, TextView ysXiyiText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.yhXiyiText = yhXiyiText;
    this.ysXiyiText = ysXiyiText;
  }
}
