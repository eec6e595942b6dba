/*
 * A dialog offering two payment methods and a support contact; tapping a method passes its numeric
 * code to the listener without dismissing the dialog.
 */
package com.lanvalio.takephotoocr.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.moli68.library.DataModel;

public class PayTypeDialog extends BaseDialog {

    private TextView txt_contract;
    private RelativeLayout rv_alipay,rv_wxpay;
    private int PayType;

    /**
     * Public, so callers may also assign it directly instead of through setOnPayTypeListener.
     */
    public onPayTypeCliclListener listener;

    public PayTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_paytype;
    }

    @Override
    protected void initView() {
        txt_contract = findViewById(R.id.txt_contract);
        rv_alipay = findViewById(R.id.rv_aliPay);
        rv_wxpay = findViewById(R.id.rv_wxPay);

        // The contact text reads the QQ number from the shared DataModel when the view is set up.
        txt_contract.setText("支付问题联系qq:"+ DataModel.getDefault().getdata().getQq());

        rv_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alipay row reports 2; the listener must be set first since the call is
                // unguarded.
                listener.onPayTypeListener(2);
            }
        });

        rv_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wxPay row reports 1.
                listener.onPayTypeListener(1);
            }
        });
    }

    /**
     * No animators and a width ratio of 0.8 are returned.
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

    public interface onPayTypeCliclListener{
        public void onPayTypeListener(int data);
    }


    public void setOnPayTypeListener(onPayTypeCliclListener listener){
        this.listener = listener;
    }
}
