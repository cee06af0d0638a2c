/*
 * Builds a profile tab that shows the stored avatar and a nickname/phone line and opens several
 * activities from its rows. onCreateView inflates the layout once and keeps it in mView; when the
 * stored "is_overdue" value is not "0" it sets up the refresh and loading layouts and calls
 * getMineData. getMineData runs the request on an io thread and delivers it on the main thread,
 * and initData writes avatar, nickname and phone back into SPUtils, which onStart reads each time
 * the fragment starts. An EventMineInformation on EventBus rereads the token and fetches again;
 * requests are collected in mSubscriptions and cancelled in onDestroy, which also unregisters from
 * EventBus.
 */
package com.lanrarex.jxsmx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.activity.CustomerServiceActivity;
import com.lanrarex.jxsmx.activity.LoginActivity;
import com.lanrarex.jxsmx.activity.MyAchievementActivity;
import com.lanrarex.jxsmx.activity.MyDataActivity;
import com.lanrarex.jxsmx.activity.MyTrainActivity;
import com.lanrarex.jxsmx.bean.MineBean;
import com.lanrarex.jxsmx.event.EventMineInformation;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.view.CircleImageView;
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
import rx.subscriptions.CompositeSubscription;

public class FourthFragment extends BaseFragment {

    /**
     * Holds the binding from the most recent ButterKnife.bind call; every onCreateView replaces
     * it.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;

    /**
     * The layout handed to the last refresh or load-more callback; it stays null until the first
     * pull or load-more, so the null checks in getMineData skip finishing a refresh for fetches
     * started by onCreateView, reload or an event.
     */
    private RefreshLayout mRefreshLayout;
    private View mView;
    private Context mContext;

    /**
     * Read from SPUtils "user_token" in onCreateView and again in messageEventBus; getMineData
     * sends whatever value is current.
     */
    private String mToken;
    private String mNickname;
    private String mImgUrl;
    private String mPhone;
    /**
     * Raw "is_overdue" string from SPUtils, "" when unset; it is compared with "0" and "1", so an
     * empty value behaves as neither.
     */
    private String IsOverdue;

