/*
 * Lays out the settings screen through data binding and wires each row to a page. The notice row
 * opens UserNoticeActivity, four rows open YinsiActivity with a type code, and back closes the
 * screen.
 */
package com.veldedex.kids.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.veldedex.kids.R;
import com.veldedex.kids.databinding.ActivitySettingLayoutBinding;

/**
 * Settings screen: the notice page and the YinsiActivity pages 3 to 6.
 */
public class SettingActivity extends BaseActivity {

    public ActivitySettingLayoutBinding binding;

    /**
     * Passes type as a String extra, so the receiving screen must read it as a String, not an int.
     */
    public void openPage(String type) {
        Intent intent = new Intent(SettingActivity.this, YinsiActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also returns the binding whose fields the listeners below use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_layout);

        binding.userNoticeLayout.setOnClickListener(v -> {
            startActivity(new Intent(SettingActivity.this, UserNoticeActivity.class));
        });
        // "3" 联系我们, "4" 卸载软件, "5" 注销账号, "6" 常见问题
        binding.contactLayout.setOnClickListener(v -> openPage("3"));
        binding.uninstallLayout.setOnClickListener(v -> openPage("4"));
        binding.cancelLayout.setOnClickListener(v -> openPage("5"));
        binding.faqLayout.setOnClickListener(v -> openPage("6"));
        binding.backLayout.setOnClickListener(v -> {
            // Only finishes; no result is set.
            finish();
        });
    }
}
