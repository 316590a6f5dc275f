// Stand-in for the live-streaming SDK's replay-controls holder: the views a PlayerController drives.
package com.taobao.taolive.sdk.ui.video;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class ControllerHolder {
    public TextView currentTimeTv;
    public TextView totalTimeTv;
    public ImageView playOrPauseButton;
    public int startResId;
    public int pauseResId;
    public SeekBar seekBar;
}
