/*
 * Shows the signed-in user's avatar, nickname and phone, and offers entry points to edit the
 * nickname, preview the avatar, change the password and log out. The profile is fetched in
 * onStart, so it is fetched again each time the screen comes back into view, and the LoadingLayout
 * reload button repeats the same fetch. getMineData parses the reply into mineBean, and initData
 * copies it into the views and into mImgUrl and mNickname, which the click handler passes to the
 * next screens. Logging out clears stored preferences, broadcasts a finish action and opens the
 * login screen.
 */
package com.lanrarex.jxsmx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.MineBean;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.view.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDataActivity extends BaseActivity {


    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_user)
    CircleImageView mIvUser;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    /**
     * Re-read from preferences on every onStart, just before each fetch.
     */
    private String mToken;
    private RefreshLayout mRefreshLayout;
    /**
     * Latest parsed profile, null until the first successful reply; initData must only run after
     * it is set.
     */
    private MineBean mineBean;
    /**
     * Built in initData; before the first successful fetch this and mNickname are null, and that
     * is what the next screens receive if a row is tapped early.
     */
    private String mImgUrl;
    private String mNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的资料");
        initRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mToken = SPUtils.get(MyDataActivity.this, "user_token", "");
        getMineData();
    }

    @OnClick({R.id.ll_exit, R.id.ll_nickname, R.id.ll_head, R.id.ll_modify_password})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.ll_nickname:  //昵称
                Intent intent = new Intent(MyDataActivity.this, ModifyNicknameActivity.class);
                intent.putExtra("nickname", mNickname);
                startActivity(intent);
                break;
            case R.id.ll_head:  //头像
                Intent intent1 = new Intent(MyDataActivity.this, PhotoPreviewActivity.class);
                intent1.putExtra("headImg", mImgUrl);
                startActivity(intent1);
                break;
            case R.id.ll_modify_password: //修改密码
                Intent intent2 = new Intent(MyDataActivity.this, ModifyPasswordActivity.class);
                intent2.putExtra("headImg", mImgUrl);
                startActivity(intent2);
                break;
            case R.id.ll_exit:  //退出登录
                showExitDialog();
                break;
        }
    }


    private void showExitDialog() {
        // The dialog is anchored to the bottom, and only the confirm and cancel buttons of
        // dialog_exit are handled; other clicks do nothing.
        DialogPlus.newDialog(MyDataActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_exit))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        switch (v.getId()) {
                            case R.id.btn_confirm: //确定
                                try {
                                    // Clearing preferences also drops the stored user_token that
                                    // this screen reads in onStart.
                                    SPUtils.clear(MyDataActivity.this);
                                    Intent intent = new Intent(MyDataActivity.this, LoginActivity.class);
                                    // The login screen receives isExit as the string "1".
                                    intent.putExtra("isExit", "1");
                                    // The action_finish_activity broadcast goes out before the
                                    // login screen starts and this screen finishes, so any screen
                                    // registered for that action can close itself.
                                    Intent intent1 = new Intent("action_finish_activity");
                                    sendBroadcast(intent1);
                                    startActivity(intent);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.E("---", e.getMessage());
                                }
                                break;
                            case R.id.btn_cancel: //取消
                                dialog.dismiss();
                                break;
                        }
                    }
                })//回调接口
                .create()//创建对象
                .show();//显示弹框
    }

    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        // The screen stays in the loading view until getMineData succeeds or fails.
        mLoading.setStatus(LoadingLayout.Loading); //刚开始就是加载页面
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getMineData();
            }
        });
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                // There is never more profile data, so load more is closed at once.
                refreshLayout.setLoadmoreFinished(true);
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                // Pull-to-refresh closes right away without a request; fresh data comes from
                // onStart and the reload button.
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
            }
        });
    }

    private void getMineData() {
        HttpRequest.getHttpInstance()
                .getMineData(mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including the parse errors that onNext forwards here, shows
                        // the error view and marks a pending refresh as failed.
                        LogUtils.E("getMineData", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole body and may throw IOException, and
                            // bad JSON throws JSONException; both lead to onError.
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("getMineData", jsonObject.toString());
                            // No response code is checked here, so any parseable reply is treated
                            // as success.
                            mineBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), MineBean.class);
                            // The views are filled before the status changes, so they already hold
                            // the data when the success view appears.
                            initData();
                            if (mLoading != null){
                                mLoading.setStatus(LoadingLayout.Success);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });

    }

    private void initData() {
        mImgUrl = "http://" + mineBean.getData().getAvatar();
        mNickname = mineBean.getData().getNickname();
        Glide.with(MyDataActivity.this)
                .load(mImgUrl)
                .placeholder(R.mipmap.user_icon)
                .into(mIvUser);
        mTvName.setText(mNickname);
        mTvPhone.setText(mineBean.getData().getPhone());
    }


}
