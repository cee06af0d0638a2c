/*
 * Shows the home screen and loads its data. On the first view creation it binds views, sets up the
 * loading and refresh controls and requests the home data. The response is parsed into homeBean,
 * which then fills the image tiles, the introduction text with its trailing link, the top banner
 * and the scrolling notice flipper. The inflated view is cached and reused on later onCreateView
 * calls. onStart reads the is_overdue preference, and most tile clicks open login when it is "0"
 * and a WebLinkActivity page otherwise. Pull-to-refresh and the error page's reload both call
 * getHomeData again.
 */
package com.lanrarex.jxsmx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.lanrarex.jxsmx.activity.ApplyAgentActivity;
import com.lanrarex.jxsmx.activity.LoginActivity;
import com.lanrarex.jxsmx.activity.WebLinkActivity;
import com.lanrarex.jxsmx.bean.HomeBean;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.widget.GlideImageLoader;
import com.weavey.loading.lib.LoadingLayout;
import com.zk.banner.Banner;
import com.zk.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FirstFragment extends BaseFragment {
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;

    /**
     * Stays null until the user first pulls to refresh or load more, so after the first automatic
     * load the request callbacks skip it.
     */
    private RefreshLayout mRefreshLayout;
    private Context mContext;
    /**
     * Cached root view, so a fragment instance inflates its layout and requests its first data
     * only once.
     */
    private View mView;
    /**
     * The last parsed response. The click handlers, initData, getClickableSpan, initTopBanner and
     * startFlipping all read it.
     */
    private HomeBean homeBean;
    private List<HomeBean.DataBean.BannerBean> mBannerList;
    private List<HomeBean.DataBean.ZimuBean> mZimuList;
    private ArrayList<String> imgPath;
    /**
     * Request code passed when LoginActivity is started for a result.
     */
    private static final int REQUEST_LOGIN = 1000;
    @BindView(R.id.main_top_banner)
    Banner mMainTopBanner;
    @BindView(R.id.iv_apply_agent)
    ImageView mIvApplyAgent;
    @BindView(R.id.iv_floor)
    ImageView mIvFloor;
    @BindView(R.id.iv_platform)
    ImageView mIvPlatform;
    @BindView(R.id.iv_introduce)
    ImageView mIvIntroduce;
    @BindView(R.id.iv_company)
    ImageView mIvCompany;
    @BindView(R.id.tv_introduce_content)
    TextView mTvIntroduceContent;
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper mVfNotice;
    /**
     * Set in onStart from the is_overdue preference. The value "0" sends gated clicks to login
     * instead of the target page.
     */
    private String IsOverdue;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any view exists and used for intents, Glide requests and preference
        // reads.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates, binds and starts the data request. Later calls only detach the
        // cached view from its old parent, because a view can have only one parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_one, container, false);
            unbinder = ButterKnife.bind(this, mView);
            initRefresh();
            getHomeData();
        } else {
            //View的缓存已经存在父容器 则要移除
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binds on both paths, so unbinder holds this call's binding. On the first path it
        // replaces the binding made above.
        unbinder= ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read in onStart, so a value changed while another activity was on top, such as
        // LoginActivity, is picked up when the fragment returns.
        IsOverdue = SPUtils.get(mContext, "is_overdue", "");
        LogUtils.e("dev", "overdue" + IsOverdue);
    }

    /**
     * Each of these views gets a debouncing listener that calls this method. tv_more is the only
     * target that skips the overdue check.
     */
    @OnClick({R.id.iv_apply_agent, R.id.iv_floor, R.id.iv_platform, R.id.iv_company, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_apply_agent:
                // Example: if the stored value is "0", LoginActivity opens for a result. Any other
                // value, including the "" default, opens the agent application page.
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                } else {
                    startActivity(new Intent(mContext, ApplyAgentActivity.class));
                }
                break;

            case R.id.iv_floor:
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                } else {
                    Intent intent = new Intent(mContext, WebLinkActivity.class);
                    intent.putExtra("title", "石墨烯二维地板");
                    // Uses the link from the last successful home-data response held in homeBean.
                    intent.putExtra("link", homeBean.getData().getSmx_url());
                    startActivity(intent);
                }
                break;
            case R.id.iv_platform:
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                } else {
                    Intent intent = new Intent(mContext, WebLinkActivity.class);
                    intent.putExtra("title", "京烯平台官方商城");
                    intent.putExtra("link", homeBean.getData().getJx_url());
                    startActivity(intent);
                }
                break;
            case R.id.iv_company:
                if (IsOverdue.equals("0")) {
                    jumpLoginForResult();
                } else {
                    Intent intent = new Intent(mContext, WebLinkActivity.class);
                    intent.putExtra("title", "依托单位");
                    // A fixed page address, unlike the floor and platform links, which come from
                    // the response.
                    intent.putExtra("link", "http://app.example/index/index/yituo/");
                    startActivity(intent);
                }
                break;
            case R.id.tv_more:
                Intent intent = new Intent(mContext, WebLinkActivity.class);
                intent.putExtra("link", "http://app.example/index/index/jianjie");
                intent.putExtra("title", "企业简介");
                startActivity(intent);
                break;
        }
    }

    private void jumpLoginForResult() {
        startActivityForResult(new Intent(mContext, LoginActivity.class), REQUEST_LOGIN);
    }

    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);

        // Shows the loading state until a getHomeData callback sets Success or Error.
        mLoading.setStatus(LoadingLayout.Loading);

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The error page's reload shows the loading state again and repeats the same
                // request.
                mLoading.setStatus(LoadingLayout.Loading);
                getHomeData();
            }
        });

        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more fetches nothing: it marks that there is no more data and ends the
                // gesture at once.
                mRefreshLayout = refreshLayout;
                refreshLayout.setLoadmoreFinished(true);
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                // Ends the refresh spinner before the request returns. It also re-enables
                // load-more, and the new response then updates the page.
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
                getHomeData();
            }
        });
    }

    //获取首页数据
    private void getHomeData() {
        // The request runs on the IO scheduler and delivers results on the main thread, so onNext
        // and onError can update views. The null checks cover views that unbind has already
        // cleared.
        HttpRequest.getHttpInstance().getHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Switches to the error page, whose reload retries, and ends any refresh
                        // as failed.
                        LogUtils.E("getHomeData", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject = null;
                        try {
                            // string() reads the body once and can throw IOException. A JSON or
                            // IO failure is handled as a failed request.
                            jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getHomeData", jsonObject.toString());
                            // Parses the JSONObject's string form, because the response body has
                            // already been read. homeBean must be set before the three UI steps
                            // below, since each one reads it.
                            homeBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), HomeBean.class);
                            initData();
                            initTopBanner();
                            startFlipping();
                            // Success is shown only after the tiles, banner and notices are
                            // filled.
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Success);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setLoadmoreFinished(false);
                            }
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                            // Routes a bad body through the same error handling as a network
                            // failure.
                            onError(e);
                        } catch (
                                IOException e)

                        {
                            e.printStackTrace();
                            onError(e);
                        }

                    }
                });
    }

    private SpannableString getClickableSpan() {
        // Adding the Spanned result to a String turns it into plain text, which drops the HTML
        // styling. Then the four-character link text is appended. Example: if the content renders
        // as "ABC", text is "ABC查看更多" with length 7, and the span covers 3 to 7.
        String text = Html.fromHtml(homeBean.getData().getJianjie_content()) + "查看更多";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebLinkActivity.class);
                intent.putExtra("link", "http://app.example/index/index/jianjie");
                intent.putExtra("title", "企业简介");
                startActivity(intent);
            }
        }, (spannableString.length() - 4), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private void initData() {
        // The tile image paths in the response are relative, so the site root is prefixed to each
        // one.
        Glide.with(mContext).load("http://app.example/" + homeBean.getData().getZhaomu_thumb()).into(mIvApplyAgent);
        Glide.with(mContext).load("http://app.example/" + homeBean.getData().getSms_thumb()).into(mIvFloor);
        Glide.with(mContext).load("http://app.example/" + homeBean.getData().getJx_thumb()).into(mIvPlatform);
        Glide.with(mContext).load("http://app.example/" + homeBean.getData().getJianjie_thumb()).into(mIvIntroduce);
        Glide.with(mContext).load("http://app.example/" + homeBean.getData().getYituo()).into(mIvCompany);

        mTvIntroduceContent.setText(getClickableSpan());
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        mTvIntroduceContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initTopBanner() {
        mBannerList = homeBean.getData().getBanner();
        imgPath = new ArrayList<>();
        for (int i = 0; i < mBannerList.size(); i++) {
            imgPath.add("http://" + mBannerList.get(i).getThumb());
        }

        //设置图片加载器
        mMainTopBanner.setImages(imgPath)
                .setBannerStyle(0)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent(mContext, WebLinkActivity.class);
                        // The position indexes mBannerList, which is in the same order as imgPath,
                        // so the clicked image maps to its own link and title.
                        intent.putExtra("link", mBannerList.get(position).getUrl());
                        intent.putExtra("title", mBannerList.get(position).getTitle());
                        startActivity(intent);
                    }
                })
                .setImageLoader(new GlideImageLoader())
                .start();

    }

    //商讯滚动代码
    private void startFlipping() {
        mZimuList = homeBean.getData().getZimu();
        mVfNotice.setInAnimation(getContext(), R.anim.notice_in);
        mVfNotice.setOutAnimation(getContext(), R.anim.notice_out);
        // A reload replaces the notices. An empty list adds no children, and the flipper then
        // shows nothing.
        mVfNotice.removeAllViews();
        int size = mZimuList.size();
        for (int i = 0; i < size; i++) {
            // Each notice row is inflated without a parent and then added to the flipper, one per
            // entry in mZimuList.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_notice, null);
            TextView tv_notice_title = view.findViewById(R.id.tv_notice_title);
            String title = mZimuList.get(i).getTitle();
            tv_notice_title.setText(title);
            mVfNotice.addView(view);
        }

        // Cycles through the added rows using the in and out animations set above.
        mVfNotice.startFlipping();
    }

}
