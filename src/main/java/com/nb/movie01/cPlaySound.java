/*
 * Plays an effect by resource id only while the global sound flag is on.
 */
package com.nb.movie01;

import com.wiyun.engine.sound.AudioManager;

public class cPlaySound
{
	public static void playSFXSound(int id)
	{
		if (cGame.s_soundOn) 
		{
			AudioManager.playEffect(id);
		}
	}
}
