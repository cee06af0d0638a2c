/*
 * Shows the training menu and opens a record list for the tapped entry. Three entries open
 * OtherTrainRecordActivity and differ only in the title extra they pass, while the PPT entry opens
 * TrainPPTRecordActivity instead.
 */
package com.lanrarex.jxsmx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrarex.jxsmx.R;

public class MyTrainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_train);
        // Binding here attaches the onClick handler below to the four rows.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的培训");
    }

    /**
     * Each handled id starts a new activity with a title extra; any other id falls through with no
     * action.
     */
    @OnClick({R.id.ll_book, R.id.ll_report, R.id.ll_zcsm, R.id.ll_ppt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_book:  //产品链接
                startActivity(new Intent(this, OtherTrainRecordActivity.class).putExtra("title","产品链接"));
                break;
            case R.id.ll_report:  //检测报告
                startActivity(new Intent(this, OtherTrainRecordActivity.class).putExtra("title","检测报告"));
                break;
            case R.id.ll_zcsm:  //政策说明
                startActivity(new Intent(this, OtherTrainRecordActivity.class).putExtra("title","政策说明"));
                break;
            case R.id.ll_ppt:  //培训ppt
                startActivity(new Intent(this, TrainPPTRecordActivity.class).putExtra("title","培训PPT"));
                break;
        }
    }
}
