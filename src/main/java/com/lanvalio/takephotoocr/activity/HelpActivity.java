/*
 * Shows the privacy policy in a WebView under a header with a back button and pull-to-refresh.
 * Setup runs the header first, then the data, then the actions. Which page loads depends on the
 * is_agreement_xieyi preference: while it is false, a fixed page loads. Once it is true, the
 * fourth document returned by postGetDocs is used. The WebView client shows the progress bar when
 * navigation starts, then hides it and ends the refresh when a page finishes. Back steps through
 * the WebView's history before closing the screen.
 */
package com.lanvalio.takephotoocr.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lanvalio.takephotoocr.R;
import com.moli68.library.beans.MoDocBean;
import com.moli68.library.beans.MoDocsResultBean;
import com.moli68.library.callback.BaseCallback;
import com.moli68.library.http.HttpUtils;
import com.moli68.library.util.SpUtils;
import com.moli68.library.util.ToastUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class HelpActivity extends AppCompatActivity {
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_titles)
    TextView headTitles;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.head_right_img)
    ImageView headRightImg;
    @BindView(R.id.head_right_title)
    TextView headRightTitle;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.wv_help)
    WebView wvHelp;
    @BindView(R.id.prv_refresh)
    PullToRefreshLayout prvRefresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView so the annotated fields are filled before initHeader
        // uses them.
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.main_textcolor));
        }
        initHeader();
        initDatas();
        initAction();
    }

    protected void initHeader() {
        headBack.setImageResource(R.mipmap.ic_back);
        headTitles.setText("隐私政策");
        headRelative.setBackgroundColor(ContextCompat.getColor(this, R.color.main_textcolor));
    }

    private void initAction() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * initWebView runs before any loadUrl so its settings and client apply from the first page on.
     */
    private void initDatas() {
        initWebView();
        // Only pull-down refresh is enabled; loadMore is left empty because loading more is turned
        // off.
        prvRefresh.setCanLoadMore(false);
        prvRefresh.setCanRefresh(true);
        prvRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The refresh spinner is ended by onPageFinished, which calls finishRefresh once
                // the reloaded page finishes.
                wvHelp.reload();
            }

            @Override
            public void loadMore() {

            }
        });

        // The default is false, so a missing preference takes the fixed-page branch.
        boolean agreed = SpUtils.getInstance().getBoolean("is_agreement_xieyi", false);
        if (!agreed) {
            wvHelp.loadUrl("http://abcd.ocrpay.example/h5/help/edit-87.html");
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // onFailure and onError show the same network toast; onRequestBefore does nothing.
            HttpUtils.getInstance().postGetDocs(new BaseCallback<MoDocsResultBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("隐私政策加载失败，请检查网络");
                }

                @Override
                public void onSuccess(Response response, MoDocsResultBean moDocsResultBean) {
                    // With fewer than four documents nothing loads and no message is shown. An
                    // empty url shows a toast, as does a failed request.
                    if (moDocsResultBean.isIssucc()) {
                        // getData is used without a null check, so a response with issucc true
                        // must include a list.
                        List<MoDocBean> data = moDocsResultBean.getData();
                        // 隐私政策位于第4项
                        if (data.size() > 3) {
                            String url = data.get(3).getUrl();
                            Log.e("TAG", url + "隐私政策_拍图辨字大师");
                            if (TextUtils.isEmpty(url)) {
                                ToastUtils.showShortToast("地址走丢了，正在恢复");
                            } else {
                                wvHelp.loadUrl(url);
                                // The progress bar is shown only when a load starts here or in
                                // shouldOverrideUrlLoading. It is hidden in onPageFinished.
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    ToastUtils.showShortToast("隐私政策加载失败，请检查网络");
                }
            });

        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = wvHelp.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // 缩放操作
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webSettings.setJavaScriptEnabled(false); //关闭javascript
        //其他的一些设置
        wvHelp.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload (API 24 and later) only shows the progress bar and
                // returns the default, so the WebView loads the URL itself.
                progressBar.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including reloads, so both the progress bar and a
                // pending pull-to-refresh end here.
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                prvRefresh.finishRefresh();
            }

            // This override and the others below it, except the string overload of
            // shouldOverrideUrlLoading, only call the superclass and change no behaviour.
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The string-based overload turns caching off for this WebView and loads the URL
                // in it. Returning true marks the load as handled here. Unlike the request
                // overload, it does not show the progress bar.
                wvHelp.getSettings().setAppCacheEnabled(false);
                wvHelp.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvHelp.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

        });


    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history. The activity closes only when there is no page
        // left to go back to.
        if (wvHelp.canGoBack()) {
            wvHelp.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
