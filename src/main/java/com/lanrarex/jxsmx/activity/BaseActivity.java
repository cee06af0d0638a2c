/*
 * Wraps each screen's layout in a shared title-bar layout and finishes the activity when a finish
 * broadcast arrives. onCreate registers mReceiver for ACTION_FINISH_ACTIVITY and colours the
 * status bar, and onDestroy unregisters it, so subclasses must call through to both. The
 * setContentView(int) override inflates activity_base, places the screen's layout in its
 * base_frame, exposes the title-bar views through public fields and makes the back area finish the
 * activity.
 */
package com.lanrarex.jxsmx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.util.StatusBarUtils;

public class BaseActivity extends AppCompatActivity {
    public RelativeLayout mRlBaseTitle;
    public LinearLayout mllBaseBack;
    public TextView mTvBaseTitle;//标题
    public View mViewDivider;//标题分割线
    public ImageView mIvBaseTitleRight;//右边按钮
    public TextView mTvBaseTitleRight;//右边按钮文字
    /**
     * Any sender broadcasting this action closes every BaseActivity that is still registered,
     * since each instance listens for it.
     */
    public final static String ACTION_FINISH_ACTIVITY="action_finish_activity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mReceiver is an instance field initialised during construction, so it already exists
        // when registration happens here.
        registerReceiver(mReceiver,makeFinishIntentFilter());
        StatusBarUtils.setColor(this,getResources().getColor(R.color.colorPrimary));
        StatusBarUtils.setTextDark(this, false);
    }
    @Override
    protected void onDestroy(){
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private static IntentFilter makeFinishIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FINISH_ACTIVITY);
        return intentFilter;
    }
    // 收到关闭广播时结束当前页面
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only ACTION_FINISH_ACTIVITY passes the filter, so this case is the one reached.
            switch (action){
                case ACTION_FINISH_ACTIVITY:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void setContentView(int resId) {
        // The title-bar fields are assigned only here, so they stay null in a subclass that uses
        // another setContentView overload.
        final View view = getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout frameLayout = view.findViewById(R.id.base_frame);
        frameLayout.addView(getLayoutInflater().inflate(resId, null));
        mRlBaseTitle = view.findViewById(R.id.rl_base_title);
        mllBaseBack = view.findViewById(R.id.ll_back);
        mTvBaseTitle = view.findViewById(R.id.tv_title);
        mViewDivider = view.findViewById(R.id.view_divider);
        mTvBaseTitleRight = view.findViewById(R.id.tv_base_title_right);
        mIvBaseTitleRight = view.findViewById(R.id.iv_base_title_right);
        mllBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        super.setContentView(view);
    }
}
