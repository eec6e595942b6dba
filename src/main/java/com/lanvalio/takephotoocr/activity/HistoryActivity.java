/*
 * Shows every saved recognition record in a vertical list and opens the result screen for the one
 * tapped. initDatas loads all WordsBean rows through LitePal into beans. initAction wraps that
 * same list in a SavePosAdapter, and the click handler indexes back into it, so the list shown and
 * the list read on click are one object. The header back arrow closes the screen.
 */
package com.lanvalio.takephotoocr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.adapter.SavePosAdapter;
import com.lanvalio.takephotoocr.bean.WordsBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.slide_recy)
    RecyclerView slideRecy;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;

    /**
     * Filled by initDatas and shared with the adapter; click positions index straight into it.
     */
    private List<WordsBean> beans;
    private SavePosAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headBack.setImageResource(R.mipmap.ic_back);
        headCenterTitle.setText("历史记录");
        headBack.setOnClickListener(this::onClick);
    }

    @Override
    protected void initAction() {
        // The adapter and layout manager are set up only after initDatas has filled beans.
        if (beans != null) {
            adapter = new SavePosAdapter(R.layout.item_history, beans);
            slideRecy.setLayoutManager(new LinearLayoutManager(this));
            slideRecy.setAdapter(adapter);
        }

        adapter.setOnItemClickLitener(new SavePosAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // DiscernResultActivity gets "history" as its content type and the stored text of
                // the clicked row under "history_result".
                Intent intent = new Intent(HistoryActivity.this, DiscernResultActivity.class);
                intent.putExtra("contentType", "history");
                intent.putExtra("history_result",beans.get(position).getContent());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
        // findAll returns every stored WordsBean row, unfiltered.
        beans = DataSupport.findAll(WordsBean.class);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
