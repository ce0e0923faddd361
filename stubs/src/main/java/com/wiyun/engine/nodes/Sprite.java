// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** A texture, or a rectangle of it; its content size is that of the texture or the rectangle. */
public class Sprite extends Node {
    private Texture2D texture;

    public static Sprite make(Texture2D texture) {
        return new Sprite(texture);
    }

    public static Sprite make(Texture2D texture, WYRect rect) {
        return new Sprite(texture, rect);
    }

    protected Sprite(Texture2D texture) {
        setTexture(texture);
    }

    protected Sprite(Texture2D texture, WYRect rect) {
        this.texture = texture;
        setContentSize(rect.size.width, rect.size.height);
    }

    public void setTexture(Texture2D texture) {
        this.texture = texture;
        setContentSize(texture.getWidth(), texture.getHeight());
    }

    public Texture2D getTexture() {
        return texture;
    }
}
