/*
 * Plays the points-wall dialogs from level select. AppConnect posts each balance answer to the
 * main looper, so the tests run the looper before they read dialogs or values. The answer leads to
 * the offers, to an unlock with its save, or to an error toast.
 */
package com.nb.movie01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.waps.AppConnect;
import com.wiyun.engine.opengl.Texture2D;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The points wall in the paying modes 10 and 20. */
@RunWith(RobolectricTestRunner.class)
public class PointsWallTest {
	GameDriver game;

	@Before
	public void launch() {
		RuntimeEnvironment.getApplication().getSharedPreferences(cGame.SAVE_NAME, 0).edit().putInt("play5", 0).commit();
		game = GameDriver.atLevelSelect();
		// Set after launching, because the GameDriver constructor resets the mode to the no-buy
		// one.
		config.k_game_mode = config.GAME_MODE_BUY_ALL;
	}

	@After
	public void close() {
		game.close();
	}

	static void award(int points) {
		// Runs the posted award, so the balance is in place before the next tap.
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).awardPoints(points, cWaps.getInstance());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps picture 4 (locked) and checks the progress dialog, then lets the balance arrive. */
	String tapLockedPicture() {
		// A progress dialog stays up until the balance answer runs off the looper; that answer
		// closes it and shows the alert.
		game.tap(560, 344);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void tooFewPointsOpenTheOffers() {
		assertEquals("您的积分不足，解锁本图仅需20积分，下载并安装免费应用即送积分！", tapLockedPicture());
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		// Confirming calls showOffers, which only logs under the AppConnect tag, and the picture
		// stays locked at -1.
		assertEquals(1, ShadowLog.getLogsForTag("AppConnect").size());
		assertEquals(-1, cGame.s_PlayState[3]);
	}

	@Test
	public void enoughPointsUnlockThePicture() {
		award(25);
		assertEquals("您还剩余25积分，解锁本图仅需20积分", tapLockedPicture());
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		// 25 points minus the 20 spent leaves 5; picture 4 opens at state 0, is saved as play3,
		// and its thumbnail turns from grey to s04.
		assertEquals(5, cLevel.s_money);
		assertEquals(0, cGame.s_PlayState[3]);
		assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences(cGame.SAVE_NAME, 0).getInt("play3", -1));
		game.idle(0.1f);
		assertEquals(STATE.GAME_STATE_LEVEL_SELECTED, cGame.s_gameState);
		assertSame(Texture2D.makeJPG(R.drawable.s04), cGame.s_level_selected._all_picThumbSprites[3].getTexture());
	}

	@Test
	public void aFailedSpendToastsAConnectionError() {
		award(20);
		tapLockedPicture();
		// This spend is queued ahead of the one that confirming makes: it runs first and takes the
		// balance from 20 to 0, so the game's 20-point spend fails and the error toast shows.
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).spendPoints(20, cWaps.getInstance());
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("连接失败...请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void modeTwentyChargesForPictureSixUntilActive() {
		config.k_game_mode = config.GAME_MODE_BUY_SOME_LEVEL;
		// (80, 184) is picture 6, first on the second row; with no points the alert asks for 50
		// and the screen stays.
		game.tap(80, 184);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您的积分不足，继续游戏仅需50积分，下载并安装免费应用即送积分！",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(STATE.GAME_STATE_LEVEL_SELECTED, cGame.s_gameState);

		award(50);
		game.tap(80, 184);
		shadowOf(Looper.getMainLooper()).idle();
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		// With 50 points the purchase sets and saves active1 and spends the balance to 0; after
		// that, a tap opens the picker with no looper run in between.
		assertTrue(cGame.s_isActive1);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(cGame.SAVE_NAME, 0).getBoolean("active1", false));
		assertEquals(0, cLevel.s_money);
		game.idle(0.1f);
		game.tap(80, 184);
		assertEquals(STATE.GAME_STATE_LEVEL_DIFF_SELECTED, cGame.s_gameState);
	}
}
