/*
 * Four separate checks, each on its own GameDriver launch that it closes at the end: saved
 * progress reloads on the next launch, the ad banner is built on first show and reused, cParticle
 * places its emitter, and playVideo starts the engine's video activity with its extras.
 */
package com.nb.movie01;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.utils.VideoPlayingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Progress, the ad banner, the particle helper and the video call. */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

	@Test
	public void progressSurvivesARestart() {
		// A first launch with empty preferences opens pictures 1 to 3 at play state 0 and leaves
		// the other 27 locked at -1.
		GameDriver game = new GameDriver();
		int[] first = new int[30];
		Arrays.fill(first, -1);
		first[0] = first[1] = first[2] = 0;
		assertArrayEquals(first, cGame.s_PlayState);

		cGame.s_PlayState[0] = 4;
		cGame.s_PlayState[3] = 0;
		cGame.s_isActive1 = true;
		cGame.s_isActive2 = true;
		cGame.saveGame();
		int[] saved = cGame.s_PlayState.clone();
		game.close();
		// The statics are cleared after closing, so the asserts below pass only if the next launch
		// reads them back from the saved preferences.
		cGame.s_PlayState = null;
		cGame.s_isActive1 = cGame.s_isActive2 = false;

		new GameDriver().close();
		assertArrayEquals(saved, cGame.s_PlayState);
		assertTrue(cGame.s_isActive1 && cGame.s_isActive2 && cGame.s_isShortCut);
	}

	@Test
	public void adBannerIsBuiltOnceThenShownAndHidden() {
		GameDriver game = new GameDriver();
		ViewGroup content = game.activity.findViewById(android.R.id.content);
		cAirAd ad = cAirAd.getInstance();
		ad.hideAD();
		// Hiding before any show builds nothing, so adlayout is still null.
		assertNull(ad.adlayout);

		ad.showAD(0);
		// The banner's layout goes in beside the engine's view, which GameDriver takes from index
		// 0.
		assertEquals(2, content.getChildCount());
		assertSame(ad.adlayout, content.getChildAt(1));
		assertSame(ad.adView, ad.adlayout.getChildAt(0));
		ad.hideAD();
		assertEquals(View.GONE, ad.adlayout.getVisibility());
		ad.showAD(0);
		assertEquals(View.VISIBLE, ad.adlayout.getVisibility());
		// A second show makes the same layout visible again without adding another child.
		assertEquals(2, content.getChildCount());
		game.close();
	}

	@Test
	public void particleHelperAddsItsEmitterAtThePoint() {
		GameDriver game = new GameDriver();
		Layer layer = Layer.make();
		cParticle particle = new cParticle(R.raw.particle2, R.drawable.stars, layer, 120, 60);
		// The emitter is the layer's only child, and a delta of 0 demands the exact point.
		assertEquals(Arrays.asList(particle.emitter), layer.getChildren());
		assertEquals(120, particle.emitter.getPositionX(), 0);
		assertEquals(60, particle.emitter.getPositionY(), 0);
		game.close();
	}

	@Test
	public void playVideoStartsTheEnginePlayer() {
		GameDriver game = new GameDriver();
		cGame.playVideo(R.raw.click);
		// playVideo goes through an Intent, so the shadow's next started activity carries the
		// resource id and both flags.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(VideoPlayingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(R.raw.click, intent.getIntExtra("EXTRA_IN_VIDEO_RES_ID", 0));
		assertTrue(intent.getBooleanExtra("EXTRA_IN_END_ON_TOUCH", false));
		assertTrue(intent.getBooleanExtra("EXTRA_IN_NO_COMPLETION_DIALOG", false));
		game.close();
	}
}