    @BindView(R.id.iv_user)
    CircleImageView mIvUser;
    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * Request code sent with LoginActivity by jumpLoginForResult.
     */
    private static final int REQUEST_LOGIN = 1000;
    private MineBean mineBean;
    /**
     * Every request of this tab, dropped when it is destroyed.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public FourthFragment() {
        // Required empty public constructor
    }

    /**
     * Registration happens here and is undone in onDestroy, so events arrive for the fragment's
     * whole life, including while its view is destroyed; mContext is taken once from getContext.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getContext();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached so returning to this tab reuses it; only the first creation
        // reads the token and flag and may start a fetch.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_four, container, false);
            unbinder = ButterKnife.bind(this, mView);

            mToken = SPUtils.get(mContext, "user_token", "");
            IsOverdue = SPUtils.get(mContext,"is_overdue","");

            LogUtils.e("xwz","overdue"+IsOverdue);
            // With "0" the loading layout goes straight to Success and no request or refresh
            // listener is set up; any other value, including "" when unset, shows Loading and
            // fetches.
            if (IsOverdue.equals("0")) {
                mLoading.setStatus(LoadingLayout.Success);
            } else {
                initRefresh();
                getMineData();
            }
        }else {
            // A cached view can still be attached to its previous container, and a view may have
            // only one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding here runs on both branches, so the @BindView fields point at mView's children
        // whichever path was taken.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Rereads the stored profile on every start, so values written by initData or by another
     * screen appear. Glide shows user_icon until the image loads; with is_overdue "1", nickname
     * "nick" and phone "123" the label reads "nick\t|\t123", otherwise it shows the fixed login
     * prompt.
     */
    @Override
    public void onStart() {
        super.onStart();
        IsOverdue = SPUtils.get(mContext,"is_overdue","");
        mImgUrl = SPUtils.get(mContext, "user_photo", "");
        mNickname = SPUtils.get(mContext, "user_nickname", "");
        mPhone = SPUtils.get(mContext, "user_phone", "");
        Glide.with(mContext).load(mImgUrl).placeholder(R.mipmap.user_icon).into(mIvUser);
        if (IsOverdue.equals("1")) {
            mTvName.setText(mNickname+"\t|\t"+mPhone);
        } else {
            mTvName.setText("点击登陆");
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels a pending getMineData request so its callbacks do not run after
        // destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mSubscriptions.unsubscribe();
    }

    /**
     * POSTING delivers on the thread that posted the event; the token is reread so the fetch uses
     * whatever is stored at that moment.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventMineInformation eventMineInformation) {
        LogUtils.E("FourthFragment"," messageEventBus  --- FourthFragment 执行 ");
        mToken = SPUtils.get(mContext, "user_token", "");
        getMineData();
    }

    /**
     * Each row except customer service first checks is_overdue: with "0" it opens LoginActivity
     * for a result instead of the target screen, and the break inside the if ends that case.
     */
    @OnClick({R.id.ll_personal_info, R.id.ll_my_data, R.id.ll_my_train, R.id.ll_my_achievement, R.id.ll_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_info:
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                    break;
                }
                break;
            case R.id.ll_my_data:
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                    break;
                }
                startActivity(new Intent(mContext, MyDataActivity.class));
                break;
            case R.id.ll_my_train:
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                    break;
                }
                startActivity(new Intent(mContext, MyTrainActivity.class));
                break;
            case R.id.ll_my_achievement:
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                    break;
                }
                startActivity(new Intent(mContext, MyAchievementActivity.class));
                break;
            case R.id.ll_customer_service:
                startActivity(new Intent(mContext, CustomerServiceActivity.class));
                break;
            default:
        }
    }

    /**
     * Starts LoginActivity through the fragment with REQUEST_LOGIN, so the result is delivered
     * back to this fragment tagged 1000.
     */
    private void jumpLoginForResult() {
        startActivityForResult(new Intent(mContext, LoginActivity.class), REQUEST_LOGIN);
    }

    /**
     * Styles the footer, shows Loading and installs the reload and pull listeners; it runs only
     * when is_overdue was not "0" at first creation.
     */
    private void initRefresh() {

        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        mLoading.setStatus(LoadingLayout.Loading);

        // The retry action of the error state shows Loading again and repeats getMineData.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getMineData();
            }
        });

        // Load-more has nothing to load, so it marks loading finished and ends at once; a pull
        // also ends at once and re-enables load-more without refetching. Both keep the layout in
        // mRefreshLayout for later finishing.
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
            }
        });
    }

    /**
     * The subscription is added to mSubscriptions so onDestroy can cancel it; the network call
     * runs on Schedulers.io and callbacks run on the main thread so they may update views.
     */
    private void getMineData() {
        mSubscriptions.add(HttpRequest.getHttpInstance().getMineData(mToken).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getMineData", "onError = " + e.getMessage());
                        // The null checks skip view updates when the bound fields have been
                        // cleared.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshLayout != null) {
                            // finishRefresh(false) ends a running pull in its failed state.
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() consumes the body, so it can be read only
                            // once. A read or JSON failure is handled as a failed request.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getMineData", jsonObject.toString());
                            // The body is first parsed as a JSONObject and then re-serialized for
                            // Gson, so a body that is not a JSON object raises JSONException and
                            // ends in onError.
                            mineBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), MineBean.class);
                            // initData runs before the Success state is shown, so the new avatar
                            // and name are set when the content appears.
                            initData();
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Success);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Calling this subscriber's own onError shows the Error state and
                            // fails the refresh, the same as a network failure.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                }));
    }

    private void initData() {
        SPUtils.put(mContext, "user_photo", "http://" + mineBean.getData().getAvatar());
        SPUtils.put(mContext, "user_nickname", mineBean.getData().getNickname());
        SPUtils.put(mContext, "user_phone", mineBean.getData().getPhone());
        Glide.with(mContext).load("http://" + mineBean.getData().getAvatar()).placeholder(R.mipmap.user_icon).into(mIvUser);
        mTvName.setText(mineBean.getData().getNickname() + "\t|\t" + mineBean.getData().getPhone());
    }

}
