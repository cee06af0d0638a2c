/*
 * Binds each training-record item to one list row by writing its title into the row's title text
 * view; BaseQuickAdapter inflates the given layout and calls convert once for each row it shows.
 */
package com.lanrarex.jxsmx.adpter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.OtherTrainRecordBean;

import java.util.List;

public class OtherTrainRecordAdapter extends BaseQuickAdapter<OtherTrainRecordBean.DataBean, BaseViewHolder> {

    public OtherTrainRecordAdapter(Context context, int layoutResId, List<OtherTrainRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherTrainRecordBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
