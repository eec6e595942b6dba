/*
 * Shows the outcome of recognizing the photo that FileUtil.getSaveFile holds, and lets the user
 * play, copy, share or translate the recognized text. onCreate binds the views, wires the clicks,
 * and checks the free-use quota. If the quota allows, initData picks an OCR call by the
 * "contentType" extra, and each callback hides the spinner, bumps the persisted use counter and
 * writes formatted text into editContent. The bottom-bar handlers in onClick then act on that
 * text. The fields clickNUm, pausrResult and isendSpeech tie the play button to SpeakVoiceUtil,
 * and both the speech onFinish callback and the return from translation reset them.
 */
package com.lanvalio.takephotoocr.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.lanvalio.takephotoocr.FileUtil.FileUtil;
import com.lanvalio.takephotoocr.FileUtil.RecognizeService;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.bean.BusinessLicense;
import com.lanvalio.takephotoocr.bean.DriverCard;
import com.lanvalio.takephotoocr.bean.DriveringCard;
import com.lanvalio.takephotoocr.bean.VATInvioceBean;
import com.lanvalio.takephotoocr.bean.WordsBean;
import com.lanvalio.takephotoocr.listener.SpeechListener;
import com.lanvalio.takephotoocr.util.PermissionDialog;
import com.lanvalio.takephotoocr.util.SetLanguages;
import com.lanvalio.takephotoocr.util.SpeakVoiceUtil;
import com.moli68.library.DataModel;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;
import com.moli68.library.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Result screen; it implements View.OnClickListener so that one onClick switch handles every
 * button registered in inintView.
 */
