// Stand-in for the cloud OCR SDK: recognition runs Debian's tesseract on the image file off the main thread; the token service is a sign-in stand-in that grants a token. Callbacks come on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    private static final String[] ID_CARD = {"姓名", "性别", "民族", "出生", "住址", "公民身份号码", "签发机关", "有效期限"};
    private static final String[] BUSINESS_LICENSE = {"单位名称", "类型", "法人", "注册资本", "地址", "有效期", "成立日期",
            "组成形式", "经营范围", "证件编号", "社会信用代码"};
    private static final String[] DRIVING_LICENSE = {"证号", "有效期限", "有效起始日期", "准驾车型", "住址", "姓名", "国籍",
            "出生日期", "性别", "初次领证日期"};
    private static final String[] VEHICLE_LICENSE = {"品牌型号", "发证日期", "使用性质", "发动机号码", "号牌号码", "所有人", "住址",
            "注册日期", "车辆识别代号", "车辆类型"};
    /** VAT invoice: JSON key, then the label read on the invoice. */
    private static final String[] VAT_INVOICE = {"InvoiceType", "发票类型", "InvoiceCode", "发票代码", "InvoiceNum", "发票号码",
            "InvoiceDate", "开票日期", "Password", "密码区", "PurchaserName", "购买方名称", "PurchaserRegisterNum", "购买方纳税人识别号",
            "PurchaserAddress", "购买方地址电话", "PurchaserBank", "购买方开户行及账号", "SellerName", "销售方名称",
            "SellerRegisterNum", "销售方纳税人识别号", "SellerAddress", "销售方地址电话", "SellerBank", "销售方开户行及账号",
            "TotalAmount", "合计金额", "TotalTax", "合计税额", "AmountInWords", "价税合计(大写)", "AmountInFiguers", "价税合计(小写)",
            "Payee", "收款人", "Checker", "复核", "NoteDrawer", "开票人", "Remarks", "备注"};
    /** VAT invoice commodity lists: JSON key, then label; each occurrence of the label is one row. */
    private static final String[] VAT_COMMODITIES = {"CommodityName", "货物名称", "CommodityType", "规格型号", "CommodityUnit", "单位",
            "CommodityNum", "数量", "CommodityPrice", "单价", "CommodityAmount", "金额", "CommodityTaxRate", "税率", "CommodityTax", "税额"};
    private static final Pattern DIGIT_RUN = Pattern.compile("\\d[\\d ]*\\d");
    private static final Pattern BANK_NAME = Pattern.compile("[^\\s:]*银行");

    private interface Reader<T> {
        T read(List<String> lines);
    }

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        // The token is a random UUID made on the spot, with no key check and no network call; the
        // real SDK asks Baidu's authentication service and reports failures through onError.
        final AccessToken token = new AccessToken(UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener, new Reader<GeneralResult>() {
            @Override
            public GeneralResult read(List<String> lines) {
                List<Word> words = new ArrayList<>();
                for (String line : lines) words.add(new Word(line));
                return new GeneralResult(words);
            }
        });
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize(params, listener, new Reader<IDCardResult>() {
            @Override
            public IDCardResult read(List<String> lines) {
                // Only the image file of params is read. The card side and other options, which
                // the real SDK sends to the service, are ignored. Either side is therefore matched
                // against one label list that holds both front and back labels.
                return new IDCardResult(Tesseract.firsts(Tesseract.fields(lines, ID_CARD)));
            }
        });
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        recognize(params, listener, new Reader<BankCardResult>() {
            @Override
            public BankCardResult read(List<String> lines) {
                String number = "", name = "", text = "";
                for (String line : lines) {
                    text += line + "\n";
                    for (Matcher m = DIGIT_RUN.matcher(line); number.isEmpty() && m.find(); ) {
                        String digits = m.group().replace(" ", "");
                        // The card number is the first run of 16 to 19 digits with spaces removed,
                        // and the bank name is the first word ending in 银行. The real service reads
                        // these itself, so here, text not laid out this way leaves them empty.
                        if (digits.length() >= 16 && digits.length() <= 19) number = digits;
                    }
                    Matcher bank = BANK_NAME.matcher(line);
                    if (name.isEmpty() && bank.find()) name = bank.group();
                }
                Map<String, String> f = Tesseract.firsts(Tesseract.fields(lines, "有效期", "VALID THRU"));
                JsonObject result = new JsonObject();
                result.addProperty("bank_card_number", number);
                result.addProperty("valid_date", f.get("有效期").isEmpty() ? f.get("VALID THRU") : f.get("有效期"));
                result.addProperty("bank_card_type", text.contains("信用") ? 2 : text.contains("借记") ? 1 : 0);
                result.addProperty("bank_name", name);
                JsonObject json = response();
                json.add("result", result);
                return new BankCardResult(json.toString());
            }
        });
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params, listener, licence(BUSINESS_LICENSE));
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params, listener, licence(DRIVING_LICENSE));
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params, listener, licence(VEHICLE_LICENSE));
    }

    public void recognizeVatInvoice(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params, listener, new Reader<OcrResponseResult>() {
            @Override
            public OcrResponseResult read(List<String> lines) {
                JsonObject words = new JsonObject();
                Map<String, List<String>> lists = Tesseract.fields(lines, labels(VAT_INVOICE, VAT_COMMODITIES));
                Map<String, String> f = Tesseract.firsts(lists);
                for (int i = 0; i < VAT_INVOICE.length; i += 2) words.addProperty(VAT_INVOICE[i], f.get(VAT_INVOICE[i + 1]));
                for (int i = 0; i < VAT_COMMODITIES.length; i += 2) {
                    JsonArray rows = new JsonArray();
                    for (String value : lists.get(VAT_COMMODITIES[i + 1])) {
                        JsonObject row = new JsonObject();
                        row.addProperty("row", String.valueOf(rows.size() + 1));
                        row.addProperty("word", value);
                        rows.add(row);
                    }
                    words.add(VAT_COMMODITIES[i], rows);
                }
                return result(words, VAT_INVOICE.length / 2);
            }
        });
    }

    /** The labels of both key-label lists, read together so that a label inside a longer one is no label. */
    private static String[] labels(String[] fields, String[] lists) {
        List<String> labels = new ArrayList<>();
        for (String[] pairs : new String[][]{fields, lists}) {
            for (int i = 1; i < pairs.length; i += 2) labels.add(pairs[i]);
        }
        return labels.toArray(new String[0]);
    }

    /** Licences: {"log_id":N,"words_result":{KEY:{"words":VALUE}},"words_result_num":n}, the label being the key. */
    private static Reader<OcrResponseResult> licence(final String[] keys) {
        return new Reader<OcrResponseResult>() {
            @Override
            public OcrResponseResult read(List<String> lines) {
                JsonObject words = new JsonObject();
                for (Map.Entry<String, String> e : Tesseract.firsts(Tesseract.fields(lines, keys)).entrySet()) {
                    JsonObject word = new JsonObject();
                    word.addProperty("words", e.getValue());
                    words.add(e.getKey(), word);
                }
                return result(words, keys.length);
            }
        };
    }

    private static OcrResponseResult result(JsonObject words, int count) {
        JsonObject json = response();
        json.add("words_result", words);
        json.addProperty("words_result_num", count);
        return new OcrResponseResult(json.toString());
    }

    private static JsonObject response() {
        JsonObject json = new JsonObject();
        json.addProperty("log_id", System.currentTimeMillis());
        return json;
    }

    /** Runs tesseract on the params' image in CameraThreadPool; the result or the error goes to the main thread. */
    private static <T> void recognize(final OcrRequestParams params, final OnResultListener<T> listener, final Reader<T> reader) {
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                OCRError error = null;
                try {
                    result = reader.read(Tesseract.lines(params.getImageFile()));
                } catch (OCRError e) {
                    error = e;
                }
                final T r = result;
                final OCRError err = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (err != null) listener.onError(err);
                        else listener.onResult(r);
                    }
                });
            }
        });
    }
}
