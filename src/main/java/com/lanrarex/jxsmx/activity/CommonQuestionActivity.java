package com.lanrarex.jxsmx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.adpter.CommonQuestionAdapter;
import com.lanrarex.jxsmx.bean.CommonQuestionBean;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows a list of common questions fetched from the server, each row expanding or collapsing its
 * answer when tapped. onCreate sets the layout through BaseActivity's wrapper, binds views, shows
 * the title bar and starts the request. The response arrives on the main thread. When its code is
 * 200, its data replaces mListBeans and initRcv builds the adapter. Every subscription is
 * collected in mSubscriptions and unsubscribed in onDestroy, so no callback reaches a destroyed
 * screen.
 */
public class CommonQuestionActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run after setContentView.
     */
    @BindView(R.id.rcv_common_question)
    RecyclerView mRcvCommonQuestion;

    private CommonQuestionAdapter mCommonQuestionAdapter;
    /**
     * Starts empty and is replaced, not appended to, by the list parsed from the server.
     */
    private List<CommonQuestionBean.DataBean> mListBeans=new ArrayList<>();
    /**
     * Every request of this screen, dropped when it is destroyed.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question);
        // bind looks up views under the decor view, so the content view must be set first.
        ButterKnife.bind(this);
        // The title-bar fields exist only because setContentView(int) here is BaseActivity's
        // override.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("常见问题与回复");

        getCommonQuestionData();
    }

    @Override
    protected void onDestroy() {
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    private void getCommonQuestionData() {
        // The request runs on an io thread, and results are observed on the main thread, where the
        // views can be touched.
        mSubscriptions.add(HttpRequest.getHttpInstance().getCommonQuestionData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getCommonQuestionData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory, here on the main thread
                            // because of observeOn.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getCommonQuestionData", jsonObject.toString());
                            // Any other code leaves the list and screen untouched, and so does a
                            // missing one, since optInt then gives 0; for example, {"code":500}
                            // shows nothing.
                            if (jsonObject.optInt("code") == 200) {
                                CommonQuestionBean commonQuestionBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), CommonQuestionBean.class);
                                mListBeans=commonQuestionBean.getData();
                                // A new adapter is built on every successful response rather than
                                // updating an existing one.
                                initRcv();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void initRcv() {
        mCommonQuestionAdapter = new CommonQuestionAdapter(this, R.layout.item_common_question, mListBeans);
        mRcvCommonQuestion.setLayoutManager(new LinearLayoutManager(this));
        mRcvCommonQuestion.setNestedScrollingEnabled(false);
        mRcvCommonQuestion.setAdapter(mCommonQuestionAdapter);
        mCommonQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Expanded state is read from and written to the row's views only; nothing in
                // mListBeans records it.
                LinearLayout linearLayout = view.findViewById(R.id.ll_question);
                ImageView ivQuestion = view.findViewById(R.id.iv_question);
                // Toggle: GONE becomes VISIBLE with the up arrow, and any other visibility,
                // VISIBLE or INVISIBLE, becomes GONE with the down arrow.
                if (linearLayout.getVisibility() == View.GONE) {
                    linearLayout.setVisibility(View.VISIBLE);
                    ivQuestion.setImageResource(R.mipmap.arrow_top);
                } else {
                    linearLayout.setVisibility(View.GONE);
                    ivQuestion.setImageResource(R.mipmap.arrow_bottom);
                }
            }
        });
        mCommonQuestionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

}
