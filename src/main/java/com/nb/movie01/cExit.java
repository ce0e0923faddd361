/*
 * Empty scene that replaces the current scene on exit and returns true from its back-button
 * handler.
 */
package com.nb.movie01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

public class cExit extends Scene {

	public void startExit() {
		Director.getInstance().replaceScene(this);
	}

	@Override
	protected boolean onBackButton() {
		return true;
	}

}
