/*
 * Shows the user notice screen with two underlined links to YinsiActivity: type "1" opens the user
 * agreement and type "2" the privacy agreement. The back area closes the screen.
 */
package com.veldedex.kids.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.veldedex.kids.R;
import com.veldedex.kids.databinding.ActivityUserNoticeBinding;

public class UserNoticeActivity extends BaseActivity {

    public ActivityUserNoticeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_notice);

        binding.yhXiyiText.setOnClickListener(v -> {
            Intent intent = new Intent(UserNoticeActivity.this, YinsiActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        // setFlags replaces every flag on each paint with the underline flag alone, rather than
        // adding to the existing ones.
        binding.yhXiyiText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.ysXiyiText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.ysXiyiText.setOnClickListener(v -> {
            Intent intent = new Intent(UserNoticeActivity.this, YinsiActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        });
        // Back only finishes this screen and returns to whichever activity launched it.
        binding.backLayout.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
