/*
 * Sets up a video view with a media controller and starts playing the file whose path the
 * launching intent carries, all within onCreate.
 */
package garbedor.golfapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Plays the local video file given under Constant.VIDEO_PATH (a hole's flyover).
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @BindView(R.id.video_player)
    VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);
        // Binding must follow setContentView, because it looks the video view up in the inflated
        // layout; before it mVideoView is null.
        ButterKnife.bind(this);

        MediaController mediaController = new MediaController(this);
        // The controller's play, pause and seek bar are placed against the video view.
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoPath(getIntent().getStringExtra(Constant.VIDEO_PATH));
        // Playback is requested right after the path is set, and the view begins once the file is
        // prepared.
        mVideoView.start();
    }
}
