/*
 * A two-button permission prompt whose title and second info line can be replaced by callers; the
 * sure and cancel buttons each forward to an optional listener and neither dismisses the dialog,
 * so the listener decides what happens next.
 */
package com.lanvalio.takephotoocr.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;

public class ShowUserPermissonDialog extends BaseDialog {

    private TextView txt_info2;
    private TextView txt_title;
    private TextView btn_cancel,btn_sure;
    private onBtnClickListener listener;
    public ShowUserPermissonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_readphonestate_permisson;
    }

    @Override
    protected void initView() {
        txt_info2 = findViewById(R.id.txt_info2);
        txt_title = findViewById(R.id.txt_title);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_sure = findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap does nothing.
                if(listener!=null){
                    listener.onCancelClick();
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onSureClick();
                }
            }
        });

    }

    /**
     * No animators; width ratio 0.8.
     */
    @Override
    protected AnimatorSet getInAnimator() {
        return null;
    }

    @Override
    protected AnimatorSet getOutAnimator() {
        return null;
    }

    @Override
    protected float getWidthRatio() {
        return 0.8f;
    }

    public interface onBtnClickListener{
        void onSureClick();
        void onCancelClick();
    }

    /**
     * Passing null turns both buttons into no-ops.
     */
    public void setOnBtnClickListner(onBtnClickListener listener){
        this.listener = listener;
    }

    /**
     * Replaces the title only for non-empty text, so null or an empty string keeps the layout's
     * text; call after the view is set up, since txt_title is assigned there.
     */
    public void setVipInfoData(String text){
        if(!TextUtils.isEmpty(text)){
            txt_title.setText(text);
        }
    }

    /**
     * Same rule for the second info line.
     */
    public void setVipInfoData1(String text){
        if(!TextUtils.isEmpty(text)){
            txt_info2.setText(text);
        }
    }

}
