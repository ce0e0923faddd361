package com.nb.movie01;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * Launcher activity. Scenes reach it through s_activity for dialogs, toasts and the UI thread.
 */
public class cActivity extends Activity {

	public static cActivity s_activity;

	cGame _game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_activity = this;

		WYGLSurfaceView glView = new WYGLSurfaceView(this);
		setContentView(glView);
		Director.getInstance().attachInView(glView);

		_game = new cGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Director.getInstance().end();
	}

	/**
	 * Asks the launcher for a home-screen shortcut that starts this activity.
	 */
	public void addShortcut() {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(this, cActivity.class));
		sendBroadcast(shortcut);
	}

	/**
	 * Quits: the exit scene replaces the game's and the ad is hidden at once, on this tick, since
	 * finishing stops the engine's ticks.
	 */
	public void notifyDestroyed() {
		cGame.setGameState(STATE.GAME_STATE_EXIT);
		_game.run(0);
		finish();
	}
}
