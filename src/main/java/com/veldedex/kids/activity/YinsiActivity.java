/*
 * Shows one information page in a WebView, taking its title and page from the "type" extra. "1" is
 * the user agreement, "2" privacy, "3" contact, "4" uninstall, "5" account cancellation and "6"
 * FAQ.
 */
package com.veldedex.kids.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.veldedex.kids.R;
import com.veldedex.kids.databinding.ActivityYinsiLayoutBinding;

public class YinsiActivity extends BaseActivity {

    public ActivityYinsiLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yinsi_layout);

        // A missing extra gives null, which matches no branch, so the title and web view stay as
        // the layout leaves them. Calling equals on the literal keeps null from throwing.
        String text = getIntent().getStringExtra("type");
        if ("1".equals(text)) {
            binding.tipText.setText("用户协议");
            binding.webView.loadUrl("https://api.vendor.example/agreement.html");
        } else if ("2".equals(text)) {
            binding.tipText.setText("隐私协议");
            binding.webView.loadUrl("https://api.vendor.example/privacy.html");
        } else if ("3".equals(text)) {
            binding.tipText.setText("联系我们");
            binding.webView.loadUrl("https://api.vendor.example/contact.html");
        } else if ("4".equals(text)) {
            binding.tipText.setText("卸载软件");
            binding.webView.loadUrl("https://api.vendor.example/uninstall.html");
        } else if ("5".equals(text)) {
            binding.tipText.setText("注销账号");
            binding.webView.loadUrl("https://api.vendor.example/cancel.html");
        } else if ("6".equals(text)) {
            binding.tipText.setText("常见问题");
            binding.webView.loadUrl("https://api.vendor.example/faq.html");
        }

        // Back closes the page and returns to the caller, for example UserNoticeActivity or
        // StepTwoActivity.
        binding.backLayout.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
