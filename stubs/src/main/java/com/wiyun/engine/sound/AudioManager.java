// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.sound;

import android.media.SoundPool;

import com.wiyun.engine.nodes.Director;

import java.util.HashMap;
import java.util.Map;

/** Sound effects from raw resources, through one SoundPool. */
public class AudioManager {
    private static SoundPool soundPool;
    private static final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();

    public static synchronized void preloadEffect(int resId) {
        load(resId);
    }

    public static synchronized void playEffect(int resId) {
        soundPool.play(load(resId), 1, 1, 1, 0, 1);
    }

    private static int load(int resId) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        }
        Integer soundId = sounds.get(resId);
        if (soundId == null) {
            soundId = soundPool.load(Director.getInstance().getContext(), resId, 1);
            sounds.put(resId, soundId);
        }
        return soundId;
    }
}
