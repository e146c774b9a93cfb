/*
 * Holds the two buttons of the index layout; ActivityIndexLayoutBindingImpl finds them and passes
 * them in.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityIndexLayoutBinding extends ViewDataBinding {
  public final Button bhButton;
  public final Button xcxButton;

  /**
   * Protected, so only a subclass or this package can build it.
   */
  protected ActivityIndexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bhButton, Button xcxButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhButton = bhButton;
    this.xcxButton = xcxButton;
  }
}
