package com.nb.movie01;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wiyun.engine.sound.AudioManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Launches cActivity under Robolectric on the 800x480 screen and plays it as a user does: touches
 * on the engine's view, the back key, time passing. Points are in GL space (y from the bottom).
 */
class GameDriver {
	final ActivityController<cActivity> controller;
	final cActivity activity;
	final View view;

	GameDriver() {
		// A fresh process: the statics that outlive an activity start at their first values.
		cAirAd._instance = null;
		cLevelSelected.s_currentPage = 0;
		cLevelSelected.s_doStarEffect = false;
		config.k_game_mode = config.GAME_MODE_NO_ANY_BUY;
		config.b_godMode = false;
		controller = Robolectric.buildActivity(cActivity.class).setup();
		activity = controller.get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Launches and taps through the splash to the level select screen (state 100). */
	static GameDriver atLevelSelect() {
		GameDriver game = new GameDriver();
		game.idle(1.2f);
		game.tap(400, 240);
		game.idle(0.2f);
		return game;
	}

	void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 480 - y, 0));
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.05f);
	}

	/** Clicks a button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE) of the latest dialog. */
	static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The engine's SoundPool, which the stand-in keeps to itself. */
	static SoundPool soundPool() {
		try {
			Field field = AudioManager.class.getDeclaredField("soundPool");
			field.setAccessible(true);
			return (SoundPool) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void close() {
		controller.pause().stop().destroy();
	}
}
