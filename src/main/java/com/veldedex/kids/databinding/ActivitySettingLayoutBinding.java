/*
 * Holds the six clickable rows of the settings layout that SettingActivity wires to its pages and
 * to finish.
 */
package com.veldedex.kids.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingLayoutBinding extends ViewDataBinding {
  public final LinearLayout backLayout;
  public final LinearLayout cancelLayout;
  public final LinearLayout contactLayout;
  public final LinearLayout faqLayout;
  public final LinearLayout uninstallLayout;
  public final LinearLayout userNoticeLayout;

  /**
   * All six parameters are LinearLayout, so the compiler cannot catch a wrong order; they must
   * arrive as back, cancel, contact, faq, uninstall, then userNotice.
   */
  protected ActivitySettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout backLayout, LinearLayout cancelLayout, LinearLayout contactLayout, LinearLayout faqLayout, LinearLayout uninstallLayout, LinearLayout userNoticeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.cancelLayout = cancelLayout;
    this.contactLayout = contactLayout;
    this.faqLayout = faqLayout;
    this.uninstallLayout = uninstallLayout;
    this.userNoticeLayout = userNoticeLayout;
  }
}
