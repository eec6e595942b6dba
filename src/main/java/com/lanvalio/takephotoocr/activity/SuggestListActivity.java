/*
 * Lists the user's submitted feedback entries in a pull-to-refresh list, fetched with
 * HttpUtils.postGetMsgBug. Updata is the single load path: a refresh replaces the adapter's data
 * and a load-more appends to it. Every callback of a request hides the progress bar and ends both
 * pull indicators. Tapping an entry opens SuDetailsActivity, and the bottom button opens
 * SuAddActivity. When either returns RESULT_OK, the list is reloaded from the first page. The view
 * fields are filled by SuggestListActivity_ViewBinding.
 */
package com.lanvalio.takephotoocr.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.adapter.SuggestListAdapter;
import com.moli68.library.beans.MoBugBean;
import com.moli68.library.beans.MoBugsResultBean;
import com.moli68.library.callback.BaseCallback;
import com.moli68.library.http.HttpUtils;
import com.moli68.library.util.GsonUtils;
import com.moli68.library.util.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

public class SuggestListActivity extends BaseActivity {
    @BindView(R.id.cl_)
    ConstraintLayout cl;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Unlike the fields around it, this button is looked up in initViews with findViewById, so the
     * binding class neither assigns nor clears it.
     */
    Button bottomButton;

    @BindView(R.id.rc)
    RecyclerView rc;

    @BindView(R.id.pr_su_list)
    PullToRefreshLayout prSuList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_dis)
    ImageView ivDis;
    private SuggestListAdapter adapter;
    /**
     * Page counter that Updata resets to 1 on a refresh and raises by one on each load-more.
     */
    private int curent_page=1;
    private int limt=20;




    @Override
    protected int getLayoutId() {
        return R.layout.su_activity_suggest_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The adapter starts with no data; the list is filled only by the Updata callbacks.
        adapter = new SuggestListAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rc.setLayoutManager(manager);
        rc.setAdapter(adapter);

        ivDis.setOnClickListener(view -> {
            finish();
        });
        // Pull-up loading is switched off here, but the loadMore callback below still routes to
        // the appending branch of Updata.
        prSuList.setCanLoadMore(false);
        prSuList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                Updata(true);
            }

            @Override
            public void loadMore() {
                Updata(false);
            }
        });
        bottomButton = findViewById(R.id.bt_bottom);

        bottomButton.setOnClickListener(view -> {
            // Request code 122 marks the add-feedback screen, so onActivityResult can tell it
            // apart from the details screen (121).
            startActivityForResult(new Intent(this, SuAddActivity.class), 122);

        });
        // First load, made as a refresh, so the page counter starts at 1.
        Updata(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // If position is outside the adapter's data, get throws, and the catch shows
                    // the "item invalid, refresh and retry" toast instead of opening details.
                    MoBugBean bean = SuggestListActivity.this.adapter.getData().get(position);
                    Intent intent = new Intent(SuggestListActivity.this, SuDetailsActivity.class);
                    // The entry is handed over as a JSON string under the "data" extra rather than
                    // as a Parcelable.
                    intent.putExtra("data", GsonUtils.getStringFromBean(bean));
                    SuggestListActivity.this.startActivityForResult(intent, 121);
                }catch (Exception e){
                    ToastUtils.showShortToast("当前item无效，请刷新重试");
                }
            }
        });
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initDatas() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A details screen that ended with RESULT_OK triggers a full reload; any other result
        // leaves the list as it is.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            Updata(true);

        }
        // After a successful submission the list is reloaded and a thank-you dialog is shown,
        // which the single button dismisses.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            Updata(true);
            new AlertDialog.Builder(SuggestListActivity.this)
                    .setTitle("温馨提示")//设置对话框的标题
                    .setMessage("感谢您的反馈，我们的客服将在两个工作日之内给您满意的答复，还请关注本页面的回复状态。")//设置对话框的内容
                    //设置对话框的按钮

                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * true resets to page 1 and later replaces the list; false moves to the next page and later
     * appends to it.
     */
    private void Updata(boolean isupdata) {
        if(isupdata){
           curent_page=1;
        }else {
            curent_page++;
        }
        HttpUtils.getInstance().postGetMsgBug(new BaseCallback<MoBugsResultBean>() {
            @Override
            public void onRequestBefore() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, MoBugsResultBean beans) {
                progressBar.setVisibility(View.GONE);
                // Both indicators are ended whichever mode started the request, so the one not in
                // use is simply finished again.
                prSuList.finishRefresh();
                prSuList.finishLoadMore();
              // A null body or a result whose issucc flag is false leaves the list unchanged, and
              // no toast is shown.
              if(beans==null||!beans.isIssucc()){
                  return;
              }else {
                  if(isupdata) {
                      if (beans.getItems() == null||beans.getItems().size()<=0){
                          ToastUtils.showShortToast("当前没有反馈");
                      }
                      // The list is replaced even when the result is empty. For example, five
                      // shown entries followed by a refresh that returns zero items give the "no
                      // feedback" toast and an empty list.
                      adapter.replaceData(beans.getItems());
                  }else {
                      if (beans.getItems() != null && beans.getItems().size() > 0) {
                          // New items go after the existing ones. An empty page only shows the "no
                          // more data" toast, and the page counter stays advanced.
                          adapter.addData(beans.getItems());
                      } else {
                          ToastUtils.showShortToast("没有更多数据了");
                      }
                  }
              }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The progress bar and the pull indicators are ended; the list is not changed.
                progressBar.setVisibility(View.GONE);
                prSuList.finishRefresh();
                prSuList.finishLoadMore();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A request that never got a response is handled the same way as onError, and the
                // list keeps its entries.
                progressBar.setVisibility(View.GONE);
                prSuList.finishRefresh();
                prSuList.finishLoadMore();
            }
        });
    }
}
