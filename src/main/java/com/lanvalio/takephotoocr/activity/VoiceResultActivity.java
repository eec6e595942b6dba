/*
 * Records speech with the Baidu ASR EventManager, shows the recognized text in an editable box,
 * and lets the user copy it, share it or send it to translation. The floating button runs start,
 * which opens a VoiceDialog and sends asr.start. Engine events come back through onEvent, which
 * retitles the dialog and keeps the final partial result; on asr.finish it writes that result, or
 * an error text, into editContent. A thread running run posts to handler every 100 ms so the
 * dialog shows currentVolume, until onDestroy clears isAlive. initDatas must create asr before
 * start, stop or onDestroy use it.
 */
package com.lanvalio.takephotoocr.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.bean.AsrFinishJsonData;
import com.lanvalio.takephotoocr.bean.AsrPartialJsonData;
import com.lanvalio.takephotoocr.bean.VoiceBean;
import com.lanvalio.takephotoocr.dialog.VoiceDialog;
import com.lanvalio.takephotoocr.util.SetLanguages;
import com.moli68.library.util.SpUtils;
import com.moli68.library.util.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class VoiceResultActivity extends BaseActivity implements EventListener, View.OnClickListener, Runnable {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.floatbar)
    FloatingActionButton floatbar;
    @BindView(R.id.rv_copy)
    RelativeLayout rvCopy;
    @BindView(R.id.rv_putout)
    RelativeLayout rvPutout;
    @BindView(R.id.head_right_title)
    TextView headRightTitle;

    //语音监听器需要使用的类
    private EventManager asr;
    /**
     * Set only by asr.partial events whose result_type is final_result; on a successful asr.finish
     * it is shown in editContent.
     */
    private String final_result;
    private VoiceDialog dialog;
    /**
     * Written in onEvent from each event's volume data and read by handler; the polling thread
     * only triggers the refreshes.
     */
    private int currentVolume;
    /**
     * Loop condition of the polling thread in run; onDestroy sets it false to end that thread.
     */
    private boolean isAlive = true;

    // 在主线程中把当前音量刷新到语音弹框上
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // handleMessage runs on the main thread, so it cannot run before start, which also
            // runs there, has assigned dialog.
            dialog.setVoiceViewVolume(currentVolume);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 解析Finish结果
     * 识别结束，最终识别结果或可能的错误
     */
    private void parseAsrFinishJsonData(String JsonData) {
        Gson gson = new Gson();
        AsrFinishJsonData finishJsonData = gson.fromJson(JsonData, AsrFinishJsonData.class);
        String description = finishJsonData.getDesc();
        // Success is recognised only by this exact desc text; any other or missing desc shows the
        // error and sub-error codes from the same JSON, with a hint that no speech was heard.
        if (description != null && description.equals("Speech Recognize success.")) {
            editContent.setText(final_result);
        } else {
            String errorCode = "\n错误码:" + finishJsonData.getError();
            String subErrorCode = "\n错误子码:" + finishJsonData.getSub_error();
            String originResultJsonData = errorCode + subErrorCode;
            editContent.setText("解析错误,原因是:" + description + "\n" + originResultJsonData + "(未检测到用户说话,请重新试试)");
        }
    }

    /**
     * 解析Partial结果
     * 临时识别结果
     */
    private void parseAsrPartialJsonData(String JsonData) {
        Gson gson = new Gson();
        AsrPartialJsonData partialJsonData = gson.fromJson(JsonData, AsrPartialJsonData.class);
        String resultType = partialJsonData.getResult_type();
        // Only partials marked final_result are kept, and each one replaces the previous value;
        // intermediate partials are ignored.
        if (resultType != null && resultType.equals("final_result")) {
            final_result = partialJsonData.getBest_result();
        }
    }

    private void printResult(String str) {
        editContent.append(str + "\n");
    }

    /**
     * EventManager 有数据返回时回调此方法
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // params is parsed as a VoiceBean for every event, and currentVolume changes only when
        // that parse yields a bean.
        VoiceBean voiceBean = new Gson().fromJson(params, VoiceBean.class);
        if (voiceBean != null) {
            currentVolume = voiceBean.getVolumePercent();
        }
        String logText = "";
        // Only bytes offset up to offset+length are decoded, with the platform default charset.
        if (length > 0 && data.length > 0) {
            logText += ", 语义解析结果：" + new String(data, offset, length);
        }
        // The event name drives the dialog: ready and begin set its title, end and finish dismiss
        // it, and partial retitles it and records results.
        if (name.equals("asr.ready")) {
            // 引擎准备就绪，可以开始说话
            logText += "引擎准备就绪，可以开始说话";
            if (dialog != null)
                dialog.setTxtTypeTitle("请说话");
        } else if (name.equals("asr.begin")) {
            // 检测到用户的已经开始说话
            logText += "检测到用户的已经开始说话";
            if (dialog == null) return;
            dialog.setTxtTypeTitle("正在说话");
        } else if (name.equals("asr.end")) {
            // 检测到用户的已经停止说话
            logText += "检测到用户的已经停止说话";
            if (params != null && !params.isEmpty()) {
                logText += "params :" + params + "\n";
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (name.equals("asr.partial")) {
            // 临时识别结果
            logText += "识别临时识别结果";
            if (params != null && !params.isEmpty()) {
                logText += "params :" + params + "\n";
            }
            parseAsrPartialJsonData(params);
            if (dialog == null) return;
            dialog.setTxtTypeTitle("正在说话");
        } else if (name.equals("asr.finish")) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // 识别结束， 最终识别结果或可能的错误
            logText += "识别结束";
            // On finish the button is enabled again so a new recording can start, and asr.stop is
            // sent before the result is parsed.
            floatbar.setEnabled(true);
            asr.send("asr.stop", null, null, 0, 0);
            if (params != null && !params.isEmpty()) {
                logText += "params :" + params + "\n";
            }
            parseAsrFinishJsonData(params);
        }
    }

    /**
     * 把得到的分享内容，分享出去
     */
    public static void share(Context context, String content) {
        // A plain-text ACTION_SEND is wrapped in a chooser; FLAG_ACTIVITY_NEW_TASK allows a
        // context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");//纯文本
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.action_share));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share)));
    }

    /**
     * 对两种语言进行选择和缓存
     */
    private void showOptionPickerView() {
        //弹出获取到的数据选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three wheel positions are saved so the picker reopens on the same choice;
                // the source language comes from the first wheel and the target from the third.
                SpUtils.getInstance().putInt("select_condition_1", options1);
                SpUtils.getInstance().putInt("select_condition_2", options2);
                SpUtils.getInstance().putInt("select_condition_3", options3);
                String language1 = SetLanguages.setlanguagesData1().get(options1);
                String language2 = SetLanguages.setlanguagesData3().get(options3);
                String language1Type = SetLanguages.RetrunLanguagesType(language1);
                String language2Type = SetLanguages.RetrunLanguagesType(language2);
                //获取到数据之后，需要传递到翻译结果界面上
                Intent transResultIntent = new Intent(VoiceResultActivity.this, TranslateResultActivity.class);

                Bundle transBundle = new Bundle();
                transBundle.putString("from", language1Type);
                transBundle.putString("to", language2Type);
                //设置翻译数据
                transBundle.putString("q", editContent.getText().toString());
                transBundle.putString("wherefrom", "discern");
                transResultIntent.putExtra("trans_bundle", transBundle);
                startActivity(transResultIntent);
            }
        })
                .isDialog(true)
                .build();
        // Restores the positions saved by the listener above before setNPicker loads the three
        // lists.
        pvOptions.setSelectOptions(SpUtils.getInstance().getInt("select_condition_1"), SpUtils.getInstance().getInt("select_condition_2"), SpUtils.getInstance().getInt("select_condition_3"));
        pvOptions.setNPicker(SetLanguages.setlanguagesData1(), SetLanguages.setlanguagesData2(), SetLanguages.setlanguagesData3());
        pvOptions.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_result;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headBack.setImageResource(R.mipmap.ic_back);
        headBack.setVisibility(View.VISIBLE);
        headRelative.setBackgroundColor(getResources().getColor(R.color.white));
        headCenterTitle.setText("语音识别结果");
        headRightTitle.setText("翻译");
        headRightTitle.setVisibility(View.VISIBLE);

        headBack.setOnClickListener(this::onClick);
        floatbar.setOnClickListener(this::onClick);
        rvCopy.setOnClickListener(this::onClick);
        rvPutout.setOnClickListener(this::onClick);
        headRightTitle.setOnClickListener(this::onClick);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initDatas() {
        // Created once per activity; start, stop and onDestroy all send their events through this
        // manager.
        asr = EventManagerFactory.create(this, "asr");
        asr.registerListener(this); //  EventListener 中 onEvent方法
    }

    private void start() {
        // Only the first call starts the polling thread (dialog is still null then); it serves every
        // later dialog and ends once isAlive turns false.
        if (dialog == null) new Thread(this).start();
        dialog = new VoiceDialog(this);
        dialog.show();
        dialog.setTxtTypeTitle("请说话");
        // Tapping the dialog's submit control dismisses it and sends asr.stop, so the engine
        // finishes with what it has heard.
        dialog.setOnClickListener(new VoiceDialog.txtSubmitOnclick() {
            @Override
            public void onClilck() {
                dialog.dismiss();
                stop();
            }
        });
        // The button stays disabled until asr.finish enables it again, so only one recording
        // session runs at a time.
        floatbar.setEnabled(false);
        editContent.setText("");
        // accept-audio-volume true asks for volume in event params, which onEvent reads into
        // currentVolume; the endpoint timeout is 2000 ms.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        String event = "asr.start";
        // 设置识别参数
        params.put("pid", 1536);
        params.put("decoder", 0);
        params.put("vad", "dnn");
        params.put("vad.endpoint-timeout", 2000);
        params.put("accept-audio-data", false);
        params.put("accept-audio-volume", true);
        // LinkedHashMap keeps the parameters in insertion order in the JSON string.
        String json = new JSONObject(params).toString();
        asr.send(event, json, null, 0, 0);
    }

    private void stop() {
        asr.send("asr.stop", null, null, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Cleared first so the polling thread stops posting volume refreshes for a screen that is
        // closing.
        isAlive = false;
        super.onDestroy();
        // Cancels any recognition still running when the screen closes, and drops this listener.
        asr.send("asr.cancel", "{}", null, 0, 0);
        asr.unregisterListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.floatbar:
                //识别语音
                start();
                break;
            case R.id.rv_copy:
                // Copies the whole current text, including an error message written after a failed
                // recognition.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(editContent.getText());
                Toast toast = Toast.makeText(this, "复制成功。", Toast.LENGTH_LONG);
                toast.show();
                break;
            case R.id.rv_putout:
                // Share and translate both refuse empty text and show a toast instead.
                if (!TextUtils.isEmpty(editContent.getText().toString()))
                    share(this, editContent.getText().toString());
                else
                    ToastUtils.showShortToast("暂无内容可导出");
                break;
            case R.id.head_right_title:
                if (!TextUtils.isEmpty(editContent.getText().toString()))
                    showOptionPickerView();
                else
                    ToastUtils.showShortToast("暂无内容可翻译");
                break;
        }
    }

    @Override
    public void run() {
        // Posts one refresh every 100 ms, about ten a second; an interrupt is only printed, and
        // the loop goes on while isAlive is true.
        while (isAlive) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
