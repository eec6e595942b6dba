/*
 * Wraps the OCR SDK's card recognitions behind one static call per card kind, each taking a
 * context, an image file path and a ServiceListener. A call builds request params that point at
 * the file, asks OCR.getInstance(ctx) to recognize it, and sends both outcomes, success and error,
 * into the single onResult callback, so callers must tell the two apart by the text itself. Bank
 * cards use their own params and result types; the other four kinds share params() and
 * jsonListener().
 */
package com.lanvalio.takephotoocr.FileUtil;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Card recognitions. Each hands the SDK's JSON text to the listener, or the error message when the
 * SDK reports an error (that text has no "log_id").
 */
public class RecognizeService {

    /**
     * Receives both the result JSON and the error message; there is no separate failure callback.
     */
    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * Bank cards need BankCardParams and a BankCardResult listener, so this call cannot reuse
     * params() and jsonListener(); its two callbacks mirror jsonListener's.
     */
    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }

    public static void recBusinessLicense(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeBusinessLicense(params(filePath), jsonListener(listener));
    }

    public static void recDrivingLicense(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeDrivingLicense(params(filePath), jsonListener(listener));
    }

    public static void recVehicleLicense(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeVehicleLicense(params(filePath), jsonListener(listener));
    }

    public static void recVatInvoice(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeVatInvoice(params(filePath), jsonListener(listener));
    }

    /**
     * Builds params with only the image file set; nothing here checks that the path exists.
     */
    private static OcrRequestParams params(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        return param;
    }

    /**
     * The listener is final so the anonymous class can capture it; this one adapter serves all
     * four OcrResponseResult recognitions.
     */
    private static OnResultListener<OcrResponseResult> jsonListener(final ServiceListener listener) {
        return new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        };
    }
}
