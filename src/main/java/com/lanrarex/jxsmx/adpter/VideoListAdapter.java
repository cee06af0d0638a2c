/*
 * Fills each video row with the item's title and a thumbnail image that Glide loads into the row's
 * image view in the background.
 */
package com.lanrarex.jxsmx.adpter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.VideoBean;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public VideoListAdapter(Context context, int layoutResId, List<VideoBean.DataBean> data) {
        super(layoutResId, data);
        // Kept because convert needs a context to start each Glide request.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataBean item) {
        helper.setText(R.id.tv_video_title, item.getTitle());
        // The thumb value is treated as a relative path and is appended to a fixed server root, so
        // a thumb that is null or already absolute gives a broken address.
        Glide.with(mContext).load("http://api.example/" + item.getThumb()).into((ImageView) helper.getView(R.id.iv_video_thumb));
    }
}
