/*
 * Checks that phone and password are filled in and sends them to the server. On success it saves
 * the returned user fields to shared preferences, posts an EventMineInformation so listeners can
 * refresh, and closes. The request runs on an IO thread behind a loading dialog, and results come
 * back on the main thread. Two other buttons open the register and password-reset screens. The
 * saved token is the one MainActivity and ModifyNicknameActivity read back for their requests.
 */
package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.event.EventMineInformation;
import com.lanrarex.jxsmx.global.Global;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录: phone and password; stores the user fields and tells the tabs.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("登录");
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Each check breaks out of the switch after its toast, so the request is sent only
                // when both fields are non-empty; the phone format is not checked here.
                if (TextUtils.isEmpty(mEtPhone.getText())) {
                    ToastUtils.show(this, "请输入手机号");
                    break;
                }
                if (TextUtils.isEmpty(mEtPassword.getText())) {
                    ToastUtils.show(this, "请输入密码");
                    break;
                }
                doPasswordLogin(mEtPhone.getText().toString(), mEtPassword.getText().toString());
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            /**忘记密码*/
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
        }
    }

    private void doPasswordLogin(String phone, String password) {
        // The dialog is final so the anonymous subscriber can dismiss it on every outcome.
        final Dialog dialog = ProgressDialog.createLoadingDialog(LoginActivity.this, "");
        dialog.show();
        HttpRequest.getHttpInstance()
                .doPasswordLogin(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doPasswordLogin", e.getMessage());
                        ToastUtils.show(LoginActivity.this, "网络连接失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("doPasswordLogin", json.toString());
                            // Dismissed before the code check, so neither the success branch nor
                            // the error-message branch leaves a dialog behind.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (json.optInt("code") == 200) {
                                JSONObject data = json.optJSONObject("data");
                                // Every field is read with optString, so a missing key is stored
                                // as an empty string.
                                SPUtils.put(LoginActivity.this, Global.USER_TOKEN, data.optString("token"));
                                SPUtils.put(LoginActivity.this, Global.USER_NICKNAME, data.optString("nickname"));
                                SPUtils.put(LoginActivity.this, Global.USER_PHONE, data.optString("phone"));
                                SPUtils.put(LoginActivity.this, Global.USER_PHOTO, "http://" + data.optString("avatar"));
                                SPUtils.put(LoginActivity.this, Global.IS_IDENTITY, data.optString("is_identity"));
                                SPUtils.put(LoginActivity.this, Global.IS_JOIN, data.optString("is_join"));
                                // Marks the session as logged in locally; this is the same flag
                                // MainActivity refreshes from the server.
                                SPUtils.put(LoginActivity.this, Global.IS_OVERDUE, "1");
                                // Posted only after all fields are saved, so any subscriber that
                                // reads the preferences sees the new user.
                                EventBus.getDefault().post(new EventMineInformation());
                                // After a logout every screen is gone, so the tabs are opened again.
                                if ("1".equals(getIntent().getStringExtra("isExit"))) {
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                }
                                // Closes the login screen in both cases; without the extra, the
                                // user returns to the previous screen.
                                finish();
                            } else {
                                ToastUtils.show(LoginActivity.this, json.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures take the same path as network errors, which
                            // shows the toast and dismisses the dialog if it is still showing.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }
}
