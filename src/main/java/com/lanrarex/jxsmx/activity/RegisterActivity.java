/*
 * Registers a new account from name, phone, SMS code and password, and requests the code that
 * registration needs. Taps arrive in clickBtn, which validates input with identityInputPhone or
 * identityRegister before calling doGetVerCode or doRegister. Both run their request on an io
 * thread and handle the JSON reply on the main thread behind a loading dialog. A 200 reply to the
 * code request starts a 60-second MyCounterDownTimer that keeps the get-code view unclickable, and
 * a 200 reply to registration closes the screen. The timer is held in mTimer so onDestroy can
 * cancel it.
 */
package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.ToastUtils;
import com.lanrarex.jxsmx.util.Utils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call and must
     * not be read earlier.
     */
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    /**
     * Serves as both the get-code button and the countdown display, since MyCounterDownTimer
     * rewrites its text, color and clickability.
     */
    @BindView(R.id.get_code)
    TextView mGetCode;

    /**
     * Read last in identityRegister, and registration is refused while it is unchecked.
     */
    @BindView(R.id.cv_agreement)
    CheckBox mCvAgreement;

    /**
     * The running code countdown, cancelled when the screen is destroyed.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // the checkbox reset and input type below need the bound fields.
        ButterKnife.bind(this);
        // Starts unchecked each time the screen is created, so the user must tick the agreement on
        // every visit.
        mCvAgreement.setChecked(false);

        /**隐藏密码输入*/
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void onDestroy() {
        // mTimer stays null until a code request gets a 200 reply, hence the check.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.get_code, R.id.tv_agreement, R.id.tv_register, R.id.tv_login})
    public void clickBtn(View view) {
        // The four ids match the ones wired to this method in the @OnClick list, and any other id
        // falls through and does nothing.
        switch (view.getId()) {
            /**获取验证码*/
            case R.id.get_code:
                // Only the phone is checked here, because the code request sends no other field.
                if (identityInputPhone()) {
                    doGetVerCode(mEtPhone.getText().toString());
                }
                break;
            /**服务协议*/
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebLinkActivity.class);
                intent.putExtra("title", "注册服务协议");
                intent.putExtra("link", "http://service.example/index/index/zhucexieyi.html");
                startActivity(intent);
                break;
            /**注册*/
            case R.id.tv_register:
                // Field text is read at tap time, but doRegister reads the same fields again
                // instead of receiving these checked strings.
                if (identityRegister(mEtName.getText().toString()
                        , mEtPhone.getText().toString()
                        , mEtCode.getText().toString()
                        , mEtPassword.getText().toString())) {
                    doRegister();
                }
                break;
            /**直接登陆*/
            case R.id.tv_login:
                // finish() only closes this screen and returns to whatever activity launched it.
                finish();
                break;
        }
    }

    /**
     * Passes the fields to HttpRequest.doRegister in the order name, password, code, phone, which
     * differs from the order identityRegister takes them.
     */
    private void doRegister() {
        // A new dialog per request; onNext dismisses it, or hands a body it cannot read or parse
        // to onError, which dismisses it too.
        final Dialog dialog = ProgressDialog.createLoadingDialog(RegisterActivity.this, "");
        dialog.show();
        HttpRequest
                .getHttpInstance()
                .doRegister(mEtName.getText().toString()
                        , mEtPassword.getText().toString()
                        , mEtCode.getText().toString()
                        , mEtPhone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doRegister", e.getMessage());
                        // The throwable's own message is shown, so a JSON or read failure handed
                        // over from onNext appears as its exception text.
                        ToastUtils.show(RegisterActivity.this, e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("doRegister", json.toString());
                            // A code of 200 closes the screen, yet the lines below still run, so
                            // the server's msg is toasted and the dialog dismissed either way.
                            // optInt yields 0 when code is missing, which counts as failure.
                            if (json.optInt("code") == 200) {
                                finish();
                            }
                            ToastUtils.show(RegisterActivity.this, json.optString("msg"));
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
     * Returns false with a toast when the field is empty or Utils.isPhoneNumber rejects it, and
     * true otherwise.
     */
    private boolean identityInputPhone() {
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ToastUtils.show(RegisterActivity.this, "请输入手机号");
            return false;
        }
        if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
            ToastUtils.show(RegisterActivity.this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears: name,
     * phone presence, phone format, code, password presence, password rules, then the agreement
     * box. Example: an empty code with an unchecked box shows only the code message.
     */
    private boolean identityRegister(String name, String phone, String code, String password) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "手机号不能为空");
            return false;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "密码不能为空");
            return false;
        }
       if (!validatePassword(password)){
           ToastUtils.show(this, "密码必须是8-16位的数字、字符组合(不能是纯数字)");
           return false;
       }
        if (!mCvAgreement.isChecked()) {
            ToastUtils.show(this, "请勾选用户协议");
            return false;
        }
        return true;
    }


    /**
     * 获取验证码
     */
    private void doGetVerCode(String phone) {
        // Unlike doRegister, every failure here shows the same fixed network-failure text rather
        // than the exception message, including a parse error handed over from onNext.
        final Dialog dialog = ProgressDialog.createLoadingDialog(RegisterActivity.this, "");
        dialog.show();
        HttpRequest
                .getHttpInstance()
                .getVerCode(phone, "register")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetVerCode", e.getMessage());
                        ToastUtils.show(RegisterActivity.this, "网络连接失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("doGetVerCode", json.toString());
                            // Only a 200 reply starts the countdown. Otherwise the button stays
                            // clickable and the server's msg is shown.
                            if (json.optInt("code") == 200) {
                                startClock();
                            }
                            ToastUtils.show(RegisterActivity.this, json.optString("msg"));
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
     * 通过正则表达式来验证密码的复杂度
     */
    private static boolean validatePassword(String password) {
        // The lookaheads reject input made only of non-letters or only of non-digits, so a match
        // needs at least one ASCII letter and one digit within 8 to 16 characters. Example:
        // abc12345 passes, 12345678 fails the first lookahead, abcdefgh fails the second, and a
        // 17-character mix fails on length.
        String regx = "^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    private void startClock() {
        // Runs 60000 ms in 1000 ms steps, and the new timer replaces mTimer so that onDestroy
        // cancels the latest one.
        mTimer = new MyCounterDownTimer(60000, 1000).start();
    }

    private class MyCounterDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture       The number of millis in the future from the call
         *                             to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                             is called.
         * @param countDownInterval    The interval along the way to receive
         *                             {@link #onTick(long)} callbacks.
         */
        public MyCounterDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability and color are set again on every tick, so the button stays disabled for
            // the whole minute.
            mGetCode.setClickable(false);
            mGetCode.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            // Integer division drops the fraction, so 59999 ms remaining shows as 59s.
            mGetCode.setText((millisUntilFinished / 1000) + "s后重试");
        }

        @Override
        public void onFinish() {
            mGetCode.setTextColor(getResources().getColor(R.color.colorPrimary));
            mGetCode.setText("重新获取");
            // Re-enabling here lets the user request another code once the minute is over.
            mGetCode.setClickable(true);
        }
    }
}
