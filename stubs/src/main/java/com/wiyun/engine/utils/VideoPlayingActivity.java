// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.utils;

import android.app.Activity;

/** The engine's video player, started with EXTRA_IN_VIDEO_RES_ID; it plays nothing here. */
public class VideoPlayingActivity extends Activity {
}
