/*
 * Binds only each training item's title into the tv_title view of the supplied row layout, for a
 * BaseQuickAdapter list.
 */
package com.lanrarex.jxsmx.adpter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.OtherTrainBean;

import java.util.List;

public class OtherTrainAdapter extends BaseQuickAdapter<OtherTrainBean.DataBean, BaseViewHolder> {

    public OtherTrainAdapter(Context context, int layoutResId, List<OtherTrainBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherTrainBean.DataBean item) {
        // The row shows no other field of the item.
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
