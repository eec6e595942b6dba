/*
 * Shows a translated text result, reached either with source text to translate or with a saved
 * photo to recognise and translate. initDatas reads the launch bundle and picks a path: the text
 * path signs and posts a form request to a translation web API, and the photo path passes the
 * saved image file to an OCR translate client. Both paths end in deductionBytes, which reports the
 * text to the app's server and shows it only if that call succeeds; otherwise it offers a purchase
 * dialog. The play, copy and share buttons then work on the edit box's text, with clickNUm,
 * pausrResult and isendSpeech tracking speech state across taps and engine callbacks.
 */
package com.lanvalio.takephotoocr.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.translate.ocr.OcrCallback;
import com.baidu.translate.ocr.OcrClientFactory;
import com.baidu.translate.ocr.entity.OcrContent;
import com.baidu.translate.ocr.entity.OcrResult;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.google.gson.Gson;
import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.lanvalio.takephotoocr.FileUtil.FileUtil;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.bean.TransBaseBean;
import com.lanvalio.takephotoocr.bean.TransResBean;
import com.lanvalio.takephotoocr.listener.SpeechListener;
import com.lanvalio.takephotoocr.util.PermissionDialog;
import com.lanvalio.takephotoocr.util.SpeakVoiceUtil;
import com.lanvalio.takephotoocr.util.encryptStrUtils;
import com.moli68.library.DataModel;
import com.moli68.library.callback.BaseCallback;
import com.moli68.library.http.HttpUtils;
import com.moli68.library.util.MapUtils;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;
import com.moli68.library.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TranslateResultActivity extends BaseActivity  implements View.OnClickListener{

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.txt_play)
    TextView txtPlay;
    @BindView(R.id.rv_play)
    RelativeLayout rvPlay;
    @BindView(R.id.rv_copy)
    RelativeLayout rvCopy;
    @BindView(R.id.rv_putout)
    RelativeLayout rvPutout;
    @BindView(R.id.loading_lvnews)
    LVCircularRing loadingLvnews;
    /**
     * Odd and even counts toggle the play button. It starts at 1 so the first tap makes it 2
     * (even) and starts playback. It goes back to 1 when speech ends.
     */
    private int clickNUm = 1;
    /**
     * Return value of the most recent pause() call. It starts at 1 so the first play goes through
     * speek(); a later play resumes only when this is 0 and speech has not finished.
     */
    private int pausrResult = 1;
    /**
     * Request code passed when asking for storage read permission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    /**
     * Set by the engine's finish callback so the next play starts the text over instead of
     * resuming; cleared when playback starts.
     */
    private boolean isendSpeech = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through TranslateResultActivity_ViewBinding; those fields
        // stay null until this call has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headBack.setVisibility(View.VISIBLE);
        headBack.setImageResource(R.mipmap.ic_back);
        headRelative.setBackgroundColor(getResources().getColor(R.color.white));
        headCenterTitle.setText("翻译结果");
        headBack.setOnClickListener(this);
        rvPlay.setOnClickListener(this);
        rvCopy.setOnClickListener(this);
        rvPutout.setOnClickListener(this);
        // Alpha 100 of 255 makes the ring's base a translucent white under the black bar.
        loadingLvnews.setViewColor(Color.argb(100, 255, 255, 255));
        loadingLvnews.setBarColor(Color.BLACK);

    }

    @Override
    protected void initAction() {
        // Only onFinish acts; the other engine callbacks are left empty.
        SpeakVoiceUtil.getInstance().onSpeechListener(new SpeechListener() {
            @Override
            public void onInitFinish() {

            }

            @Override
            public void onStart(Context c, String bag) {

            }

            @Override
            public void onProgress(Context c, String bag, int i) {

            }

            @Override
            public void onError(Context c, String bag, SpeechError speechError) {

            }

            @Override
            public void onFinish(Context c, String bag) {
                // Recorded before the UI reset so the next play tap restarts speech rather than
                // calling resume().
                isendSpeech = true;
                // The view updates are posted to the main looper because this callback is not
                // assumed to arrive on the UI thread.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With the count back at 1 (odd), the next tap makes it 2 and takes the
                        // play branch again.
                        clickNUm = 1;
                        imgPlay.setImageResource(R.mipmap.ic_paly);
                        txtPlay.setText("播放");
                    }
                });
            }
        });
    }

    @Override
    protected void initDatas() {
        // The permission result is stored as a preference and then read back, so the branch below
        // depends on the stored flag rather than on this check directly.
        if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", false);
        } else {
            SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", true);

        }
        // When the flag is set (permission missing), only the explanation dialog is shown and the
        // speech engine is not initialised here; otherwise the request path runs, and with
        // permission already held its callback initialises the engine.
        if (SpUtils.getInstance().getBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE")) {
            PermissionDialog.CancelREAD_EXTERNAL_STORAGE_result(TranslateResultActivity.this);

        } else {
            PermissionUtils.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_EXTERNAL_STORAGE, new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override
                public void onHasPermission() {
                    SpeakVoiceUtil.getInstance().init(TranslateResultActivity.this);

                }
            });
        }

        // The launching intent must carry a trans_bundle extra and a non-null wherefrom: a missing
        // bundle or a null wherefrom throws here, and any wherefrom other than the two cases below
        // starts no request.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("trans_bundle");
        String q = bundle.getString("q");
        String from = bundle.getString("from");
        String to = bundle.getString("to");
        String wherefrom = bundle.getString("wherefrom");

        switch (wherefrom) {
            // Text path: q, from and to must all be non-empty, and q is trimmed before
            // translation.
            case "discern":
                if (!TextUtils.isEmpty(q) && !TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                    loadingLvnews.setVisibility(View.VISIBLE);
                    loadingLvnews.startAnim();
                    try {
                        getTransResultDataForDiscern(q.trim(), from, to);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Photo path: only the language codes are needed, because the image comes from the
            // saved file.
            case "trans":
                if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                    loadingLvnews.setVisibility(View.VISIBLE);
                    loadingLvnews.startAnim();
                    getDiscernResultDataForTrans(from, to);
                }
                break;
        }
    }

    /**
     * Posts a signed form request on OkHttp's background thread. When the reply parses to at least
     * one result, it joins every dst piece and passes the text to deductionBytes. Every failure
     * path posts a toast and hides the ring on the main looper.
     */
    private void getTransResultDataForDiscern(String word, String from, String to) throws UnsupportedEncodingException {
        loadingLvnews.startAnim();
        String trans_appid = encryptStrUtils.decryptPassword("LNXRHvNfSDg0/FYSkgrop6V0nZS0kWcZ");
        String trans_securityKey = encryptStrUtils.decryptPassword("tcJiQHtq9XpD/d6cUz9TS/cOFG1qTMQF");
        // The salt is a random number from 0 to 9999 as text; for salt 42 the sign input is appid
        // + word + "42" + key, and the same string goes into the salt field.
        String saltNum = new Random().nextInt(10000) + "";
        String md5Sign = encryptStrUtils.md5(trans_appid + word + saltNum + trans_securityKey);
        OkHttpClient client = new OkHttpClient();
        // The endpoint can be overridden through the trans.api.url system property; otherwise the
        // built-in default is used.
        String url = System.getProperty("trans.api.url", "https://api.fanyi.baidu.com/api/trans/vip/translate");
        RequestBody requestBody = new FormBody.Builder()
                .add("q", new String(word.getBytes(), "utf-8"))
                .add("from", from)
                .add("to", to)
                .add("appid", trans_appid)
                .add("salt", String.valueOf(saltNum))
                .add("sign", md5Sign)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("翻译失败，请重新试试哦");
                        loadingLvnews.stopAnim();
                        loadingLvnews.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body at once, and an OkHttp body can be consumed only
                // once.
                String responseStr = response.body().string();
                // Any reply that mentions error_code counts as a failure before JSON parsing is
                // tried.
                if (!responseStr.contains("error_code") && !responseStr.contains("error_code")) {
                    TransResBean transBean = new Gson().fromJson(responseStr, TransResBean.class);
                    List<TransResBean.TransResultBean> transResult_list = transBean.getTrans_result();
                    if (transResult_list != null && transResult_list.size() > 0) {

                        StringBuilder sb = new StringBuilder();
                        // Each segment's dst is appended with no separator, so the segments
                        // "Hello" and "world" become "Helloworld".
                        for (int i = 0; i < transResult_list.size(); i++) {
                            sb.append(transResult_list.get(i).getDst());
                        }
                        deductionBytes(sb.toString());
                    } else {
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast("翻译失败，请重新试试哦");
                                loadingLvnews.stopAnim();
                                loadingLvnews.setVisibility(View.INVISIBLE);
                            }
                        });

                    }
                } else {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast("翻译失败，请重新试试哦");
                            loadingLvnews.stopAnim();
                            loadingLvnews.setVisibility(View.INVISIBLE);
                        }
                    });

                }
            }
        });

    }

    /**
     * Sends the saved photo file and the language pair to the OCR translate client built from
     * decrypted credentials. On error 0 it passes the combined translation from getSumDst() to
     * deductionBytes. The ring is hidden as soon as any result arrives, so it stays hidden during
     * the later server call.
     */
    private void getDiscernResultDataForTrans(String from, String to) {
        String ocrAppAk = encryptStrUtils.decryptPassword("LNXRHvNfSDg0/FYSkgrop6V0nZS0kWcZ");
        String ocrSecretKey = encryptStrUtils.decryptPassword("tcJiQHtq9XpD/d6cUz9TS/cOFG1qTMQF");
        OcrClientFactory.create(this,
                ocrAppAk, ocrSecretKey)
                .getOcrResult(from, to,
                        new File(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()),
                        new OcrCallback() {
                            @Override
                            public void onOcrResult(OcrResult result) {
                                loadingLvnews.stopAnim();
                                loadingLvnews.setVisibility(View.INVISIBLE);
                                // Logs the full result at error level under the tag TAG, including
                                // null results.
                                Log.e("TAG", toResultString(result));
                                if (result != null) {
                                    if (result.getError() == 0) {
                                        deductionBytes(result.getSumDst());
                                        return;
                                    }
                                    // A non-zero error code is shown to the user in the toast.
                                    ToastUtils.showShortToast("识别出错，请重新试试哦，错误码:" + result.getError());
                                } else {
                                    ToastUtils.showShortToast("识别出错，请重新试试");
                                }
                            }
                        });

    }

    /**
     * Posts the text under key q, together with the common parameters from
     * MapUtils.getCurrencyMap(), to the app server. The text is shown in the edit box only when
     * the reply reports success; otherwise the purchase dialog opens. Every callback except
     * onRequestBefore hides the ring, and failures show no message.
     */
    private void deductionBytes(String wordinfo) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("q", wordinfo);
        HttpUtils.getInstance().post("https://api.example/app/fanyi.to_words", map, new BaseCallback<TransBaseBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                loadingLvnews.stopAnim();
                loadingLvnews.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(Response response, TransBaseBean baseBean) {
                loadingLvnews.stopAnim();
                loadingLvnews.setVisibility(View.INVISIBLE);
                if (baseBean.isIssucc()) {
                    // Two leading spaces are added before the text, and they become part of what
                    // copy, share and play later read.
                    editContent.setText("  " + wordinfo);
                } else {
                    showVipPayDialog();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                loadingLvnews.stopAnim();
                loadingLvnews.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Only a negative button is set; it is labelled for buying characters and opens VipActivity.
     */
    private void showVipPayDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(TranslateResultActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("尊敬的用户，您的可翻译字符余额已不足，购买翻译套餐可享受多种功能");
        builder.setNegativeButton("购买字符", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TranslateResultActivity.this, VipActivity.class);
                // Tells VipActivity which case applies: from_vip_time when DataModel reports the
                // VIP period has expired, from_vip_num otherwise.
                intent.putExtra("vip_pay_type",
                        DataModel.getDefault().IsVipOutOffTime() ? "from_vip_time" : "from_vip_num"
                );
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Clamps the end index to the string length and returns null when the start lies past the end;
     * for a 1200-character string, substring(s, 1000, 1500) returns the last 200 characters.
     */
    public String substring(String str, int f, int t) {
        if (f > str.length()) return null;
        if (t > str.length()) {
            return str.substring(f, str.length());
        } else {
            return str.substring(f, t);
        }
    }

    /**
     * Builds size consecutive chunks of i characters each; the last chunk can be shorter because
     * of the clamp in substring.
     */
    public List<String> getStr(String str, int i, int size) {
        List<String> list = new ArrayList<String>();
        for (int j = 0; j < size; j++) {
            list.add(substring(str, j * i, (j + 1) * i));
        }
        return list;
    }

    /**
     * Rounds the chunk count up. A 1200-character text with length 500 gives 1200/500 = 2, and the
     * remainder of 200 adds one, so there are three chunks: [0,500), [500,1000) and [1000,1200).
     * length must be positive, or the integer division throws.
     */
    public List<String> getStrList(String inputString, int length) {
        int size = inputString.length() / length;
        if (inputString.length() % length != 0) {
            size += 1;
        }
        return getStr(inputString, length, size);
    }

    /**
     * Opens the system chooser for a plain-text send; FLAG_ACTIVITY_NEW_TASK lets the call work
     * with a non-Activity context.
     */
    public static void share(Context context, String text)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.action_share));
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.action_share)));
    }

    private void speek() {
        // Text under 500 characters is spoken in one call. Longer text is split into 500-character
        // pieces and spoken as a batch, with each bag tagged by its index as text: "0", "1", "2"
        // and so on.
        if (editContent.getText().toString().length() < 500) {
            SpeakVoiceUtil.getInstance().speak(editContent.getText().toString());
        } else {
            List<String> resultList = getStrList(editContent.getText().toString(), 500);
            List<SpeechSynthesizeBag> bags = new ArrayList<SpeechSynthesizeBag>();
            for (int i = 0; i < resultList.size(); i++) {
                SpeechSynthesizeBag speechSynthesizeBag = SpeakVoiceUtil.getInstance().getSpeechSynthesizeBag(resultList.get(i).toString(), String.valueOf(i));
                bags.add(speechSynthesizeBag);
            }
            SpeakVoiceUtil.getInstance().batchSpeak(bags);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaves through finish() instead of the back path; the result is set first, so
            // finish() delivers it.
            case R.id.head_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rv_putout:
                // Empty text produces a toast instead of opening the share chooser.
                if (!TextUtils.isEmpty(editContent.getText().toString())) {
                    share(TranslateResultActivity.this, editContent.getText().toString());
                } else {
                    ToastUtils.showShortToast("暂无内容可导出");
                }
                break;
            case R.id.rv_copy:
                ClipboardManager clip = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                // Copies the edit box text as it stands, leading spaces included; an empty box is
                // still copied and still shows the success toast.
                clip.setText(editContent.getText());
                Toast.makeText(TranslateResultActivity.this, "复制成功。", Toast.LENGTH_LONG).show();
                break;
            case R.id.rv_play:
                if (!TextUtils.isEmpty(editContent.getText().toString())) {
                    // Each tap flips the parity: from 1, a tap gives 2 and plays, the next gives 3
                    // and pauses, and the next gives 4 and plays again.
                    ++clickNUm;

                    if (clickNUm % 2 == 0) {
                        // Starts from the beginning when speech has finished or the last pause()
                        // returned non-zero, which also covers the first tap because pausrResult
                        // starts at 1; after a pause that returned 0 it resumes instead.
                        if (isendSpeech || pausrResult != 0) {
                            isendSpeech = false;
                            speek();
                        } else {
                            SpeakVoiceUtil.getInstance().resume();
                        }
                        imgPlay.setImageResource(R.mipmap.ic_pause);
                        txtPlay.setText("暂停");

                    } else {
                        // Keeps pause()'s return code so the next play tap can choose between
                        // resume and restart.
                        pausrResult = SpeakVoiceUtil.getInstance().pause();
                        imgPlay.setImageResource(R.mipmap.ic_paly);
                        txtPlay.setText("播放");
                    }

                } else {
                    ToastUtils.showShortToast("未找到朗读内容");
                }
                break;
        }
    }

    /**
     * Formats every OcrResult field into a multi-line string for the log; a null result gives
     * "null".
     */
    private String toResultString(OcrResult ocrResult) {
        if (ocrResult == null) {
            return "null";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("OcrResult{");
        sb.append("\n   error=").append(ocrResult.getError());
        sb.append(",\n   errorMsg=").append(ocrResult.getErrorMsg());
        sb.append(",\n   from='").append(ocrResult.getFrom());
        sb.append(",\n   to='").append(ocrResult.getTo());
        sb.append(",\n   contents=").append(toContentsString(ocrResult.getContents()));
        sb.append(",\n   sumSrc='").append(ocrResult.getSumSrc());
        sb.append(",\n   sumDst='").append(ocrResult.getSumDst());
        sb.append("\n}");
        return sb.toString();
    }

    /**
     * Lists the contents in the style of a collection's toString: "[]" for null or empty,
     * otherwise the entries joined by ", " between brackets.
     */
    private String toContentsString(List<OcrContent> contents) {
        if (contents == null) {
            return "[]";
        }

        Iterator<OcrContent> iterator = contents.iterator();
        if (!iterator.hasNext()) {
            return "[]";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append('[');
        // Loops until the iterator is drained; checking after each append keeps the separator from
        // following the last entry.
        for (; ; ) {
            final OcrContent e = iterator.next();
            sb.append(toContentString(e));
            if (!iterator.hasNext()) {
                return sb.append(']').toString();
            }
            sb.append(',').append(' ');
        }
    }

    /**
     * A null entry gives "null"; a non-null entry needs a non-null rect, because toString() is
     * called on it.
     */
    private String toContentString(OcrContent content) {
        if (content == null) {
            return "null";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("\n OcrContent{");
        sb.append("src='").append(content.getSrc());
        sb.append(", dst='").append(content.getDst());
        sb.append(", rect=").append(content.getRect().toString());
        sb.append(", lineCount=").append(content.getLineCount());
        sb.append('}');
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls Destroy() on the shared speech helper when this screen is destroyed.
        SpeakVoiceUtil.getInstance().Destroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSIONS_EXTERNAL_STORAGE:
                // Granting clears the flag and initialises the speech engine. A plain denial sets
                // the flag and shows a toast. A permanent denial writes a separate key ending in
                // _ALL and shows the explanation dialog.
                PermissionUtils.onRequestPermissionResult(this, Manifest.permission.READ_EXTERNAL_STORAGE, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", false);
                        SpeakVoiceUtil.getInstance().init(TranslateResultActivity.this);


                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", true);
                        ToastUtils.showShortToast("已拒绝权限");

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE_ALL", true);
                        PermissionDialog.CancelREAD_EXTERNAL_STORAGE_result(TranslateResultActivity.this);

                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Set before the back handling finishes the screen, so the caller receives it.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
