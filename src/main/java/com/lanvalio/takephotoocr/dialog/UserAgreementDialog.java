/*
 * A first-run agreement dialog: its two links open the agreement and help screens, agreeing saves
 * a persistent flag and dismisses, and disagreeing only reports back. Results reach the listener
 * as 1 for agree and 0 for disagree, and the title joins the app name from resources with a fixed
 * suffix.
 */
package com.lanvalio.takephotoocr.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.activity.HelpActivity;
import com.lanvalio.takephotoocr.activity.XieyiActivity;
import com.moli68.library.util.SpUtils;

public class UserAgreementDialog extends BaseDialog {

    private TextView txt_xieyi,txt_yinsi,xieyi_title;
    private Button btn_no_agree,btn_agree;
    private CheckBox checkBox;
    private Context mContent;
    /**
     * Public field set by setOnAgreementListener; both buttons call it without a null check.
     */
    public AgreementDialogListner agreementDialogListner;
    
    /**
     * The context is kept to read the app name and to start the linked screens.
     */
    public UserAgreementDialog(@NonNull Context context) {
        super(context);
        this.mContent = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_usetagreement;
    }

    @Override
    protected void initView() {
        checkBox = findViewById(R.id.xieyi_checkbox);
        btn_no_agree = findViewById(R.id.btn_no_agree);
        btn_agree = findViewById(R.id.btn_agree);
        txt_xieyi = findViewById(R.id.txt_xieyi);
        txt_yinsi = findViewById(R.id.txt_yinsi);
        xieyi_title = findViewById(R.id.xieyi_title);
        xieyi_title.setText(mContent.getResources().getString(R.string.app_name)+"软件协议");
        txt_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens XieyiActivity on top of the dialog without closing it.
                Intent intent  = new Intent(mContent, XieyiActivity.class);
                mContent.startActivity(intent);
            }
        });
        txt_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This link opens HelpActivity, also leaving the dialog open.
                Intent intent = new Intent(mContent, HelpActivity.class);
                mContent.startActivity(intent);
            }
        });

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.getInstance().getBoolean("is_agreement_xieyi",false);
                dismiss();
                // Saved as true under is_agreement_xieyi through SpUtils, so the choice persists
                // past this dialog; the listener is called last and must be set.
                SpUtils.getInstance().putBoolean("is_agreement_xieyi",true);
                agreementDialogListner.onDialogListener(1);

            }
        });

        btn_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disagree reports 0 without dismissing, leaving the dialog up for the listener to
                // handle.
                agreementDialogListner.onDialogListener(0);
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

    public interface  AgreementDialogListner{
        void onDialogListener(int data);
    }

    public void setOnAgreementListener(AgreementDialogListner listner){
        this.agreementDialogListner = listner;
    }

}
