// Stand-in for the banner library's Banner view (package com.zk.banner as the app names it):
// shows the images one after another, switching every few seconds, and reports taps.
package com.zk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zk.banner.listener.OnBannerListener;
import com.zk.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /**
     * The one ImageView is swapped in place every three seconds, with no swiping or slide
     * animation, unlike the library's swipeable ViewPager pages.
     */
    private static final long DELAY = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImageView mImageView;
    private List<?> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mPosition;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            show((mPosition + 1) % mImages.size());
            mHandler.postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mImages.isEmpty()) {
                    mListener.OnBannerClick(mPosition);
                }
            }
        });
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    /** Style 0 is "no indicator"; this stand-in draws no indicator at all. */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        mImageLoader = loader;
        return this;
    }

    public Banner start() {
        mHandler.removeCallbacks(mNext);
        if (!mImages.isEmpty()) {
            show(0);
        }
        schedule();
        return this;
    }

    private void show(int position) {
        mPosition = position;
        mImageLoader.displayImage(getContext(), mImages.get(position), mImageView);
    }

    private void schedule() {
        if (mImages.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mNext, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mNext);
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
