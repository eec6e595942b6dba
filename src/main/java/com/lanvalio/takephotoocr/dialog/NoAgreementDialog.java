/*
 * A dialog telling the user the service cannot be offered without agreeing to the privacy policy,
 * with the app name from resources inserted into the text. Each of the two buttons dismisses it
 * and then reports its choice as a number to the listener.
 */
package com.lanvalio.takephotoocr.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;

public class NoAgreementDialog extends BaseDialog {

    private Context mContext;
    private TextView txt_content;
    private Button btn_close,btn_continue;
    public NoAgreeDialogListener noAgreeDialogListener;
    /**
     * Keeps the context to read the app name when the view is set up.
     */
    public NoAgreementDialog(@NonNull Context context) {
        super(context);
        this.mContext =  context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_agreement;
    }

    @Override
    protected void initView() {
        txt_content = findViewById(R.id.txt_content);
        btn_close = findViewById(R.id.btn_close);
        btn_continue = findViewById(R.id.btn_continue);

        txt_content.setText("十分抱歉,若您不同意,《"+mContext.getResources().getString(R.string.app_name)+"隐私政策》，我们将无法为您提供服务。");
        // Close reports 0; the listener must be set before either button is tapped, as neither
        // call checks for null.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                noAgreeDialogListener.btnOnclick(0);
            }
        });
        // Continue reports 1, also after dismissing.
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                noAgreeDialogListener.btnOnclick(1);
            }
        });

    }

    /**
     * These three overrides return no animators and a width ratio of 0.8.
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

    public interface NoAgreeDialogListener{
        void btnOnclick(int statue);
    }

    public void setOnNoAgreementDialogListener(NoAgreeDialogListener noAgreeDialogListener){
        this.noAgreeDialogListener = noAgreeDialogListener;
    }
}
