/*
 * Plays one video whose address arrives in the "link" intent extra, using an inline GSY player.
 * onCreate binds the view, sets the title, configures the player and then starts playback;
 * onDestroy releases the player and the orientation helper.
 */
package com.lanrarex.jxsmx.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lanrarex.jxsmx.R;

public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.mVideoView)
    StandardGSYVideoPlayer mVideoView;
    /**
     * Created in initVideoViewConfig and released in onDestroy, so onDestroy assumes configuration
     * ran.
     */
    private OrientationUtils orientationUtils;
    private String mLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("播放视频");
        mLink = getIntent().getStringExtra("link");
        // Configuration has to happen before videoPlay so the player's settings are in place when
        // playback starts.
        initVideoViewConfig();
        videoPlay(mLink);
    }

    private void initVideoViewConfig() {
        orientationUtils = new OrientationUtils(this, mVideoView);
        // Automatic rotation is off; fullscreen is entered only through the fullscreen button.
        mVideoView.setRotateViewAuto(false);
        mVideoView.setIsTouchWiget(true);
        // Hidden because the activity's own title bar is shown.
        mVideoView.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        mVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.startWindowFullscreen(VideoPlayerActivity.this, true, true);
            }
        });
    }

    private void videoPlay(String link) {
        // The second argument turns on caching while the video plays.
        mVideoView.setUp(link, true, "");
        mVideoView.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses playback, then frees the player and the orientation listener as the activity is
        // torn down.
        mVideoView.onVideoPause();
        mVideoView.release();
        orientationUtils.releaseListener();
    }
}
