/*
 * Plays picture 3 through the difficulty picker and into the puzzle: buttons lit by play state,
 * the god-mode switch, tile moves, the view button, winning with its saved progress, and back in
 * both scenes. pickPicture and startPuzzle save a play state, launch, and wait out each entry
 * animation; tapSlot and almostSolve then steer a cLevel through its slots.
 */
package com.nb.movie01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The difficulty picker (state 110) and the puzzle (state 200). */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	/**
	 * X centres of the four difficulty buttons, tapped at y 265; button 0 gives 11 tiles in 12
	 * slots, and button 1 gives difficulty 2 on a 4 by 4 grid.
	 */
	static final float[] BUTTON_X = { 115, 305, 495, 685 };
	GameDriver game;

	@After
	public void close() {
		game.close();
	}

	/** Level select with picture 3 at the given play state, then a tap on it. */
	void pickPicture(int playState) {
		RuntimeEnvironment.getApplication().getSharedPreferences(cGame.SAVE_NAME, 0).edit()
				.putInt("play2", playState).putBoolean(cGame.SAVE_SHORTCUT, true).commit();
		game = GameDriver.atLevelSelect();
		game.tap(400, 344);
		game.idle(0.1f);
	}

	/** Picks picture 3, then the difficulty button, and waits for the tiles to fly in. */
	cLevel startPuzzle(int playState, int button) {
		pickPicture(playState);
		// 0.6 s lets the last button arrive at 0.5 s; 2 s covers the tiles flying in.
		game.idle(0.6f);
		game.tap(BUTTON_X[button], 265);
		game.idle(2.0f);
		assertEquals(STATE.GAME_STATE_LEVEL, cGame.s_gameState);
		return cGame.s_level;
	}

	void tapSlot(cLevel level, int slot) {
		// Taps half a tile right of and below the point a tile in that slot takes as its position;
		// 0.15 s covers one move.
		game.tap(level.s_all_pos[slot][0] + cLevel.s_tile_width / 2, level.s_all_pos[slot][1] - cLevel.s_tile_height / 2);
		game.idle(0.15f);
	}

	/** Stands in for the sliding: every tile home but the one of the given slot, which sits in the empty last slot. */
	static cLevel.puzzleTileSprite almostSolve(cLevel level, int slot) {
		for (cLevel.puzzleTileSprite tile : level._puzzleTileSprite) {
			tile.setPos(tile._id);
		}
		// The index equal to the tile count is the empty last slot: 11 for button 0, 15 for the 4
		// by 4 grid.
		level._puzzleTileSprite[slot].setPos(level._puzzleTileSprite.length);
		level.s_spaceTile_pos = slot;
		return level._puzzleTileSprite[slot];
	}

	@Test
	public void difficultyButtonsFollowThePlayState() {
		pickPicture(1);
		cLevelDifficult picker = cGame.s_level_diff_selected;
		assertSame(picker, Director.getInstance().getRunningScene());
		int[] textures = { R.drawable.c1, R.drawable.c2, R.drawable.gc3, R.drawable.gc4 };
		for (int i = 0; i < 4; i++) {
			assertSame(Texture2D.makePNG(textures[i]), picker._all_selectSprite[i].getTexture());
		}
		// Button 1 is in place at 0.3 s, but touches wait for the last one at 0.5 s.
		game.idle(0.25f);
		game.tap(BUTTON_X[1], 265);
		game.idle(0.4f);
		assertEquals(STATE.GAME_STATE_LEVEL_DIFF_SELECTED, cGame.s_gameState);
		assertEquals(BUTTON_X[3], picker._all_selectSprite[3].getPositionX(), 0.01f);

		// A 0 here shows that a tap on the grey button sets nothing.
		cLevel.s_tile_row = 0;
		game.tap(BUTTON_X[2], 265);
		game.idle(0.6f);
		assertEquals(0, cLevel.s_tile_row);
		assertEquals(STATE.GAME_STATE_LEVEL_DIFF_SELECTED, cGame.s_gameState);

		game.tap(BUTTON_X[1], 265);
		// A lit button sets the grid and difficulty within the touch; the scene then changes
		// between 0.45 s and 0.6 s later.
		assertEquals(4, cLevel.s_tile_row);
		assertEquals(4, cLevel.s_tile_col);
		assertEquals(2, cLevel.s_level_diff);
		game.idle(0.45f);
		assertEquals(STATE.GAME_STATE_LEVEL_DIFF_SELECTED, cGame.s_gameState);
		game.idle(0.15f);
		assertEquals(STATE.GAME_STATE_LEVEL, cGame.s_gameState);
	}

	@Test
	public void backInThePickerReturnsToLevelSelect() {
		pickPicture(0);
		game.back();
		game.idle(0.1f);
		assertEquals(STATE.GAME_STATE_LEVEL_SELECTED, cGame.s_gameState);
	}

	@Test
	public void thirtyOneTapsOnTheLastLabelFlipGodMode() {
		pickPicture(0);
		game.idle(1.0f);
		for (int i = 0; i < 31; i++) {
			// 31 taps at y 150 below the last button turn god mode on with a toast; 31 more turn
			// it off.
			game.tap(BUTTON_X[3], 150);
		}
		game.idle(0.05f);
		assertTrue(config.b_godMode);
		assertEquals("开启上帝模式", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 31; i++) {
			game.tap(BUTTON_X[3], 150);
		}
		game.idle(0.05f);
		assertFalse(config.b_godMode);
		assertEquals("关闭上帝模式", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tilesBesideTheEmptySlotMoveByTapOrDrag() {
		cLevel level = startPuzzle(0, 0);
		assertEquals(11, level._puzzleTileSprite.length);
		Set<Integer> slots = new HashSet<Integer>();
		for (cLevel.puzzleTileSprite tile : level._puzzleTileSprite) {
			assertSame(cGame.s_currentTex, tile.getTexture());
			assertEquals(200, tile.getWidth(), 0.01f);
			assertEquals(level.s_all_pos[tile._pos][0], tile.getPositionX(), 0.01f);
			assertEquals(level.s_all_pos[tile._pos][1], tile.getPositionY(), 0.01f);
			slots.add(tile._pos);
		}
		assertEquals(11, slots.size());
		assertEquals(11, level.s_spaceTile_pos);

		int clicks = shadowOf(GameDriver.soundPool()).getResourcePlaybacks(R.raw.click).size();
		cLevel.puzzleTileSprite left = level.findTileByPos(10);
		// Slot 10 is beside the empty slot 11, so its tile moves in with one click sound.
		tapSlot(level, 10);
		assertEquals(11, left._pos);
		assertEquals(10, level.s_spaceTile_pos);
		assertEquals(clicks + 1, shadowOf(GameDriver.soundPool()).getResourcePlaybacks(R.raw.click).size());

		cLevel.puzzleTileSprite far = level.findTileByPos(0);
		// Slot 0 is not beside the empty slot, so its tile stays put.
		tapSlot(level, 0);
		assertEquals(0, far._pos);

		cLevel.puzzleTileSprite beside = level.findTileByPos(9);
		// An 80 px drag to the right, starting on slot 9's tile, moves it into the empty slot 10.
		game.drag(300, 80, 380, 80);
		game.idle(0.15f);
		assertEquals(10, beside._pos);
		assertEquals(9, level.s_spaceTile_pos);
	}

	@Test
	public void movesDoNotWrapAcrossARowEnd() {
		cLevel level = startPuzzle(0, 0);
		cLevel.puzzleTileSprite rowEnd = level.findTileByPos(3);
		// Empties slot 4. Slot 3 ends a row and slot 4 starts the next, so even though the numbers
		// are adjacent, the tile must not move.
		level.findTileByPos(4).setPos(11);
		level.s_spaceTile_pos = 4;
		tapSlot(level, 3);
		assertEquals(3, rowEnd._pos);
		assertEquals(4, level.s_spaceTile_pos);
	}

	@Test
	public void viewButtonShowsThePictureWhileHeld() {
		cLevel level = startPuzzle(0, 0);
		// (768, 32) is the view button; while it is held, the colour layer shows and the picture
		// grows to scale 0.7.
		game.touch(MotionEvent.ACTION_DOWN, 768, 32);
		game.idle(0.4f);
		assertTrue(level._colorLayer.isVisible());
		assertEquals(0.7f, level._viewPic.getScale(), 0.001f);
		game.touch(MotionEvent.ACTION_UP, 768, 32);
		game.idle(0.2f);
		assertTrue(level._colorLayer.isVisible());
		game.idle(0.2f);
		assertEquals(0, level._viewPic.getScale(), 0.001f);
		assertFalse(level._colorLayer.isVisible());
	}

	@Test
	public void solvingRaisesThePlayStateUnlocksTheNextAndSaves() {
		cLevel level = startPuzzle(1, 1);
		// Only slot 14's tile is away from home, so tapping slot 15 brings it back and wins.
		almostSolve(level, 14);
		tapSlot(level, 15);
		game.idle(0.1f);
		assertTrue(level.s_levelWin);
		// A win shows 16 tiles, one more than were played, plus an emitter; picture 3 rises from
		// state 1 to 2 and picture 4 opens at 0, both saved at once.
		assertEquals(16, level.getChildren().stream().filter(n -> n instanceof cLevel.puzzleTileSprite).count());
		assertTrue(level.getChildren().stream().anyMatch(n -> n instanceof ParticleSystem));
		assertEquals(2, cGame.s_PlayState[2]);
		assertEquals(0, cGame.s_PlayState[3]);
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences(cGame.SAVE_NAME, 0).getInt("play2", -1));
		assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences(cGame.SAVE_NAME, 0).getInt("play3", -1));
		assertTrue(cLevelSelected.s_doStarEffect);
		assertEquals(2, cLevelSelected.s_starEffectId);

		// The flower emitter walks the border from the top-left corner.
		game.idle(0.3f);
		assertTrue(level.getChildren().stream().anyMatch(n -> n instanceof ParticleSystem && n.getPositionX() > 0));
		game.idle(1.7f);
		tapSlot(level, 0);
		assertEquals(STATE.GAME_STATE_LEVEL_SELECTED, cGame.s_gameState);
		// Level select fades in the new second star, then the effect ends.
		game.idle(0.1f);
		// Child 6 is the second lit star, since children 5 to 8 are the lit row; it fades from 0
		// to full.
		Node star = cGame.s_level_selected._all_picThumbSprites[2].getChildren().get(6);
		assertEquals(0, star.getAlpha());
		game.idle(2.1f);
		assertEquals(255, star.getAlpha());
		assertFalse(cLevelSelected.s_doStarEffect);
	}

	@Test
	public void anEasierWinKeepsTheHigherPlayState() {
		cLevel level = startPuzzle(3, 0);
		// Winning at button 0's difficulty on a picture at state 3 keeps state 3 and queues no
		// star effect.
		almostSolve(level, 10);
		tapSlot(level, 11);
		game.idle(0.1f);
		assertTrue(level.s_levelWin);
		assertEquals(3, cGame.s_PlayState[2]);
		assertFalse(cLevelSelected.s_doStarEffect);
	}

	@Test
	public void godModeWinsAfterTwoTouches() {
		cLevel level = startPuzzle(0, 0);
		config.b_godMode = true;
		// In god mode the first touch does not win and the second does; every tile ends at its
		// home slot, and the state rises from 0 to 1.
		tapSlot(level, 0);
		assertFalse(level.s_levelWin);
		tapSlot(level, 0);
		game.idle(0.5f);
		assertTrue(level.s_levelWin);
		for (cLevel.puzzleTileSprite tile : level._puzzleTileSprite) {
			assertEquals(level.s_all_pos[tile._id][0], tile.getPositionX(), 0.01f);
		}
		assertEquals(1, cGame.s_PlayState[2]);
	}

	@Test
	public void backInThePuzzleAsksBeforeLeaving() {
		startPuzzle(0, 0);
		game.back();
		assertEquals("返回选图界面？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		GameDriver.answer(AlertDialog.BUTTON_NEGATIVE);
		game.idle(0.1f);
		assertEquals(STATE.GAME_STATE_LEVEL, cGame.s_gameState);
		game.back();
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		game.idle(0.1f);
		assertEquals(STATE.GAME_STATE_LEVEL_SELECTED, cGame.s_gameState);
		assertNotEquals(null, cGame.s_level_selected);
	}
}
