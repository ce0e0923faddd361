package com.nb.movie01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.wiyun.engine.nodes.Director;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch, splash, and a tap into level select. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsTheSplashThenATapOpensLevelSelect() {
		GameDriver game = new GameDriver();
		game.idle(0.1f);
		assertSame(cGame.s_logo, Director.getInstance().getRunningScene());
		assertEquals(STATE.GAME_STATE_LOGO, cGame.s_gameState);
		assertFalse(cGame.s_logo.label_press.isVisible());

		game.idle(1.0f);
		// 1.1 s at a tick every 0.05 s; the prompt shows once the 1 s fade is over.
		assertEquals(22, cGame.s_frameCount);
		assertEquals(255, cGame.s_logo.sprite_logo.getAlpha());
		// The prompt blinks: it shows and hides within a blink's 2/3 s.
		Set<Boolean> shown = new HashSet<Boolean>();
		for (int i = 0; i < 14; i++) {
			game.idle(0.05f);
			shown.add(cGame.s_logo.label_press.isVisible());
		}
		assertEquals(2, shown.size());

		game.tap(400, 240);
		game.idle(0.1f);
		assertEquals(STATE.GAME_STATE_LEVEL_SELECTED, cGame.s_gameState);
		assertSame(cGame.s_level_selected, Director.getInstance().getRunningScene());
		game.close();

		// The shortcut is added on the first launch only.
		new GameDriver().close();
		Application app = RuntimeEnvironment.getApplication();
		int shortcuts = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
				shortcuts++;
				assertEquals(app.getString(R.string.app_name), intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
				Intent.ShortcutIconResource icon = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
				assertEquals(app.getResources().getResourceName(R.drawable.icon), icon.resourceName);
			}
		}
		assertEquals(1, shortcuts);
	}
}
