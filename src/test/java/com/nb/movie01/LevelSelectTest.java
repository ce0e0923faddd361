/*
 * Checks the level select screen: thumbnails and stars drawn from saved play states, the
 * completeness label, page turns, the sound toggle, the picture preview, the quit dialog, and
 * which thumbnails open the difficulty picker. Each test starts from the preferences that launch
 * writes and closes the activity afterwards, so each one begins on page 0.
 */
package com.nb.movie01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The level select screen (state 100). */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	GameDriver game;

	@Before
	public void launch() {
		// Saved progress: picture 1 solved at difficulty 2, picture 2 at 4; 3 open; 4 on locked.
		RuntimeEnvironment.getApplication().getSharedPreferences(cGame.SAVE_NAME, 0).edit()
				.putInt("play0", 2).putInt("play1", 4).putBoolean(cGame.SAVE_SHORTCUT, true).commit();
		game = GameDriver.atLevelSelect();
	}

	@After
	public void close() {
		game.close();
	}

	/**
	 * Indexes thumbnails across all pages, ten to a page as the page tests show: thumb(10) is the
	 * first on page 1.
	 */
	cLevelSelected.picThumbSprite thumb(int i) {
		return cGame.s_level_selected._all_picThumbSprites[i];
	}

	static Texture2D texture(Node sprite) {
		return ((Sprite) sprite).getTexture();
	}

	@Test
	public void thumbnailsShowProgress() {
		// Pictures 1 and 3 (states 2 and 0) show their own thumbnails; picture 4, still locked,
		// shows its grey one.
		assertSame(Texture2D.makeJPG(R.drawable.s01), thumb(0).getTexture());
		assertSame(Texture2D.makeJPG(R.drawable.s03), thumb(2).getTexture());
		assertSame(Texture2D.makeJPG(R.drawable.gs04), thumb(3).getTexture());
		// A solved picture: its eye, four grey stars behind four stars gold up to its play state.
		assertEquals(9, thumb(0).getChildren().size());
		assertTrue(thumb(0).getChildren().get(0) instanceof cLevelSelected.eyeSprite);
		int[] stars = { R.drawable.star, R.drawable.star, R.drawable.star_g, R.drawable.star_g };
		for (int i = 0; i < 4; i++) {
			assertSame(Texture2D.makePNG(R.drawable.star_g), texture(thumb(0).getChildren().get(1 + i)));
			assertSame(Texture2D.makePNG(stars[i]), texture(thumb(0).getChildren().get(5 + i)));
		}
		// An open but unsolved picture gets no eye and no stars.
		assertTrue(thumb(2).getChildren().isEmpty());

		// The last Label among the screen's children is the one checked.
		String completeness = null;
		for (Node node : cGame.s_level_selected.getChildren()) {
			if (node instanceof Label) {
				completeness = ((Label) node).getText();
			}
		}
		assertEquals("完成度: 5%", completeness);
		assertEquals(View.VISIBLE, cAirAd.getInstance().adlayout.getVisibility());
		assertSame(cAirAd.getInstance().adlayout, cAirAd.getInstance().adView.getParent());
	}

	@Test
	public void arrowsAndSwipesTurnPages() {
		cLevelSelected screen = cGame.s_level_selected;
		assertFalse(screen.button_pre.isVisible());
		// (757, 32) is the next arrow near the bottom right; the previous arrow stays hidden on
		// page 0.
		game.tap(757, 32);
		game.idle(0.6f);
		assertEquals(1, cLevelSelected.s_currentPage);
		// After the 0.6 s slide, thumb 0 sits one screen width (800) left of its old place at 80,
		// and thumb 10 takes that place.
		assertEquals(80 - 800, thumb(0).getPositionX(), 0.01f);
		assertEquals(80, thumb(10).getPositionX(), 0.01f);
		assertTrue(screen.button_pre.isVisible());

		// A 100 px drag to the left turns one more page, to the last one, where the next arrow
		// hides.
		game.drag(80, 344, -20, 344);
		game.idle(0.6f);
		assertEquals(2, cLevelSelected.s_currentPage);
		assertEquals(80, thumb(20).getPositionX(), 0.01f);
		assertFalse(screen.button_next.isVisible());
		assertTrue(screen.button_pre.isVisible());
	}

	@Test
	public void soundButtonTogglesSoundAndItsPicture() {
		// Child 7 of the screen is taken as the sound button; (771, 451) is near the top right
		// corner.
		Node sound = cGame.s_level_selected.getChildren().get(7);
		game.tap(771, 451);
		assertFalse(cGame.s_soundOn);
		assertSame(Texture2D.makePNG(R.drawable.music_0), texture(sound));
		// The count is read while sound is off, so the arrow tap below must leave it unchanged.
		int played = buttonSounds();
		game.tap(757, 32);
		assertEquals(played, buttonSounds());

		// Waits out the slide; turning sound back on plays the button sound exactly once.
		game.idle(0.6f);
		game.tap(771, 451);
		assertTrue(cGame.s_soundOn);
		assertSame(Texture2D.makePNG(R.drawable.music_1), texture(sound));
		assertEquals(played + 1, buttonSounds());
	}

	static int buttonSounds() {
		// A missing SoundPool counts as zero playbacks.
		return GameDriver.soundPool() == null ? 0 : shadowOf(GameDriver.soundPool()).getResourcePlaybacks(R.raw.button).size();
	}

	@Test
	public void eyeOpensThePreviewAndATapOrBackClosesIt() {
		// Runs the open and close cycle twice: the first time it closes with a tap, the second
		// with the back key.
		for (boolean byBack : new boolean[] { false, true }) {
			// (138, 316) hits the eye of picture 1; the full picture then shows at scale 1,
			// centred at x 400, with the banner hidden.
			game.tap(138, 316);
			game.idle(0.4f);
			cLevelSelected.PicSprite preview = cGame.s_level_selected._currentPicSprite;
			assertSame(Texture2D.makeJPG(R.drawable.p01), preview.getTexture());
			assertEquals(1, preview.getScaleX(), 0.001f);
			assertEquals(400, preview.getPositionX(), 0.01f);
			assertEquals(View.GONE, cAirAd.getInstance().adlayout.getVisibility());

			if (byBack) {
				game.back();
			} else {
				game.tap(400, 240);
			}
			game.idle(0.4f);
			assertNull(cGame.s_level_selected._currentPicSprite);
			assertFalse(cGame.s_level_selected.getChildren().contains(preview));
			assertEquals(View.VISIBLE, cAirAd.getInstance().adlayout.getVisibility());
		}
		// No dialog appeared, so back closed the preview instead of asking to quit.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backAsksToQuit() {
		game.back();
		assertEquals("确定退出？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		GameDriver.answer(AlertDialog.BUTTON_NEGATIVE);
		game.idle(0.1f);
		assertEquals(STATE.GAME_STATE_LEVEL_SELECTED, cGame.s_gameState);
		assertFalse(game.activity.isFinishing());

		game.back();
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		// No idle is needed here, because answer already runs the looper; the exit scene, the
		// hidden banner and finishing all follow from the confirming click.
		assertEquals(STATE.GAME_STATE_EXIT, cGame.s_gameState);
		assertTrue(Director.getInstance().getRunningScene() instanceof cExit);
		assertEquals(View.GONE, cAirAd.getInstance().adlayout.getVisibility());
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void unlockedPictureOpensDifficultiesLockedOneDoesNothing() {
		// (560, 344) is the locked picture 4; in the mode GameDriver sets, a tap on it changes
		// nothing.
		game.tap(560, 344);
		game.idle(0.1f);
		assertEquals(STATE.GAME_STATE_LEVEL_SELECTED, cGame.s_gameState);

		// (400, 344) is picture 3, open at state 0, so the picker opens with index 2.
		game.tap(400, 344);
		game.idle(0.1f);
		assertEquals(STATE.GAME_STATE_LEVEL_DIFF_SELECTED, cGame.s_gameState);
		assertEquals(2, cLevelSelected.s_currentIndex);
		assertSame(cGame.s_level_diff_selected, Director.getInstance().getRunningScene());
	}
}
