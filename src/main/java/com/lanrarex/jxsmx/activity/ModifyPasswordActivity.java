/*
 * Resets a password by phone. The user first asks for an SMS code of type "forget", then submits
 * the phone, a new password and the code. Both actions validate the phone first, and submitting
 * also needs a non-empty code and password. A successful code request starts a 60-second countdown
 * that disables the get-code button; the countdown is cancelled when the screen is destroyed. A
 * successful reset closes the screen, and every request shows a loading dialog and toasts either
 * the server's msg or a network error.
 */
package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.ToastUtils;
import com.lanrarex.jxsmx.util.Utils;
import com.lanrarex.jxsmx.view.CircleImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码 / 忘记密码: SMS code of type "forget" and a new password.
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the avatar URL passed in the "headImg" extra, if there is one.
     */
    private CircleImageView mIvUser;
    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPassword;
    private TextView mGetCode;
    /**
     * Holds the running countdown so onDestroy can stop it; each successful code request replaces
     * it.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("修改密码");
        mIvUser = findViewById(R.id.iv_user);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mEtPassword = findViewById(R.id.et_password);
        mGetCode = findViewById(R.id.get_code);
        mGetCode.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        String headImg = getIntent().getStringExtra("headImg");
        if (headImg != null) {
            // Only loaded when the extra is present, with user_icon shown until the image arrives.
            Glide.with(this).load(headImg).placeholder(R.mipmap.user_icon).into(mIvUser);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching mGetCode after the activity is gone; mTimer
        // is null if no code was ever requested.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /**获取验证码*/
            case R.id.get_code:
                // Only a valid phone triggers a code request; the number is read from the field
                // again when sending.
                if (identityInputPhone()) {
                    doGetVerCode(mEtPhone.getText().toString());
                }
                break;
            /**确认修改*/
            case R.id.tv_confirm:
                // && short-circuits, so only the first failing check shows its toast, and the
                // request goes out only when every check passes.
                if (identityInputPhone() && identityModify(mEtCode.getText().toString(), mEtPassword.getText().toString())) {
                    doModifyPassword();
                }
                break;
        }
    }

    /**
     * Emptiness is checked before format so a blank field gets its own message; the format rule
     * itself belongs to Utils.isPhoneNumber.
     */
    private boolean identityInputPhone() {
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ToastUtils.show(this, "请输入手机号");
            return false;
        }
        if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
            ToastUtils.show(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Only checks presence: any non-empty code and password pass.
     */
    private boolean identityModify(String code, String password) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "密码不能为空");
            return false;
        }
        return true;
    }

    private void doModifyPassword() {
        final Dialog dialog = ProgressDialog.createLoadingDialog(ModifyPasswordActivity.this, "");
        dialog.show();
        // The arguments are phone, new password and code, in that order, read straight from the
        // fields at click time.
        HttpRequest.getHttpInstance()
                .modifyPassword(mEtPhone.getText().toString()
                        , mEtPassword.getText().toString()
                        , mEtCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("modifyPassword", e.getMessage());
                        ToastUtils.show(ModifyPasswordActivity.this, "网络连接失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("modifyPassword", json.toString());
                            if (json.optInt("code") == 200) {
                                // The screen closes only on 200; otherwise it stays open with the
                                // fields kept so the user can retry.
                                finish();
                            }
                            ToastUtils.show(ModifyPasswordActivity.this, json.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read and parse failures take the network-error path, which shows its
                            // toast and dismisses the dialog.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void doGetVerCode(String phone) {
        final Dialog dialog = ProgressDialog.createLoadingDialog(ModifyPasswordActivity.this, "");
        dialog.show();
        HttpRequest.getHttpInstance()
                .getVerCode(phone, "forget")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetVerCode", e.getMessage());
                        ToastUtils.show(ModifyPasswordActivity.this, "网络连接失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("doGetVerCode", json.toString());
                            if (json.optInt("code") == 200) {
                                // Started only on a 200 reply, so a refused request leaves the
                                // button usable. Each success replaces mTimer with a new timer.
                                mTimer = new MyCounterDownTimer(60000, 1000).start();
                            }
                            // The server's msg is toasted whether or not the code was sent.
                            ToastUtils.show(ModifyPasswordActivity.this, json.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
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

    /**
     * 60 s countdown on the get-code button.
     */
    private class MyCounterDownTimer extends CountDownTimer {
        public MyCounterDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick, so repeat requests are blocked while time
            // remains.
            mGetCode.setClickable(false);
            mGetCode.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            // Shows whole seconds by integer division: with 45500 ms left the label reads
            // "45s后重试".
            mGetCode.setText((millisUntilFinished / 1000) + "s后重试");
        }

        @Override
        public void onFinish() {
            // Restores the colour, label and clickability once the full period has run out.
            mGetCode.setTextColor(getResources().getColor(R.color.colorPrimary));
            mGetCode.setText("重新获取");
            mGetCode.setClickable(true);
        }
    }
}
