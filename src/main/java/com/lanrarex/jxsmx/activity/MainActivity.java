/*
 * Hosts four tab fragments in one container, but only after a server check of the stored token has
 * finished. isTokenOverdue sends the token and, on a 200 reply, stores the server's verdict under
 * IS_OVERDUE. Then, whether the call completes or fails, it builds the fragments, wires the tab
 * clicks and shows the first tab. skipToFragment switches tabs by toggling the visibility of
 * fragments that stay added, so each fragment keeps its state across tab changes.
 */
package com.lanrarex.jxsmx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.fragment.FirstFragment;
import com.lanrarex.jxsmx.fragment.FourthFragment;
import com.lanrarex.jxsmx.fragment.SecondFragment;
import com.lanrarex.jxsmx.fragment.ThirdFragment;
import com.lanrarex.jxsmx.global.Global;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页: four tabs (首页, 加盟, 培训, 我的), each a fragment added once and shown or hidden.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both arrays are filled together in initFragments and share indexes: entry i of mTabs is the
     * button for fragment i.
     */
    private Fragment[] mFragments;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fragments are not created here; they wait for the token check so that they read an
        // up-to-date IS_OVERDUE.
        isTokenOverdue();
    }

    private void initFragments() {
        mFragments = new Fragment[]{new FirstFragment(), new SecondFragment(), new ThirdFragment(), new FourthFragment()};
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_join),
                findViewById(R.id.tv_tab_train), findViewById(R.id.tv_tab_mine)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            // All four fragments are added at once in one transaction; later switching only shows
            // and hides them.
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        for (TextView tab : mTabs) {
            // Listeners are attached only after the arrays exist, so a tab click cannot reach
            // skipToFragment while mFragments is still null.
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                skipToFragment(0);
                break;
            case R.id.tv_tab_join:
                skipToFragment(1);
                break;
            case R.id.tv_tab_train:
                skipToFragment(2);
                break;
            case R.id.tv_tab_mine:
                skipToFragment(3);
                break;
        }
    }

    /**
     * Shows the tab at index (0-based) and hides the others.
     */
    public void skipToFragment(int index) {
        // Needs initFragments to have run first. For index 2, fragment 2 is shown with its tab in
        // the primary colour, while 0, 1 and 3 are hidden and greyed. An index outside 0 to 3
        // hides every fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
                mTabs[i].setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                transaction.hide(mFragments[i]);
                mTabs[i].setTextColor(getResources().getColor(R.color.colorTextSecondary));
            }
        }
        transaction.commit();
    }

    /**
     * 判断登录状态: stores is_overdue ("0" must log in, "1" logged in), then adds the tabs, which read it.
     */
    private void isTokenOverdue() {
        // An empty string is sent when no token has been saved yet.
        String token = SPUtils.get(this, Global.USER_TOKEN, "");
        HttpRequest.getHttpInstance()
                .isTokenOverdue(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError are alternative terminal events, so the tabs are
                        // built once whichever way the call ends.
                        initFragments();
                        skipToFragment(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("isTokenOverdue", "onError = " + e.getMessage());
                        initFragments();
                        skipToFragment(0);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("isTokenOverdue", json.toString());
                            if (json.optInt("code") == 200) {
                                // On a non-200 reply or a parse failure, the previously stored
                                // IS_OVERDUE value is left unchanged.
                                SPUtils.put(MainActivity.this, Global.IS_OVERDUE, json.optString("data"));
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
