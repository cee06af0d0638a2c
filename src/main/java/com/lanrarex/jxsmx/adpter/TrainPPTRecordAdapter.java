/*
 * Binds each TrainPPTRecordBean item to a list row by putting its title in the row's title view;
 * BaseQuickAdapter inflates the given layout and calls convert for each row.
 */
package com.lanrarex.jxsmx.adpter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.TrainPPTRecordBean;

import java.util.List;

public class TrainPPTRecordAdapter extends BaseQuickAdapter<TrainPPTRecordBean.DataBean, BaseViewHolder> {

    public TrainPPTRecordAdapter(Context context, int layoutResId, List<TrainPPTRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainPPTRecordBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
