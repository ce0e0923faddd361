// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/** An emitter node with its texture, its particle limit and its HGE settings; it emits nothing. */
public class ParticleSystem extends Node {
    private final Texture2D texture;
    private final int maxParticles;
    private final byte[] settings;

    ParticleSystem(Texture2D texture, int maxParticles, byte[] settings) {
        this.texture = texture;
        this.maxParticles = maxParticles;
        this.settings = settings;
    }
}
