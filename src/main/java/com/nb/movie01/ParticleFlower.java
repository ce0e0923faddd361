package com.nb.movie01;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.HGEParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;

/**
 * The win effect's emitter: particle1 with the stars texture.
 */
public class ParticleFlower
{
	public static ParticleSystem make()
	{
		return HGEParticleLoader.load(R.raw.particle1, 200, Texture2D.makePNG(R.drawable.stars));
	}
}
