/*
 * Shows the details of one feedback item that arrives as JSON, and leads to a reply screen.
 * onCreate sets the layout, binds the views and wires the listeners in initView. initData then
 * parses the "data" extra into a MoBugBean and fills the message and disposal text, and it closes
 * the screen if the parsed bean is null. The reply button starts SuRebackActivity for a result,
 * and an OK result re-fills the same two text views from the stored bean. Tapping an image opens
 * ImagesVIewActivity at that position, with the image list passed as JSON. setBena2View fills the
 * status, type, title, images and reversed reply list from a ServiceDetailBean.
 */
package com.lanvalio.takephotoocr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.adapter.ImageSeeAdapter;
import com.lanvalio.takephotoocr.adapter.ReplyBeanAdapter;
import com.lanvalio.takephotoocr.bean.ServiceDetailBean;
import com.moli68.library.beans.MoBugBean;
import com.moli68.library.util.GsonUtils;
import com.moli68.library.util.ToastUtils;

import java.util.Collections;

public class SuDetailsActivity extends AppCompatActivity {

    @BindView(R.id.iv_dis)
    ImageView ivDis;
    /**
     * The id tv_title2 goes to tvTitle, while tv_title goes to tvContenTitle below. Field names do
     * not follow the ids.
     */
    @BindView(R.id.tv_title2)
    TextView tvTitle;
    @BindView(R.id.cl_)
    ConstraintLayout cl;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)//问题标题
            TextView tvContenTitle;
    @BindView(R.id.tv_content)//问题内容
            TextView tvContent;
    @BindView(R.id.rc_imag)
    RecyclerView rcImag;
    @BindView(R.id.rc_chat)
    RecyclerView rcChat;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.ns)
    NestedScrollView ns;
    @BindView(R.id.tv_reback)
    TextView tvReback;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    private ImageSeeAdapter seeAdapter;
    private ReplyBeanAdapter adapter;
    /**
     * Parsed from the launch intent in initData. The reply button reads it again, and so does the
     * refresh after a reply returns.
     */
    private MoBugBean bugBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_details);
        // Binding must follow setContentView so the views can be found, and must come before
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        bugBean = GsonUtils.getFromClass(getIntent().getStringExtra("data"), MoBugBean.class);
        // A null bean closes the screen instead of leaving it with empty fields.
        if (bugBean != null) {
            getDetailsFormNet(bugBean);
        } else {
            finish();
        }

    }

    private void getDetailsFormNet(MoBugBean moBugBean) {
        // Fills both views from the bean already in memory, so a later call shows the same values
        // again.
        tvContent.setText(moBugBean.getMsg());
        tvReback.setText(moBugBean.getDispose());
    }

    private void initView() {
        btBottom.setText("回复");
        btBottom.setOnClickListener(v -> {
            Intent intent = new Intent(SuDetailsActivity.this, SuRebackActivity.class);
            intent.putExtra("data", bugBean);
            // Request code 0x79 is the value onActivityResult checks before it refreshes.
            startActivityForResult(intent, 0x79);
        });
        ivDis.setOnClickListener(v -> finish());
        // Both adapters start with null data. setBena2View fills them later through replaceData.
        seeAdapter = new ImageSeeAdapter(null);
        // Lays out three images per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcImag.setLayoutManager(manager);
        rcImag.setAdapter(seeAdapter);
        // Nested scrolling is off on both lists so the outer NestedScrollView handles all
        // scrolling.
        rcChat.setNestedScrollingEnabled(false);
        rcImag.setNestedScrollingEnabled(false);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        rcChat.setLayoutManager(manager1);
        adapter = new ReplyBeanAdapter(null);
        rcChat.setAdapter(adapter);
        //查看图片详情
        seeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SuDetailsActivity.this, ImagesVIewActivity.class);
                intent.putExtra("pos", position);
                // Serialises the whole current image list with Gson so the viewer can page through
                // it, starting at the tapped position.
                intent.putExtra("datas", new Gson().toJson(seeAdapter.getData()));
                startActivity(intent);
            }
        });
        tvEnd.setOnClickListener(v -> endService());
    }

    private void endService() {
    }

    private void setBena2View(ServiceDetailBean bean) {
        // A null bean shows a short "invalid data" toast and leaves every view unchanged.
        if (bean == null) {
            ToastUtils.showShortToast("数据无效");
            return;
        }
        tvTime.setText(bean.getAddtime());
        String state;
        // Status 0, status 1 and any unlisted code show "awaiting reply". Status 2 shows
        // "replied". Status 99 shows "resolved" and also hides tvEnd and relativeLayout. For
        // example, status 5 falls to the default and shows "awaiting reply".
        switch (bean.getStatus()) {//服务状态 0-待回复 1-待回复 2-已回复 99-已解决
            case 0:
            case 1:
                state = "待回复";
                break;
            case 2:
                state = "已回复";
                break;
            case 99:
                state = "已解决";
                tvEnd.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                break;
            default:
                state = "待回复";
        }
        tvState.setText(state);
        tvType.setText("类型：" + bean.getType());
        tvContenTitle.setText(bean.getTitle());
        tvContent.setText(bean.getDescribe());
        seeAdapter.replaceData(bean.getImg());
        //回复列表反转显示
        Collections.reverse(bean.getReply());
        adapter.replaceData(bean.getReply());
        // Posted so the scroll runs after the new rows are laid out. Scrolling at once would use
        // the old content height.
        ns.post(new Runnable() {
            @Override
            public void run() {
                ns.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply screen that ended with RESULT_OK triggers a refresh. A cancel, or any other
        // request code, is ignored.
        if (requestCode == 0x79 && resultCode == RESULT_OK) {
            getDetailsFormNet(bugBean);
        }
    }
}
