package com.lanvalio.takephotoocr.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.util.ScreenUtil;

/**
 * Base of the app's dialogs. The layout is set and initView runs when the dialog is created, so
 * setters that need the views can be called right after show(). The window is getWidthRatio() of
 * the screen width; in and out animators play on it when they are not null.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog_custom);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract AnimatorSet getInAnimator();

    protected abstract AnimatorSet getOutAnimator();

    protected abstract float getWidthRatio();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtil.getScreenWidth(getContext()) * getWidthRatio());
        getWindow().setAttributes(params);
        initView();
    }

    @Override
    public void show() {
        super.show();
        AnimatorSet in = getInAnimator();
        if (in != null) {
            in.setTarget(getWindow().getDecorView());
            in.start();
        }
    }

    @Override
    public void dismiss() {
        AnimatorSet out = getOutAnimator();
        if (out == null) {
            super.dismiss();
            return;
        }
        out.setTarget(getWindow().getDecorView());
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.dismiss();
            }
        });
        out.start();
    }
}