public class DiscernResultActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Values of the "contentType" intent extra that initData switches on; CONTENT_TYPE_QRCODE is
     * routed to VAT invoice recognition, and HISTORYRES is the extra key holding text for the
     * history case.
     */
    public static final String CONTENT_TYPE_TRAVEL_CARD = "travelCard";           //行驶证
    public static final String CONTENT_TYPE_HITORY="history";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";               // 银行卡
    public static final String CONTENT_TYPE_GENERAL = "general";                  // 通用
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";        // 身份证正面
    public static final String CONTENT_TYPE_DRICING_CARD = "drivingCard";         // 驾驶证
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";          // 身份证反面
    public static final String CONTENT_TYPE_BUSINESS_LICENSE = "business_license";// 营业执照
    public static final String CONTENT_TYPE_QRCODE = "qrcode";
    public static final String HISTORYRES = "history_result";
    /**
     * View fields are filled by ButterKnife.bind in onCreate and stay null until that call, so no
     * method below may run before it.
     */
    @BindView(R.id.rv_trans)
    RelativeLayout rvTrans;
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.txt_play)
    TextView txtPlay;
    @BindView(R.id.rv_play)
    RelativeLayout rvPlay;
    @BindView(R.id.rv_cheeck)
    RelativeLayout rvCheeck;
    @BindView(R.id.txt_cheeck)
    TextView txtCheeck;
    @BindView(R.id.rv_copy)
    RelativeLayout rvCopy;
    @BindView(R.id.txt_putout)
    TextView txtPutout;
    @BindView(R.id.rv_putout)
    RelativeLayout rvPutout;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.loading_lvnews)
    LVCircularRing loadingLvnews;
    /**
     * Play/pause toggle. It starts at 1 and each tap on rv_play adds 1, so the first tap (2, even)
     * plays, the second (3, odd) pauses, and so on. It goes back to 1 when speech ends.
     */
    private int clickNUm = 1;
    /**
     * Holds the return value of SpeakVoiceUtil.pause(). It starts at 1, and only a value of 0 lets
     * the next play tap resume; any other value restarts speech from the beginning.
     */
    private int pausrResult = 1;
    /**
     * Photo-visibility toggle: it starts at 1, so the first tap on rv_cheeck makes it 2 (even) and
     * shows the photo, and the next tap makes it 3 and hides it.
     */
    private int cheeck = 1;
    /**
     * Set when speech finishes or when returning from translation, so the next play starts again
     * from the beginning. Cleared when that play starts, so a later pause and play resumes.
     */
    private boolean isendSpeech;
    /**
     * Snapshot of the persisted "no_vip_use_count" taken once in initData; every successful
     * recognition writes this snapshot plus one back.
     */
    private int noVipUseCount;

    /**
     * Hides and stops the spinner; every OCR callback calls it, on success and on failure alike,
     * and the history case calls it directly.
     */
    private void goneLoadView() {

        loadingLvnews.setVisibility(View.GONE);

        loadingLvnews.stopAnim();
    }

    /**
     * Sets up the white header with back arrow and title, and registers this activity as the click
     * handler for all six clickable views; the spinner colors are set here once, before
     * showLoadView ever starts it.
     */
    private void inintView() {
          headBack.setVisibility(View.VISIBLE);
        headBack.setImageResource(R.mipmap.ic_back);
        headCenterTitle.setText("识别结果");
        headRelative.setBackgroundColor(getResources().getColor(R.color.white));
        rvPlay.setOnClickListener(this);
        rvCheeck.setOnClickListener(this);
        rvCopy.setOnClickListener(this);
        rvPutout.setOnClickListener(this);
        rvTrans.setOnClickListener(this);
        headBack.setOnClickListener(this);
        // Spinner background is white at alpha 100 of 255, so it is translucent over the content,
        // with a solid black bar.
        loadingLvnews.setViewColor(Color.argb(100, 255, 255, 255));

        loadingLvnews.setBarColor(Color.BLACK);

    }

    /**
     * Starts the recognition chosen by the "contentType" extra; a missing or empty extra does
     * nothing, so the spinner is never shown and the text stays empty.
     */
    private void initData() {


        String contendType = getIntent().getStringExtra("contentType");

        // Read once here; saveNoVipUseCount later writes this value plus one, e.g. a stored 3
        // becomes 4 after one successful recognition.
        noVipUseCount = SpUtils.getInstance().getInt("no_vip_use_count");

        if (!TextUtils.isEmpty(contendType)) {
            // Shown before the switch; only the case branches below hide it again.
            showLoadView();
            switch (contendType) {
                case CONTENT_TYPE_BANK_CARD:

                    // Bank card text is shown as returned and the counter is bumped without any
                    // success check, unlike the other RecognizeService cases.
                    RecognizeService.recBankCard(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            goneLoadView();
                            saveNoVipUseCount(noVipUseCount);
                            editContent.setText(result);
                        }
                    });
                    break;
                case CONTENT_TYPE_BUSINESS_LICENSE:

                    RecognizeService.recBusinessLicense(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResult(String result) {
                            goneLoadView();
                            // The "log_id" substring is the success test; without it the raw
                            // response follows the failure label and the use counter is left
                            // unchanged.
                            if (result.contains("log_id")) {
                                saveNoVipUseCount(noVipUseCount);
                                // Gson maps the JSON into BusinessLicense, and the text below is
                                // built as one "label:words" line per recognized field.
                                BusinessLicense businessLicense = new Gson().fromJson(result, BusinessLicense.class);


                                editContent.setText("单位名称:" + businessLicense.getWords_result()
                                        .get单位名称().getWords()
                                        + "\n类型:" + businessLicense.getWords_result()
                                        .get类型().getWords()
                                        + "\n法人:" + businessLicense.getWords_result()
                                        .get法人().getWords()
                                        + "\n注册资本:" + businessLicense.getWords_result()
                                        .get注册资本().getWords()
                                        + "\n地址:" + businessLicense.getWords_result()
                                        .get地址().getWords()
                                        + "\n有效期:" + businessLicense.getWords_result()
                                        .get有效期().getWords()
                                        + "\n成立日期:" + businessLicense.getWords_result()
                                        .get成立日期().getWords()
                                        + "\n组成形式:" + businessLicense.getWords_result()
                                        .get组成形式().getWords()
                                        + "\n经营范围:" + businessLicense.getWords_result()
                                        .get经营范围().getWords()
                                        + "\n证件编号:" + businessLicense.getWords_result()
                                        .get证件编号().getWords()
                                        + "\n社会信用代码:" + businessLicense.getWords_result()
                                        .get社会信用代码().getWords());

                            } else {
                                editContent.setText("识别失败" + result);
                            }
                        }
                    });
                    break;
                case CONTENT_TYPE_DRICING_CARD:

                    RecognizeService.recDrivingLicense(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResult(String result) {
                            goneLoadView();
                            // Same success test as the business license case; the parsed
                            // DriveringCard fields become one labelled line each, ending with a
                            // trailing newline.
                            if (result.contains("log_id")) {
                                saveNoVipUseCount(noVipUseCount);
                                DriveringCard DriveringCard = new Gson().fromJson(result, DriveringCard.class);


                                editContent.setText("证号:" + DriveringCard.getWords_result()
                                        .get证号().getWords()
                                        + "\n有效期限:" + DriveringCard.getWords_result()
                                        .get有效期限().getWords()
                                        + "\n准驾车型:" + DriveringCard.getWords_result()
                                        .get准驾车型().getWords()
                                        + "\n有效起始日期:" + DriveringCard.getWords_result()
                                        .get有效起始日期().getWords()
                                        + "\n住址:" + DriveringCard.getWords_result()
                                        .get住址().getWords()
                                        + "\n姓名:" + DriveringCard.getWords_result()
                                        .get姓名().getWords()
                                        + "\n国籍:" + DriveringCard.getWords_result()
                                        .get国籍().getWords()
                                        + "\n出生日期:" + DriveringCard.getWords_result()
                                        .get出生日期().getWords()
                                        + "\n性别:" + DriveringCard.getWords_result()
                                        .get性别().getWords()
                                        + "\n初次领证日期:" + DriveringCard.getWords_result()
                                        .get初次领证日期().getWords()
                                        + "\n");

                            } else {
                                editContent.setText("识别失败" + result);
                            }
                        }
                    });
                    break;
                case CONTENT_TYPE_ID_CARD_BACK:

                    // Both ID card sides read the same saved file; only the side string passed to
                    // recIDCard differs, and it must be "front" or "back" to match the switch
                    // there.
                    String imageTempidCardBack = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();

                    recIDCard("back", imageTempidCardBack);
                    break;
                case CONTENT_TYPE_ID_CARD_FRONT:

                    String imageTemppidCardFront = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();

                    recIDCard("front", imageTemppidCardFront);
                    break;
                case CONTENT_TYPE_GENERAL:

                    if (contendType.equals(CONTENT_TYPE_GENERAL)) {
                        // The params are built on a worker thread, and the OCR call is then posted
                        // back to the main looper, so recognizeFeneraBasic and its view updates
                        // start on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final GeneralBasicParams basicParams = new GeneralBasicParams();
                                // Asks the OCR service to detect the text orientation before
                                // recognition.
                                basicParams.setDetectDirection(true);

                                File saveFile = FileUtil.getSaveFile(getApplicationContext());

                                String imagePath = saveFile.getAbsolutePath();
                                basicParams.setImageFile(new File(imagePath));


                                final Handler handler = new Handler(getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        recognizeFeneraBasic(basicParams);
                                    }
                                });
                            }


                        }).start();
                    }
                    break;
                case CONTENT_TYPE_TRAVEL_CARD:



                    // The travel card type uses vehicle license recognition, while
                    // CONTENT_TYPE_DRICING_CARD above uses driving license recognition.
                    RecognizeService.recVehicleLicense(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResult(String result) {
                            goneLoadView();
                            if (result.contains("log_id")) {
                                saveNoVipUseCount(noVipUseCount);

                                DriverCard driverCard = new Gson().fromJson(result, DriverCard.class);
                                editContent.setText("品牌型号:" + driverCard.getWords_result()
                                        .get品牌型号().getWords()
                                        + "\n发证日期:" + driverCard.getWords_result()
                                        .get发证日期().getWords()

                                        + "\n使用性质:" + driverCard.getWords_result()
                                        .get使用性质().getWords()

                                        + "\n发动机号:" + driverCard.getWords_result()
                                        .get发动机号码().getWords()
                                        + "\n号牌号码:" + driverCard.getWords_result()
                                        .get号牌号码().getWords()
                                        + "\n所有人:" + driverCard.getWords_result()
                                        .get所有人().getWords()
                                        + "\n住址:" + driverCard.getWords_result()
                                        .get住址().getWords()
                                        + "\n注册日期:" + driverCard.getWords_result()
                                        .get注册日期().getWords()
                                        + "\n车辆识别代号:" + driverCard.getWords_result()
                                        .get车辆识别代号().getWords()
                                        + "\n车辆类型:" + driverCard.getWords_result()
                                        .get车辆类型().getWords()
                                        + "\n");

                            } else {

                                editContent.setText("识别失败" + result);
                            }
                        }
                    });
                    break;
                case CONTENT_TYPE_QRCODE:
                    // Invoice recognition reached through the qrcode type; success is judged by
                    // "log_id" as in the other cases.
                    RecognizeService.recVatInvoice(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResult(String result) {
                            goneLoadView();
                            if (result.contains("log_id")) {

                                saveNoVipUseCount(noVipUseCount);
                                VATInvioceBean vatInvioceBean = new Gson().fromJson(result, VATInvioceBean.class);
                                // Scalar invoice fields come straight from the getters; for the
                                // per-item lists only element 0 (the first item) is shown.
                                editContent.setText("发票号码:" + vatInvioceBean.getWords_result().getInvoiceNum()
                                        + "\n销售方名称:" + vatInvioceBean.getWords_result().getSellerName()
                                        + "\n第一件商品税率:" + vatInvioceBean.getWords_result().getCommodityTaxRate().get(0).getWord()
                                        + "\n销售方开户行及账号:" + vatInvioceBean.getWords_result().getSellerBank()
                                        + "\n检查人:" + vatInvioceBean.getWords_result().getChecker()
                                        + "\n总计金额:" + vatInvioceBean.getWords_result().getTotalAmount()
                                        + "\n开票日期:" + vatInvioceBean.getWords_result().getInvoiceDate()
                                        + "\n第一件商品税额:" + vatInvioceBean.getWords_result().getCommodityTax().get(0).getWord()
                                        + "\n第一件商品名称:" + vatInvioceBean.getWords_result().getCommodityName().get(0).getWord()
                                        + "\n购买方名称:" + vatInvioceBean.getWords_result().getPurchaserName()
                                        + "\n发票类型:" + vatInvioceBean.getWords_result().getInvoiceType()
                                        + "\n购买方开户行及账号:" + vatInvioceBean.getWords_result().getPurchaserBank()
                                        + "\n代开企业名称:" + vatInvioceBean.getWords_result().getRemarks()
                                        + "\n销售方地址电话:" + vatInvioceBean.getWords_result().getSellerAddress()
                                        + "\n购买方地址电话:" + vatInvioceBean.getWords_result().getPurchaserAddress()
                                        + "\n发票代码:" + vatInvioceBean.getWords_result().getInvoiceCode()
                                        + "\n购买方纳税人识别号:" + vatInvioceBean.getWords_result().getPurchaserRegisterNum()
                                        + "\n价税合计(大写):" + vatInvioceBean.getWords_result().getAmountInWords()
                                        + "\n卖方纳税人识别号:" + vatInvioceBean.getWords_result().getSellerRegisterNum()
                                        + "\n税额:" + vatInvioceBean.getWords_result().getTotalTax()
                                        + "\n");

                            } else {
                                editContent.setText("识别失败" + result);

                            }
                        }
                    });

                    break;
                case CONTENT_TYPE_HITORY:

                    // History needs no OCR: the spinner is hidden at once, the stored text is
                    // shown, and the use counter is not touched.
                    goneLoadView();

                    String histyoryContent = getIntent().getStringExtra(HISTORYRES);
                    // Two full-width spaces indent the first line, matching the indent used for
                    // general OCR output.
                    editContent.setText("　　" + histyoryContent);


                    break;
            }
        }
    }

    /**
     * Returns true whenever the VIP is not expired. Otherwise it compares the stored use count
     * with a limit taken from the "S0150001" control's value2, defaulting to 6 when that control
     * is absent, and refuses only when the count exceeds the limit: with limit 6, a count of 6 is
     * allowed and 7 is not.
     */
    private boolean isCanUseVip() {

        int no_vip_use_count = SpUtils.getInstance().getInt("no_vip_use_count");

        if (!DataModel.getDefault().IsVipOutOffTime()) {

            return true;
        } else {

            int value2 = 6;

            if (DataModel.getDefault().getControlByKey("S0150001") == null) {


                value2 = 6;
            } else {

                // value2 is narrowed to int by a cast, so any fractional part is dropped.
                value2 = (int) DataModel.getDefault().getControlByKey("S0150001").getValue2();

            }

            if (no_vip_use_count > value2) {

                return false;
            }
        }

        return true;//以上均无，方可使用
    }

    /**
     * Calls the OCR SDK directly instead of going through RecognizeService; idCardSide is final so
     * the callback can pick the front or back field layout.
     */
    private void recIDCard(final String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                goneLoadView();
                // A null result hides the spinner but leaves the text and the use counter
                // unchanged.
                if (result != null) {


                    saveNoVipUseCount(noVipUseCount);
                    // Front fields are shown in the order name, gender, ethnicity, birthday,
                    // address, ID number; back fields are shown as sign date, expiry date, issuing
                    // authority; each sits on its own line with no labels.
                    switch (idCardSide) {
                        case "front":
                            // 姓名、性别、民族、出生、住址、证号
                            editContent.setText(result.getName() + "\n"
                                    + result.getGender() + "\n"
                                    + result.getEthnic() + "\n"
                                    + result.getBirthday() + "\n"
                                    + result.getAddress() + "\n"
                                    + result.getIdNumber());
                            break;
                        case "back":
                            // 签发日期、失效日期、签发机关
                            editContent.setText(result.getSignDate() + "\n"
                                    + result.getExpiryDate() + "\n"
                                    + result.getIssueAuthority());

                            break;

                        default:

                            break;

                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                editContent.setText(error.getMessage()+"无识别结果");

                goneLoadView();

            }
        });
    }

    /**
     * Stores the given count plus one. Because callers pass the snapshot read in initData,
     * repeated calls in one activity instance all write the same value.
     */
    private void saveNoVipUseCount(int noVipUseCount) {

        int no_use_count = noVipUseCount;

        SpUtils.getInstance().putInt("no_vip_use_count", ++no_use_count);
    }

    /**
     * 调用通用文字识别，并保存识别结果
     */
    private void recognizeFeneraBasic(GeneralBasicParams generalBasicParams) {
        // Joins the words of every recognized line with no separator between them. It then shows
        // the text, saves it as a WordsBean, and loads the photo into photoView.
        OCR.getInstance(this).recognizeGeneralBasic(generalBasicParams, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {

                goneLoadView();

                // With an empty word list only a toast appears: nothing is saved, the text stays
                // empty, and the counter is not bumped.
                if (result.getWordList().size() > 0) {


                    saveNoVipUseCount(noVipUseCount);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < result.getWordList().size(); i++) {

                        sb.append(result.getWordList().get(i).getWords());
                    }

                    editContent.setText("　　" + sb.toString());

                    // Each successful general recognition is stored as a WordsBean holding the
                    // joined text without the indent.
                    WordsBean wordBean = new WordsBean();

                    wordBean.setContent(sb.toString());

                    wordBean.save();

                    // The saved file's absolute path is parsed as a Uri; photoView stays hidden
                    // until rv_cheeck toggles it visible.
                    photoView.setImageURI(Uri.parse(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()));

                } else {

                    ToastUtils.showShortToast("未识别到任何内容");
                }
            }

            @Override
            public void onError(OCRError error) {

                goneLoadView();
                ToastUtils.showShortToast("识别失败" + error.getMessage());
            }
        });
    }

    /**
     * Opens a chooser to send the text as text/plain with a subject string; FLAG_ACTIVITY_NEW_TASK
     * lets this static helper start from a Context that is not an Activity.
     */
    public static void share(@NonNull Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.action_share));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share)));
    }

    private void showLoadView() {

        loadingLvnews.setVisibility(View.VISIBLE);

        loadingLvnews.startAnim();
    }

    /**
     * Three-column language picker. On selection it persists all three indices, then maps the
     * first and third columns' display names to language codes through SetLanguages. It starts
     * TranslateResultActivity with a "trans_bundle" holding from, to, the current text and the
     * "discern" origin, and stops speech.
     */
    private void showOptionPickerView() {


        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {


                // These three indices are read back below as the initial selection, so the picker
                // reopens on the last choice; the middle index is stored but plays no part in the
                // languages sent.
                SpUtils.getInstance().putInt("select_condition_1", options1);
                SpUtils.getInstance().putInt("select_condition_2", options2);
                SpUtils.getInstance().putInt("select_condition_3", options3);


                String lan_one = SetLanguages.setlanguagesData1().get(options1);
                String lan_two = SetLanguages.setlanguagesData3().get(options3);
                String lanType1 = SetLanguages.RetrunLanguagesType(lan_one);
                String lanType2 = SetLanguages.RetrunLanguagesType(lan_two);
                Intent intent = new Intent(DiscernResultActivity.this, TranslateResultActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("from", lanType1);
                bundle.putString("to", lanType2);
                bundle.putString("q", editContent.getText().toString());
                bundle.putString("wherefrom", "discern");

                intent.putExtra("trans_bundle", bundle);


                // Request code 11 is matched in onActivityResult to reset the play button once the
                // user returns.
                startActivityForResult(intent, 11);

                SpeakVoiceUtil.getInstance().stop();

            }
        }).build();

        build.setSelectOptions(SpUtils.getInstance().getInt("select_condition_1"), SpUtils.getInstance().getInt("select_condition_2"), SpUtils.getInstance().getInt("select_condition_3"));
        build.setNPicker(SetLanguages.setlanguagesData1(), SetLanguages.setlanguagesData2(), SetLanguages.setlanguagesData3());
        build.show();
    }

    /**
     * Non-cancelable dialog with a single button that opens VipActivity with "vip_pay_type" set to
     * "from_vip_time". When this path runs from onCreate, initData has been skipped, so the screen
     * stays empty.
     */
    private void showVipPayDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);

        builder.setTitle("温馨提示");

        builder.setMessage("尊敬的用户，您的可用次数已不足，开通会员享受无限次数与多种功能");

        builder.setPositiveButton("开通会员套餐", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                //跳转到vip
                Intent intent = new Intent(DiscernResultActivity.this, VipActivity.class);

                intent.putExtra("vip_pay_type", "from_vip_time");

                startActivity(intent);

                dialog.dismiss();
            }
        });

        builder.show();
    }

    private int isSpeack;

    /**
     * Every button except rv_cheeck and back hides photoView first, so the photo only stays up
     * until another action is taken.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.head_back:
                finish();
                break;
            case R.id.rv_play:
                photoView.setVisibility(View.INVISIBLE);
                // Empty text shows a toast and leaves clickNUm unchanged, so the play/pause parity
                // is not disturbed.
                if (!TextUtils.isEmpty(editContent.getText().toString())) {
                    clickNUm++;

                    // Example trace: clickNUm goes 1 to 2 (even) and, since pausrResult starts at
                    // 1, speek() starts from the start; the next tap makes 3 (odd) and pauses; the
                    // tap after makes 4 and resumes only if pause returned 0 and speech had not
                    // ended, otherwise it restarts.
                    if (clickNUm % 2 == 0) {

                        if (isendSpeech || (pausrResult != 0)) {

                            // Cleared before speaking so a later pause followed by play resumes
                            // instead of restarting.
                            isendSpeech = false;
                            speek();

                        } else {
                            SpeakVoiceUtil.getInstance().resume();

                        }


                        imgPlay.setImageResource(R.mipmap.ic_pause);
                        txtPlay.setText("暂停");
                    } else {
                        // Saves the pause result for the next even tap to decide between resume
                        // and restart.
                        pausrResult = SpeakVoiceUtil.getInstance().pause();
                        imgPlay.setImageResource(R.mipmap.ic_paly);
                        txtPlay.setText("播放");

                    }
                } else {
                    ToastUtils.showShortToast("未找到朗读内容");
                }
                break;
            case R.id.rv_cheeck:
                // Only this button leaves photoView visibility to the parity toggle, letting the
                // user compare the photo with the text.
                cheeck++;
                if (cheeck % 2 == 0) {
                    photoView.setVisibility(View.VISIBLE);

                } else {
                    photoView.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.rv_copy:
                photoView.setVisibility(View.INVISIBLE);
                // Copies the current editable text, including any edits the user made, to the
                // system clipboard.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(editContent.getText());
                Toast.makeText(DiscernResultActivity.this, "复制成功。", Toast.LENGTH_LONG).show();
                break;
            case R.id.rv_putout:
                photoView.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(editContent.getText().toString())) {
                    share(this, editContent.getText().toString());
                } else {

                    ToastUtils.showShortToast("暂无内容可导出");
                }

                break;
            case R.id.rv_trans:
                photoView.setVisibility(View.INVISIBLE);
                // Translation is offered only for non-empty text; the picker carries the text to
                // TranslateResultActivity.
                if (!TextUtils.isEmpty(editContent.getText().toString())) {
                    showOptionPickerView();
                } else {

                    ToastUtils.showShortToast("暂无内容可翻译");
                }

                break;

            default:

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from translation with any result code marks speech as ended, since the picker
        // stopped it, so the next play tap restarts from the beginning; the button reset is posted
        // to the main looper with clickNUm back at 1.
        if (requestCode == 11) {


            isendSpeech = true;

            final Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    clickNUm = 1;
                    imgPlay.setImageResource(R.mipmap.ic_paly);


                    txtPlay.setText("播放");

                }
            });
        }

    }

    /**
     * Text under 500 characters is spoken in one call. Longer text is cut into 500-character
     * chunks, each wrapped in a SpeechSynthesizeBag whose utterance id is its index, and spoken as
     * one batch: 1234 characters give chunks of 500, 500 and 234 with ids "0", "1" and "2".
     */
    private void speek() {

        if (editContent.getText().toString().length() < 500) {

            SpeakVoiceUtil.getInstance().speak(editContent.getText().toString());
        } else {

            List<String> strinfo = getStrList(editContent.getText().toString(), 500);

            List<SpeechSynthesizeBag> speechSynthesizeBags = new ArrayList<>();

            for (int i = 0; i < strinfo.size(); i++) {

                SpeechSynthesizeBag speechSynthesizeBag = SpeakVoiceUtil.getInstance().getSpeechSynthesizeBag(strinfo.get(i).toString(), String.valueOf(i));

                speechSynthesizeBags.add(speechSynthesizeBag);

            }
            SpeakVoiceUtil.getInstance().batchSpeak(speechSynthesizeBags);
        }
    }


    /**
     * Builds lenght chunks, chunk i covering characters i*perLength up to (i+1)*perLength, with
     * the last one clipped at the string end by substring.
     */
    public List<String> getStr(String str, int perLength, int lenght) {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < lenght; i++) {
            String childStr;
            childStr = substring(str, i * perLength, (i + 1) * perLength);
            strList.add(childStr);
        }
        return strList;
    }

    /**
     * Returns null when the start lies past the end and clips an end beyond the length. From
     * getStrList every start is below the length, so chunks there are never null.
     */
    public String substring(String str, int f, int t) {
        if (f > str.length()) {
            return null;
        }
        if (t > str.length()) {
            return str.substring(f, str.length());
        } else {
            return str.substring(f, t);
        }
    }

    /**
     * Ceiling division of the length by the chunk size: 1234/500 gives 2 with remainder 234, so 3
     * chunks; 1000/500 gives exactly 2, so the count is not raised.
     */
    public List<String> getStrList(String inputString, int length) {
        int size = inputString.length() / length;
        if (inputString.length() % length != 0) {
            size += 1;
        }
        return getStr(inputString, length, size);
    }

    /**
     * Request code tying the storage permission request to its result in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;

    /**
     * Order matters here: views must be bound before inintView and initData touch them, and the
     * speech listener is registered last, after speech init may already have run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discern_result);

        ButterKnife.bind(this);

        inintView();

        // When the quota check fails, only the VIP dialog appears; no recognition runs and the
        // spinner is never shown.
        if (isCanUseVip()) {

            initData();
        } else {

            showVipPayDialog();
        }

        // The flag is rewritten from the current permission state, so the check just below follows
        // it. With the permission, the request path runs and its callback starts speech; without
        // it, PermissionDialog is shown instead of a system request.
        if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", false);
        } else {
            SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", true);
        }

        if (SpUtils.getInstance().getBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE")) {

            PermissionDialog.CancelREAD_EXTERNAL_STORAGE_result(this);
        } else {

            PermissionUtils.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_EXTERNAL_STORAGE, new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override
                public void onHasPermission() {

                    // Speech is initialized only here or after a granted permission result, so
                    // without read storage permission play taps reach an uninitialized
                    // SpeakVoiceUtil.
                    SpeakVoiceUtil.getInstance().init(DiscernResultActivity.this);
                }
            });

        }

        // Only onFinish does work: it flags speech as ended and, through the main looper, resets
        // clickNUm to 1 and the button to "play" so the next tap starts over.
        SpeakVoiceUtil.getInstance().onSpeechListener(new SpeechListener() {
            @Override
            public void onInitFinish() {

            }

            @Override
            public void onStart(Context context, String utteranceId) {

            }

            @Override
            public void onProgress(Context context, String utteranceId, int currentPos) {

            }

            @Override
            public void onFinish(Context context, String utteranceId) {

                isendSpeech = true;

                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        clickNUm = 1;
                        imgPlay.setImageResource(R.mipmap.ic_paly);


                        txtPlay.setText("播放");

                    }
                });
            }

            @Override
            public void onError(Context context, String utteranceId, SpeechError error) {

            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Releases the shared speech engine when this screen goes away.
        SpeakVoiceUtil.getInstance().Destroy();


    }

    /**
     * Handles only the storage request. A grant clears the flag and starts speech, a denial sets
     * the flag and shows a toast, and a denial with "don't ask again" sets a separate "_ALL" key
     * and shows PermissionDialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSIONS_EXTERNAL_STORAGE) {

            PermissionUtils.onRequestPermissionResult(this, Manifest.permission.READ_EXTERNAL_STORAGE, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {

                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", false);


                    SpeakVoiceUtil.getInstance().init(DiscernResultActivity.this);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {

                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", true);
                    ToastUtils.showShortToast("已拒绝权限");
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {

                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE_ALL", true);
                    PermissionDialog.CancelREAD_EXTERNAL_STORAGE_result(DiscernResultActivity.this);
                }
            });
        }
    }

    /**
     * Does nothing beyond the superclass; recognition is not rerun on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
