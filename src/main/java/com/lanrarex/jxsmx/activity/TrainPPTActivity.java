/*
 * Shows a paged list of training PPT entries for one of three categories and opens a chosen entry
 * in PDFWebActivity. onCreate binds the views, sets the default category, builds the list and the
 * refresh and loading listeners, then fetches with type 0. getTrainPPTData sends the token and
 * current category. Its type code (0 first load or category switch, 1 pull-to-refresh, 2
 * load-more) decides in notifyData whether mListBeans is replaced or appended, and which widget is
 * told the load finished. Tapping an item first records the view on the server, and the document
 * opens only when that call returns code 200.
 */
package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.adpter.TrainPPTAdapter;
import com.lanrarex.jxsmx.bean.TrainPPTBean;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.ToastUtils;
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

public class TrainPPTActivity extends BaseActivity {

    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rcv_train_ppt)
    RecyclerView mRcvTrainPPT;
    @BindView(R.id.tv_train1)
    TextView mTvTrain1;
    @BindView(R.id.tv_train2)
    TextView mTvTrain2;
    @BindView(R.id.tv_train3)
    TextView mTvTrain3;
    /**
     * Session token, read once in onCreate; an empty string is used when none is stored.
     */
    private String mToken;
    /**
     * 1-based page counter: reset to 1 by type-0 fetches, refreshes and reloads, raised by
     * load-more, and lowered again when a load-more request fails.
     */
    private int mCurrentPages = 1;
    /**
     * Upper bound checked in onLoadmore; once mCurrentPages reaches it, load-more is marked
     * finished instead of fetching.
     */
    private int mTotalPages;
    /**
     * The layout handed to the latest refresh or load-more callback, kept so the asynchronous
     * response can end that gesture; it is null until the first such gesture.
     */
    private RefreshLayout mRefreshLayout;
    /**
     * mListBeans is the list the adapter was built with, so it is only changed in place;
     * mListBeansAdd holds the latest response page for notifyData to copy in.
     */
    private List<TrainPPTBean.DataBean> mListBeans = new ArrayList<>(), mListBeansAdd;
    private TrainPPTAdapter mTrainPPTAdapter;
    /**
     * Category sent with every fetch; initView and clickBtn set it before the request that uses
     * it.
     */
    private String mCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_ppt);
        // Must follow setContentView, since the bindings look up views in the inflated layout, and
        // must precede initView, initRcv and initLoading, which all use the bound fields.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("培训PPT");
        mToken = SPUtils.get(this, "user_token", "");
        initView();
        initRcv();
        initLoading();
        // Runs last because notifyData needs the adapter from initRcv, and initLoading has already
        // put the loading layout into its Loading state.
        getTrainPPTData(0);
    }

    /**
     * Selects the first tab as the default, matching the tv_train1 branch of clickBtn, but sends
     * no request; onCreate does that.
     */
    private void initView() {
        mCategory = "产品培训";
        mTvTrain1.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvTrain1.setBackground(getDrawable(R.drawable.text_border_primary_2));
        mTvTrain2.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        mTvTrain2.setBackground(getDrawable(R.drawable.text_border_grey_2));
        mTvTrain3.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        mTvTrain3.setBackground(getDrawable(R.drawable.text_border_grey_2));
    }

    /**
     * Each tab sets mCategory, highlights itself, greys the other two and refetches with type 0,
     * so the list is replaced and the page goes back to 1; tapping the tab already selected
     * refetches as well.
     */
    @OnClick({R.id.tv_train1, R.id.tv_train2, R.id.tv_train3})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.tv_train1:
                mCategory = "产品培训";
                mTvTrain1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvTrain1.setBackground(getDrawable(R.drawable.text_border_primary_2));
                mTvTrain2.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                mTvTrain2.setBackground(getDrawable(R.drawable.text_border_grey_2));
                mTvTrain3.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                mTvTrain3.setBackground(getDrawable(R.drawable.text_border_grey_2));
                getTrainPPTData(0);
                break;
            case R.id.tv_train2:
                mCategory = "销售培训";
                mTvTrain1.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                mTvTrain1.setBackground(getDrawable(R.drawable.text_border_grey_2));
                mTvTrain2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvTrain2.setBackground(getDrawable(R.drawable.text_border_primary_2));
                mTvTrain3.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                mTvTrain3.setBackground(getDrawable(R.drawable.text_border_grey_2));
                getTrainPPTData(0);
                break;
            case R.id.tv_train3:
                mCategory = "商务礼仪培训";
                mTvTrain1.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                mTvTrain1.setBackground(getDrawable(R.drawable.text_border_grey_2));
                mTvTrain2.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                mTvTrain2.setBackground(getDrawable(R.drawable.text_border_grey_2));
                mTvTrain3.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvTrain3.setBackground(getDrawable(R.drawable.text_border_primary_2));
                getTrainPPTData(0);
                break;
            default:
                break;
        }
    }

    private void initLoading() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        // Both callbacks store the layout so the response can end the gesture. Example: with
        // mCurrentPages 2 and mTotalPages 3, load-more asks for page 3; with 3 and 3 it marks
        // load-more finished and returns at once.
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout = refreshlayout;
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getTrainPPTData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout = refreshlayout;
                mCurrentPages = 1;
                // Re-enables load-more that an earlier end of list may have switched off.
                refreshlayout.setLoadmoreFinished(false);
                getTrainPPTData(1);
            }
        });
        //加载状态
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关数据");
        //重新加载监听
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reached from the Error state; shows Loading again and refetches as a type-0
                // load.
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getTrainPPTData(0);
            }
        });
    }

    /**
     * The request runs on the io scheduler and its callbacks on the main thread, so the list and
     * widgets are only touched on the UI thread. Type 0 resets the page here; for types 1 and 2
     * the callers have already set it.
     */
    private void getTrainPPTData(final int type) {
        if (type == 0) {
            mCurrentPages = 1;
        }
        HttpRequest.getHttpInstance().getTrainPPTData(mToken, mCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getTrainPPTData", "onError = " + e.getMessage());
                        // A type-0 load has no gesture to end, so a failure shows the loading
                        // layout's error view with its reload action; the other types end the
                        // active gesture as failed.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                if (type == 2) {
                                    // Undoes the increment made in onLoadmore, so the next
                                    // load-more asks for the same page again.
                                    mCurrentPages--;
                                }
                                // Both are ended because, apart from the page rollback, this
                                // handler does not tell refresh and load-more apart.
                                mRefreshLayout.finishLoadmore(false);
                                mRefreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A body that cannot be read (IOException) or is not valid JSON
                            // (JSONException) goes to onError like a network failure.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getTrainPPTData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            // Any other code is handled as a failed request.
                            if (code == 200) {
                                TrainPPTBean trainPPTListBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), TrainPPTBean.class);
                                mListBeansAdd = trainPPTListBean.getData();
                                notifyData(type);
                            } else {
                                // Routing the server's msg through onError runs the same
                                // type-based cleanup as a network error.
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

    /**
     * Copies the fetched page into the adapter's list according to the fetch type, then ends
     * whichever loading state that type started.
     */
    private void notifyData(int type) {
        if (type == 0) {
            // Type 0 replaces the list and then chooses the Empty or Success status from the
            // resulting size.
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mTrainPPTAdapter.notifyDataSetChanged();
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
            // Type 1 replaces the list like type 0 but ends the pull-to-refresh instead of
            // changing the loading layout.
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mTrainPPTAdapter.notifyDataSetChanged();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // Only the new range is announced. Example: 10 items plus a page of 5 gives size 15,
            // so insertion starts at 15 - 5 = 10 with a count of 5.
            mTrainPPTAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        // The adapter is given mListBeans itself, which is why notifyData mutates that list
        // instead of replacing it.
        mTrainPPTAdapter = new TrainPPTAdapter(this, R.layout.item_train_ppt, mListBeans);
        mRcvTrainPPT.setLayoutManager(new LinearLayoutManager(this));
        mRcvTrainPPT.setNestedScrollingEnabled(false);
        // Divider thickness is 0.5dp converted to pixels for the screen density.
        mRcvTrainPPT.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, Utils.dip2px(this, 0.5f), ContextCompat.getColor(this, R.color.colorDivider)));
        mRcvTrainPPT.setAdapter(mTrainPPTAdapter);
        mTrainPPTAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                recordTrainData(position);
            }
        });
    }

    /**
     * Shows a progress dialog, reports the tapped entry's id under the type "ppt", and opens the
     * document only on code 200; position is read from mListBeans again when the response arrives.
     */
    private void recordTrainData(final int position) {
        final Dialog dialog = ProgressDialog.createLoadingDialog(this, "");
        dialog.show();
        HttpRequest.getHttpInstance().recordTrainData(SPUtils.get(this, "user_token", ""), "ppt", mListBeans.get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("recordTrainData", e.getMessage());
                        ToastUtils.show(TrainPPTActivity.this, e.getMessage());
                        // The isShowing check avoids dismissing a dialog that is no longer on
                        // screen.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("recordTrainData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                Intent intent = new Intent(TrainPPTActivity.this, PDFWebActivity.class);
                                //链接地址
                                intent.putExtra("link", "http://smx.example/" + mListBeans.get(position).getContent());
                                intent.putExtra("title", mListBeans.get(position).getTitle());
                                startActivity(intent);
                            } else {
                                ToastUtils.show(TrainPPTActivity.this, jsonObject.optString("msg"));
                            }
                            // Closed whatever the code; a body that cannot be read or parsed goes
                            // to onError, which closes it too.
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
}
