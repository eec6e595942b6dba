/*
 * Displays a web page whose URL comes from the server's document list, inside a WebView with a
 * header bar, a spinner and pull-to-refresh. onCreate binds the views through ButterKnife, styles
 * the status bar and header, then calls initDatas. initDatas sets up the WebView client and
 * refresh listener before requesting the documents, so the client is in place when the first page
 * loads. The request's success callback picks the URL and starts loading, and the WebView's
 * page-finished callback hides the spinner and ends any refresh. Back steps through the WebView's
 * history before leaving.
 */
package com.lanvalio.takephotoocr.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.moli68.library.util.ToastUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the user agreement, the third server document, in HelpActivity's layout, with
 * pull-to-refresh.
 */
public class XieyiActivity extends AppCompatActivity {
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_titles)
    TextView headTitles;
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
        // Must follow setContentView: binding looks up the annotated ids in the content just set,
        // and every bound field is used right after.
        ButterKnife.bind(this);
        // setStatusBarColor exists only from Lollipop on; older versions keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.main_textcolor));
        }
        headBack.setImageResource(R.mipmap.ic_back);
        headTitles.setText("用户协议");
        headRelative.setBackgroundColor(ContextCompat.getColor(this, R.color.main_textcolor));
        headBack.setOnClickListener(view -> finish());
        initDatas();
    }

    private void initDatas() {
        wvHelp.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for the first load and for each reload, so it both hides the spinner and
                // ends a pull-to-refresh gesture.
                progressBar.setVisibility(View.GONE);
                prvRefresh.finishRefresh();
            }
        });
        // Only pull-down refresh is enabled, which is why loadMore is left empty.
        prvRefresh.setCanLoadMore(false);
        prvRefresh.setCanRefresh(true);
        prvRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Reloads the current WebView page; the document list is not requested again.
                wvHelp.reload();
            }

            @Override
            public void loadMore() {

            }
        });
        HttpUtils.getInstance().postGetDocs(new BaseCallback<MoDocsResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, MoDocsResultBean moDocsResultBean) {
                // When isIssucc is false nothing is shown; onFailure and onError likewise do
                // nothing.
                if (moDocsResultBean.isIssucc()) {
                    List<MoDocBean> data = moDocsResultBean.getData();
                    // 用户协议位于第3项
                    if (data.size() > 2) {
                        String url = data.get(2).getUrl();
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.showShortToast("地址走丢了，正在恢复");
                        } else {
                            wvHelp.loadUrl(url);
                            // The spinner is shown only once a URL is loading, and onPageFinished
                            // hides it again.
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, so pages opened from links inside the agreement
        // are undone one by one before the activity closes.
        if (wvHelp.canGoBack()) {
            wvHelp.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
