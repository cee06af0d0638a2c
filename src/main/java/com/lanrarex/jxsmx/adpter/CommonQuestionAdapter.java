/*
 * Binds each question item's title and content into the two text views of the supplied row layout;
 * the context argument is not stored.
 */
package com.lanrarex.jxsmx.adpter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.CommonQuestionBean;

import java.util.List;

public class CommonQuestionAdapter extends BaseQuickAdapter<CommonQuestionBean.DataBean, BaseViewHolder> {

    public CommonQuestionAdapter(Context context, int layoutResId, List<CommonQuestionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonQuestionBean.DataBean item) {
        // Nothing is cached per row, so each rebind reads the item afresh.
        helper.setText(R.id.tv_question_title, item.getTitle())
                .setText(R.id.tv_question_content, item.getContent());
    }
}
