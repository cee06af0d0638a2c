/*
 * Shows one row per item of a TrainPPTBean list, with the item's title in the row's title view;
 * the base adapter handles inflating and recycling rows.
 */
package com.lanrarex.jxsmx.adpter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.TrainPPTBean;

import java.util.List;

public class TrainPPTAdapter extends BaseQuickAdapter<TrainPPTBean.DataBean, BaseViewHolder> {

    public TrainPPTAdapter(Context context, int layoutResId, List<TrainPPTBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainPPTBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
