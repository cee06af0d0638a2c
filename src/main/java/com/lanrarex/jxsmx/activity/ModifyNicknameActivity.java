/*
 * Lets the user edit their nickname and sends it with the stored token. On a 200 reply it saves
 * the nickname locally and closes. The field starts with the nickname passed in by the caller, and
 * an empty entry is rejected before any request is made. The server's msg is shown as a toast for
 * success and failure alike, and a loading dialog covers the request.
 */
package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.global.Global;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改昵称, prefilled from the "nickname" extra.
 */
public class ModifyNicknameActivity extends BaseActivity {

    private EditText mEtNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("修改昵称");
        mEtNickname = findViewById(R.id.et_nickname);
        // A missing extra leaves the field empty, which the save check then rejects.
        mEtNickname.setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtNickname.getText())) {
                    ToastUtils.show(ModifyNicknameActivity.this, "昵称不能为空");
                    return;
                }
                modifyNickname(mEtNickname.getText().toString());
            }
        });
    }

    /**
     * nickname is final so the callback can store exactly the value that was sent.
     */
    private void modifyNickname(final String nickname) {
        // Falls back to an empty token when none is saved.
        String token = SPUtils.get(this, Global.USER_TOKEN, "");
        final Dialog dialog = ProgressDialog.createLoadingDialog(ModifyNicknameActivity.this, "");
        dialog.show();
        HttpRequest.getHttpInstance()
                .modifyNickname(token, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("modifyNickname", e.getMessage());
                        ToastUtils.show(ModifyNicknameActivity.this, "网络连接失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("modifyNickname", json.toString());
                            if (json.optInt("code") == 200) {
                                // Updating USER_NICKNAME keeps the local copy in step with the
                                // server, so screens that read it show the new name.
                                SPUtils.put(ModifyNicknameActivity.this, Global.USER_NICKNAME, nickname);
                                // finish only schedules closing, so the toast and the dialog
                                // dismissal below still run.
                                finish();
                            }
                            // Shown in both branches, so on failure the user stays on the screen
                            // and sees the server's reason.
                            ToastUtils.show(ModifyNicknameActivity.this, json.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A failure to read or parse the reply is reported like a network
                            // error, which also dismisses the dialog.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }
}
