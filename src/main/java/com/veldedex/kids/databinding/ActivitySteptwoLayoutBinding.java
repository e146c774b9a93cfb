/*
 * Holds the code image, the button and two text views of the second step layout.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySteptwoLayoutBinding extends ViewDataBinding {
  public final TextView azWentiText;
  public final ImageView codeImage;
  public final Button xcxButton;
  public final TextView zjbdButton;

  /**
   * zjbdButton is a TextView, not a Button, so a TextView must be passed in fourth place.
   */
  protected ActivitySteptwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView azWentiText, ImageView codeImage, Button xcxButton, TextView zjbdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.azWentiText = azWentiText;
    this.codeImage = codeImage;
    this.xcxButton = xcxButton;
    this.zjbdButton = zjbdButton;
  }
}
