// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

/** An image resource. Its size is the image's own, read once it is first asked for. */
public class Texture2D extends BaseWYObject {
    private final int resId;
    private float width = -1, height;

    /** The texture manager's texture for the resource. */
    public static Texture2D makePNG(int resId) {
        return TextureManager.getInstance().get(resId);
    }

    public static Texture2D makeJPG(int resId) {
        return TextureManager.getInstance().get(resId);
    }

    Texture2D(int resId) {
        this.resId = resId;
    }

    /** Nothing is uploaded, since nothing renders. */
    public void loadTexture() {
    }

    public float getWidth() {
        decodeSize();
        return width;
    }

    public float getHeight() {
        decodeSize();
        return height;
    }

    private void decodeSize() {
        if (width < 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
            width = options.outWidth;
            height = options.outHeight;
        }
    }
}
