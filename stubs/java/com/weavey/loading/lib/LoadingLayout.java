// Stand-in for com.weavey.loading.lib.LoadingLayout (weavey loadinglayout 1.3.x): wraps one content
// child and shows it, or a loading / empty / error / no-network view built from the global config.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config mConfig = new Config();

    private View mContent;
    private View mStatusView;
    private String mEmptyText;
    private OnReloadListener mListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return mConfig;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mListener = listener;
    }

    public void setStatus(int status) {
        if (mStatusView != null) {
            removeView(mStatusView);
            mStatusView = null;
        }
        mContent.setVisibility(status == Success ? View.VISIBLE : View.GONE);
        switch (status) {
            case Loading:
                // With no setLoadingPageLayout call the id is still 0 and this inflate fails,
                // whereas the library falls back to its own built-in loading page.
                mStatusView = LayoutInflater.from(getContext()).inflate(mConfig.loadingLayoutId, this, false);
                ((LayoutParams) mStatusView.getLayoutParams()).gravity = Gravity.CENTER;
                break;
            case Empty:
                mStatusView = createTipView(mConfig.emptyImage, mEmptyText != null ? mEmptyText : mConfig.emptyText, false);
                break;
            case Error:
                mStatusView = createTipView(mConfig.errorImage, mConfig.errorText, true);
                break;
            case No_Network:
                mStatusView = createTipView(mConfig.noNetworkImage, mConfig.noNetworkText, true);
                break;
            default:
                return;
        }
        addView(mStatusView);
    }

    // Image, tip text and, for the failure states, the reload button, centred.
    private View createTipView(int imageRes, String text, boolean reload) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        layout.addView(image);

        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.tipTextSize);
        tip.setTextColor(context.getResources().getColor(mConfig.tipTextColor, context.getTheme()));
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(0, dp(10), 0, dp(10));
        layout.addView(tip);

        if (reload) {
            Button button = new Button(context);
            button.setText(mConfig.reloadButtonText);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.reloadButtonTextSize);
            button.setTextColor(context.getResources().getColor(mConfig.reloadButtonTextColor, context.getTheme()));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReload(v);
                    }
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(dp(mConfig.reloadButtonWidth), dp(mConfig.reloadButtonHeight)));
        }
        return layout;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Settings shared by every LoadingLayout; each setter returns the config for chaining. */
    public static class Config {
        /**
         * Every field here starts at null or 0 until its setter runs; the library's Config starts
         * with its own default texts, images and pages instead.
         */
        String errorText;
        String emptyText;
        String noNetworkText;
        String reloadButtonText;
        int loadingLayoutId;
        int errorImage;
        int emptyImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize;
        int reloadButtonTextSize;
        int reloadButtonTextColor;
        int reloadButtonWidth;
        int reloadButtonHeight;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setLoadingPageLayout(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Config setErrorImage(int id) {
            errorImage = id;
            return this;
        }

        public Config setEmptyImage(int id) {
            emptyImage = id;
            return this;
        }

        public Config setNoNetworkImage(int id) {
            noNetworkImage = id;
            return this;
        }

        public Config setAllTipTextColor(int colorId) {
            tipTextColor = colorId;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonTextColor(int colorId) {
            reloadButtonTextColor = colorId;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadButtonWidth = widthDp;
            reloadButtonHeight = heightDp;
            return this;
        }
    }
}
