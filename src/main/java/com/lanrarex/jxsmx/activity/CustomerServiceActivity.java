/*
 * Loads the service phone number and WeChat ID from the server once, when the screen is created,
 * and writes them into two text views. The request runs on an IO thread and its result comes back
 * on the main thread, so the views are touched only there. A failed request shows a network toast.
 * A reply whose code is not 200 shows the server's msg instead.
 */
package com.lanrarex.jxsmx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 联系客服: the service phone and WeChat.
 */
public class CustomerServiceActivity extends BaseActivity {

    private TextView mTvPhone;
    private TextView mTvWechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("联系客服");
        mTvPhone = findViewById(R.id.tv_phone);
        mTvWechat = findViewById(R.id.tv_wechat);
        // Called after both text views are looked up, because the callback writes into them.
        getServiceData();
    }

    private void getServiceData() {
        HttpRequest.getHttpInstance()
                .getServiceData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getServiceData", "onError = " + e.getMessage());
                        ToastUtils.show(CustomerServiceActivity.this, "网络连接失败");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole body and throws IOException on a read
                            // failure, and the JSON constructor throws JSONException on malformed
                            // text; both are only printed, so the fields stay empty and no toast
                            // appears.
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("getServiceData", json.toString());
                            if (json.optInt("code") == 200) {
                                // Both fields fall back to an empty string through optString when
                                // their key is absent.
                                JSONObject data = json.optJSONObject("data");
                                mTvPhone.setText(data.optString("phone"));
                                mTvWechat.setText(data.optString("wechat"));
                            } else {
                                ToastUtils.show(CustomerServiceActivity.this, json.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
