/*
 * A payment chooser with two method rows and a close icon; the rows forward to separate listener
 * callbacks without dismissing, while the close icon only dismisses.
 */
package com.lanvalio.takephotoocr.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvalio.takephotoocr.R;

public class VipPayDialog extends BaseDialog {
    private RelativeLayout rv_aliapy,rv_wxpay;
    private ImageView img_delete;

    private onClickPayTypeListener listener;
    public VipPayDialog(@NonNull Context context){
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vip_pay_type;
    }

    @Override
    protected void initView() {
        rv_aliapy = findViewById(R.id.rv_alipay);
        rv_wxpay = findViewById(R.id.rv_wx_pay);
        img_delete = findViewById(R.id.img_delete);

        rv_aliapy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps on either row are ignored.
                if(listener!=null){
                    listener.onAlipayClick();
                }
            }
        });
        rv_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onWxPayClick();
                }
            }
        });
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only path in this class that closes the dialog.
                dismiss();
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

    /**
     * One callback per payment row, so no numeric code is needed, unlike the other pay dialog in
     * this package.
     */
    public interface onClickPayTypeListener{
        void onAlipayClick();
        void onWxPayClick();
    }

    /**
     * Replacing the listener takes effect on the next tap, as the click handlers read the field
     * each time.
     */
    public void setOnPayListener(onClickPayTypeListener listener){
        this.listener = listener;
    }


}
