/*
 * A voice-input dialog showing a prompt, a live volume line and a submit button; callers update
 * the prompt and volume while it is open, and a submit tap reaches the optional listener.
 */
package com.lanvalio.takephotoocr.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lanvalio.takephotoocr.R;

public class VoiceDialog extends BaseDialog {

    private TextView txt_voicetype,txt_submit;
    private VoiceLineView voiceLineView;
    private Context context;
    /**
     * 点击事件的监听
     */
    txtSubmitOnclick submitListener;

    public VoiceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice;
    }

    @Override
    protected void initView() {
        txt_voicetype = findViewById(R.id.txt_type);
        voiceLineView = findViewById(R.id.voicLine);
        txt_submit = findViewById(R.id.txt_submitvoice);

        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit does not dismiss; with no listener set the tap is ignored.
                if(submitListener!=null){
                    submitListener.onClilck();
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
    public interface txtSubmitOnclick{
        void onClilck();

    }
    public void setOnClickListener(txtSubmitOnclick listener){
        this.submitListener = listener;
    }

    /**
     * Null or empty text falls back to the default prompt 请说话, so passing nothing restores the
     * default; call only after the view is set up.
     */
    public void setTxtTypeTitle(String text){
        if(TextUtils.isEmpty(text)){
            txt_voicetype.setText("请说话");
        }else{
            txt_voicetype.setText(text);
        }

    }

    /**
     * Forwards the volume to the VoiceLineView unchanged; like the title setter it needs initView
     * to have run.
     */
    public void setVoiceViewVolume(int volume){
        voiceLineView.setVolume(volume);
    }
}
