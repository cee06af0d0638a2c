/*
 * Shows the signed-in user's performance list in a RecyclerView inside a pull-to-refresh layout,
 * wrapped in a LoadingLayout that switches between loading, empty, error and success views.
 * onCreate reads the stored token, sets up the list and the listeners, then starts the first
 * fetch. Every fetch goes through getAchievementData with a type code (0 first load, 1 refresh, 2
 * load more), and its reply feeds notifyData, which changes the shared mListBeans that the adapter
 * displays. mCurrentPages and mRefreshLayout are shared between the pull callbacks and the request
 * callbacks.
 */
package com.lanrarex.jxsmx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.adpter.AchievementAdapter;
import com.lanrarex.jxsmx.bean.AchievementBean;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.Utils;
import com.lanrarex.jxsmx.widget.RecycleViewDivider;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAchievementActivity extends BaseActivity {

    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rcv_achievement)
    RecyclerView mRcvAchievement;
    /**
     * Login token read once in onCreate from shared preferences, with an empty string as the
     * fallback when none is stored.
     */
    private String mToken;
    private int mCurrentPages = 1;  //当前页
    private int mTotalPages;  //总页数
    /**
     * Backing list handed to the adapter in initRcv; it is only cleared and refilled in place, so
     * the adapter keeps pointing at the same list object.
     */
    private List<AchievementBean.DataBean> mListBeans = new ArrayList<>();
    /**
     * Items from the most recent successful reply; onNext sets it and notifyData reads it straight
     * after.
     */
    private List<AchievementBean.DataBean> mListBeansAdd;
    private AchievementAdapter mAchievementAdapter;
    /**
     * Refresh layout captured from the latest pull callback so the request callbacks can close its
     * header or footer; it stays null until the user first pulls, hence the null checks.
     */
    private RefreshLayout mRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_achievement);
        // Binding has to come before initRcv and initLoading, which use the bound views.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的业绩");
        mToken = SPUtils.get(MyAchievementActivity.this, "user_token", "");
        initRcv();
        initLoading();
        // Type 0 marks the initial load, whose outcome is shown through mLoading rather than
        // through the refresh header.
        getAchievementData(0);
    }

    private void initLoading() {
        //页面下拉加载的背景
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                // Load more proceeds only while the current page is below the total; otherwise the
                // footer is marked finished so further pulls stop asking.
                if (mCurrentPages < mTotalPages) {
                    // The page is advanced before the request; onError rolls it back for type 2.
                    mCurrentPages++;
                    getAchievementData(2);
                } else {
                    //没有更多数据时
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                mCurrentPages = 1;
                // Reopens load more, which an earlier end-of-data pull may have closed.
                refreshLayout.setLoadmoreFinished(false);
                getAchievementData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading); //刚开始就是加载页面
        mLoading.setEmptyText("暂无相关数据");  //设置空布局文字
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getAchievementData(0);
            }
        });
    }


    /*
     * 获取业绩数据
     * type  0   第一次加载
     *       1   刷新
     *       2   加载更多
     * */
    private void getAchievementData(final int type) {
        // A first load or reload always restarts the page count at 1.
        if (type == 0) {
            mCurrentPages = 1;
        }
        // The request runs on the IO scheduler and its callbacks come back on the main thread,
        // where views and mListBeans may be touched.
        HttpRequest.getHttpInstance()
                .getAchievementData(mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getAchievementData", "onError = " + e.getMessage());
                        // A first-load failure shows the error view, whose reload listener
                        // retries; refresh and load-more failures instead close the pull
                        // indicators as failed.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                if (type == 2) {
                                    // Undo the increment from onLoadmore, e.g. page 2 becomes 3 on
                                    // the pull and returns to 2 on failure, so mCurrentPages again
                                    // names the last loaded page.
                                    mCurrentPages--;
                                }
                                // Both indicators are closed because this branch serves refresh
                                // and load more alike.
                                mRefreshLayout.finishLoadmore(false);
                                mRefreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole stream and can throw IOException, and
                            // invalid JSON throws JSONException; both are routed to onError below.
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("getAchievementData", jsonObject.toString());
                            // Only code 200 replaces or extends the list. Any other code, or a
                            // body that fails to parse, is handled as a failed request.
                            if (jsonObject.optInt("code") == 200) {  //获取成功
                                AchievementBean bean = GsonUtils.parseJsonWithGson(jsonObject.toString(), AchievementBean.class);
                                // The returned items become the batch to merge; notifyData decides
                                // by type whether it replaces or extends the list.
                                mListBeansAdd = bean.getData();
                                notifyData(type);
                            } else {
                                // The server message becomes the error text, so a non-200 reply
                                // follows the same path as a network failure.
                                onError(new Exception(jsonObject.optString("msg")));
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

    private void notifyData(int type) {
        // A first load replaces the list and chooses the view by the resulting size, e.g. a reply
        // with no items leaves size 0 and shows the empty text set in initLoading.
        if (type == 0) {
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mAchievementAdapter.notifyDataSetChanged();
            if (mListBeans.size() == 0) {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Empty);
                }
            } else {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mAchievementAdapter.notifyDataSetChanged();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The start index is the old size: with 10 rows and 5 new ones the size becomes 15, so
            // positions 10 to 14 are announced as inserted.
            mAchievementAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        //适配器
        mAchievementAdapter = new AchievementAdapter(this, R.layout.item_achievement, mListBeans);
        mRcvAchievement.setLayoutManager(new LinearLayoutManager(this));
        mRcvAchievement.setNestedScrollingEnabled(false);
        // The divider thickness is 0.5 dp converted to pixels.
        mRcvAchievement.addItemDecoration(new RecycleViewDivider(this, LinearLayout.HORIZONTAL, Utils.dip2px(this, 0.5f), ContextCompat.getColor(this, R.color.colorDivider)));
        mRcvAchievement.setAdapter(mAchievementAdapter);
        mAchievementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

}
