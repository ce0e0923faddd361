// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads an HGE particle file (a raw resource) into a particle system. */
public class HGEParticleLoader {

    public static ParticleSystem load(int resId, int maxParticles, Texture2D texture) {
        ByteArrayOutputStream settings = new ByteArrayOutputStream();
        try {
            InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId);
            byte[] buffer = new byte[256];
            for (int n; (n = in.read(buffer)) > 0;) {
                settings.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return new ParticleSystem(texture, maxParticles, settings.toByteArray());
    }
}
