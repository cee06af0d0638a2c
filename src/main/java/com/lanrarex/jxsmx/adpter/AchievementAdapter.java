package com.lanrarex.jxsmx.adpter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.AchievementBean;
import com.lanrarex.jxsmx.widget.GlideImageLoader;

import java.util.List;

public class AchievementAdapter extends BaseQuickAdapter<AchievementBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public AchievementAdapter(Context context, int layoutResId, List<AchievementBean.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AchievementBean.DataBean item) {
        // The rank comes from list order, not from a field: the row at position 0 shows "1", so
        // the order of the list sets the ranking.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_num, item.getNum() + "项");
        GlideImageLoader.displayHeadImage(mContext, "http://" + item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
