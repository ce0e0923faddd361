/*
 * Loads a particle effect by resource id with a sprite texture, then attaches it to the given node
 * at (x, y).
 */
package com.nb.movie01;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.HGEParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;

public class cParticle
{
	public ParticleSystem emitter;
	public cParticle(int particleID,int spriteid,Node toLayer,float x,float y)
	{
		emitter = HGEParticleLoader.load(particleID, 200, Texture2D.makePNG(spriteid));
		emitter.autoRelease();
		toLayer.addChild(emitter);
		setEmitterPosition(x, y);
	}
	
	public void setEmitterPosition(float x, float y) 
	{
	    // Moves the emitter within the node it was added to.
	    emitter.setPosition(x, y);
	}
}
