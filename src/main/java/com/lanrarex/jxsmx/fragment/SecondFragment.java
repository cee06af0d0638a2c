/*
 * Shows the user's join status, a name, phone and code, and buttons to apply, copy the code and
 * move to another tab. As in FourthFragment, onCreateView inflates once and caches the view; when
 * is_overdue is not "0" it starts getApplyStatus and getUserCode and installs refresh listeners.
 * getApplyStatus stores the returned "data" as is_join and initView picks which of three join
 * panels is visible; getUserCode fills the labels and keeps userCodeBean for the copy button. An
 * EventMineInformation rereads both stored flags, updates the panels and refetches the code. The
 * two requests can finish in either order, and each sets the loading state from its own outcome.
 */
package com.lanrarex.jxsmx.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.activity.ApplyAgentActivity;
import com.lanrarex.jxsmx.activity.LoginActivity;
import com.lanrarex.jxsmx.activity.MainActivity;
import com.lanrarex.jxsmx.bean.UserCodeBean;
import com.lanrarex.jxsmx.event.EventMineInformation;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.ToastUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecondFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;

    private RefreshLayout mRefreshLayout;
    private View mView;
    private Context mContext;
    /**
     * Null until getUserCode gets a 200 response; the copy button does nothing while it is null.
     */
    private UserCodeBean userCodeBean;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.ll_join1)
    LinearLayout mJoin1;
    @BindView(R.id.ll_join2)
    LinearLayout mJoin2;
    @BindView(R.id.ll_join3)
    LinearLayout mJoin3;
    /**
     * Stored "is_join" value, "" when unset; getApplyStatus replaces it with the server's answer.
     */
    private String IsJoin;
    private String IsOverdue;

    public SecondFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getContext();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached so returning to the tab reuses it; only the first creation
        // reads the flags and may start requests.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_two, container, false);
            unbinder = ButterKnife.bind(this, mView);
            IsOverdue = SPUtils.get(mContext,"is_overdue","");
            IsJoin = SPUtils.get(mContext,"is_join","");

            // With "0" nothing is fetched and Success is shown; initView still runs afterwards, so
            // the panel follows the stored is_join either way.
            if (IsOverdue.equals("0")) {
                mLoading.setStatus(LoadingLayout.Success);
            } else {
                getApplyStatus();
                getUserCode();
                initRefresh();
            }
            initView();
        }else {
            // A cached view may still sit in its old container and must be detached before it is
            // returned.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Styles the footer, shows Loading and installs listeners; here a pull refetches both the join
     * status and the code.
     */
    private void initRefresh() {

        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        mLoading.setStatus(LoadingLayout.Loading);

        // Retry from the error state shows Loading again and repeats both requests.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getApplyStatus();
                getUserCode();
            }
        });

        // Load-more has no data and ends at once; a pull ends the refresh immediately, re-enables
        // load-more and starts both requests, whose callbacks finish it again through
        // mRefreshLayout.
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout = refreshlayout;
                refreshlayout.setLoadmoreFinished(true);
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout = refreshlayout;
                refreshlayout.finishRefresh();
                refreshlayout.setLoadmoreFinished(false);
                getApplyStatus();
                getUserCode();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * getApplyStatus is not called here, so the panel reflects the is_join stored at the time of
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventMineInformation eventMineInformation) {
        LogUtils.E("SecondFragment"," messageEventBus  --- SecondFragment 执行 ");
        IsOverdue = SPUtils.get(mContext,"is_overdue","");
        IsJoin = SPUtils.get(mContext,"is_join","");
        initView();
        getUserCode();
    }

    // Shows exactly one of the three join panels depending on the join status
    private void initView() {
        // "1" shows panel 3 and "3" shows panel 2; any other value, such as "" or "2", shows panel
        // 1.
        if (IsJoin.equals("1")) {
            mJoin1.setVisibility(View.GONE);
            mJoin2.setVisibility(View.GONE);
            mJoin3.setVisibility(View.VISIBLE);
        }else if (IsJoin.equals("3")) {
            mJoin1.setVisibility(View.GONE);
            mJoin2.setVisibility(View.VISIBLE);
            mJoin3.setVisibility(View.GONE);
        }else {
            mJoin1.setVisibility(View.VISIBLE);
            mJoin2.setVisibility(View.GONE);
            mJoin3.setVisibility(View.GONE);
        }
    }

    /**
     * Copy places the code on the clipboard as plain text labeled "Label" and shows a toast.
     */
    @OnClick({R.id.tv_apply1,R.id.iv_copy, R.id.tv_train})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                // Without a loaded code there is nothing to copy, so the click is ignored.
                if (userCodeBean == null) {
                    break;
                }
                ClipboardManager manager  = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", userCodeBean.getData().getCode());
                manager.setPrimaryClip(clipData);
                ToastUtils.show(mContext, "复制成功");
                break;
            case R.id.tv_apply1:
                // With is_overdue "0" the apply button opens the login screen instead of
                // ApplyAgentActivity.
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                    break;
                }
                startActivity(new Intent(mContext, ApplyAgentActivity.class));
                break;
            // Passes 2 to MainActivity.skipToFragment; the cast requires the host activity to be
            // MainActivity.
            case R.id.tv_train:
                ((MainActivity) getActivity()).skipToFragment(2);
                break;
            default:
        }
    }

    /**
     * Reads the token fresh on each call, sends it on an io thread and handles the reply on the
     * main thread so views may be updated.
     */
    private void getApplyStatus() {
        String token  = SPUtils.get(mContext,"user_token","");
        HttpRequest.getHttpInstance().getApplyStatus(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("getApplyStatus","onError = "+e.getMessage());
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    LogUtils.E("getApplyStatus",jsonObject.toString());
                    // optInt yields 0 when "code" is missing or not a number, so such replies skip
                    // the update but still set Success.
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // optString turns the value into a string, e.g. 1 becomes "1", which is
                        // then both stored and used by initView.
                        String data = jsonObject.optString("data");
                        SPUtils.put(mContext,"is_join",data);
                        IsJoin = data;
                        initView();
                    }
                    if (mLoading != null) {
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

    /**
     * Fetches the code with the currently stored token; a reply with code 200 replaces
     * userCodeBean and fills the three labels.
     */
    private void getUserCode() {
        String token  = SPUtils.get(mContext,"user_token","");
        HttpRequest.getHttpInstance().getUserCode(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getMineData", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getMineData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            // Any other code leaves the previous labels and userCodeBean unchanged
                            // but still marks loading as succeeded.
                            if (code == 200) {
                                userCodeBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), UserCodeBean.class);
                                mTvName.setText(userCodeBean.getData().getName());
                                mTvPhone.setText("手机(Mobile):"+userCodeBean.getData().getPhone());
                                mTvCode.setText("专属编码："+userCodeBean.getData().getCode());
                            }
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Success);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read or JSON failures go through this subscriber's onError and show
                            // the Error state.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Opens LoginActivity with plain startActivity, so no result comes back to this fragment.
     */
    private void jumpLoginForResult() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

}
