// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.opengl;

import java.util.HashMap;
import java.util.Map;

/** Keeps one texture per resource until it is removed. */
public class TextureManager {
    private static final TextureManager instance = new TextureManager();
    private final Map<Integer, Texture2D> textures = new HashMap<Integer, Texture2D>();

    public static TextureManager getInstance() {
        return instance;
    }

    synchronized Texture2D get(int resId) {
        Texture2D texture = textures.get(resId);
        if (texture == null) {
            texture = new Texture2D(resId);
            textures.put(resId, texture);
        }
        return texture;
    }

    public synchronized void removeTexture(Texture2D texture, boolean removeFromMemory) {
        textures.values().remove(texture);
    }

    public synchronized void removeTexture(int resId) {
        textures.remove(resId);
    }
}
