/*
 * Stand-in for XUpdate's (com.xuexiang.xupdate, not served) PromptEntity: the prompt settings
 * this project sets and reads.
 */
package com.xuexiang.xupdate.entity;

/**
 * 版本更新提示框的样式
 */
public class PromptEntity {
    private int mThemeColor;
    private int mButtonTextColor;
    private int mTopResId;
    private float mWidthRatio;
    private boolean mSupportBackgroundUpdate;

    public int getThemeColor() {
        return mThemeColor;
    }

    public PromptEntity setThemeColor(int themeColor) {
        mThemeColor = themeColor;
        return this;
    }

    public int getButtonTextColor() {
        return mButtonTextColor;
    }

    public PromptEntity setButtonTextColor(int buttonTextColor) {
        mButtonTextColor = buttonTextColor;
        return this;
    }

    public int getTopResId() {
        return mTopResId;
    }

    public PromptEntity setTopResId(int topResId) {
        mTopResId = topResId;
        return this;
    }

    public float getWidthRatio() {
        return mWidthRatio;
    }

    public PromptEntity setWidthRatio(float widthRatio) {
        mWidthRatio = widthRatio;
        return this;
    }

    public boolean isSupportBackgroundUpdate() {
        return mSupportBackgroundUpdate;
    }

    public PromptEntity setSupportBackgroundUpdate(boolean supportBackgroundUpdate) {
        mSupportBackgroundUpdate = supportBackgroundUpdate;
        return this;
    }
}
