/*
 * Fetches a list of guide pages and steps through them one at a time with a single button, then
 * opens the main tabs and closes itself. The network callback fills mPages and resets mIndex, and
 * showPage renders the entry at mIndex. The click handler either advances mIndex and redraws or
 * leaves. Until a non-empty list arrives, or if it never does, the button goes straight to the
 * main screen.
 */
package com.lanrarex.jxsmx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 引导页: the guide pages one at a time, then the main tabs.
 */
public class GuideActivity extends BaseActivity {

    private ImageView mIvGuide;
    private TextView mTvGuideTitle;
    private TextView mTvNext;
    /**
     * Stays null until the pages arrive; the button then opens the main tabs directly.
     */
    private JSONArray mPages;
    /**
     * Index of the page on screen; it has meaning only once mPages is set.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mIvGuide = findViewById(R.id.iv_guide);
        mTvGuideTitle = findViewById(R.id.tv_guide_title);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pages, clicks move mIndex from 0 to 1 to 2. At 2 the check 2 >= 2
                // holds, so the next click leaves instead of stepping past the end.
                if (mPages == null || mIndex >= mPages.length() - 1) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    // finish removes the guide so that Back from the main screen does not return
                    // here.
                    finish();
                } else {
                    mIndex++;
                    showPage();
                }
            }
        });
        getGuideData();
    }

    private void showPage() {
        JSONObject page = mPages.optJSONObject(mIndex);
        mTvGuideTitle.setText(page.optString("title"));
        Glide.with(this).load("http://" + page.optString("thumb")).into(mIvGuide);
        // The last page relabels the button at the same point where the click handler stops
        // advancing.
        mTvNext.setText(mIndex == mPages.length() - 1 ? "进入首页" : "下一页");
    }

    private void getGuideData() {
        HttpRequest.getHttpInstance()
                .getGuideData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getGuideData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("getGuideData", json.toString());
                            JSONArray pages = json.optJSONArray("data");
                            // Only a 200 reply with at least one page replaces the state, so
                            // showPage never runs on an empty array.
                            if (json.optInt("code") == 200 && pages != null && pages.length() > 0) {
                                mPages = pages;
                                mIndex = 0;
                                showPage();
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
