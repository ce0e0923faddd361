/*
 * Shows the splash image fading in over one second. When the fade ends, a "press to enter" label
 * starts blinking, with an outline made from four black copies offset by one pixel diagonally. A
 * background thread is also started to preload the level textures and button sounds. Lifting a
 * touch anywhere removes the splash texture and moves the game to level selection. The label
 * fields are shared between the scene and its inner layer, which creates them.
 */
package com.nb.movie01;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

public class cLogo extends Scene
{

	Sprite sprite_logo;
	Label label_press_2;
	Label label_press_3;
	Label label_press_4;
	Label label_press_5;
	Label label_press;
	
	IntervalAction action_seq;
	
	public cLogo()
	{
		ColorLayer.make(WYColor4B.make(255, 0, 0, 0));
		addChild(new SplashLayer());

		autoRelease(true);
	}
	
	public void startLogo()
	{
		// Starts the director with this scene, so it is meant to be the first scene shown.
		Director.getInstance().runWithScene(this);
	}

	/**
	 * Layer that owns the splash visuals and the touch handling. It is built by the scene
	 * constructor.
	 */
	class SplashLayer extends Layer 
	{
		SplashLayer() 
		{
			sprite_logo = Sprite.make(Texture2D.makeJPG(R.drawable.splash));
			sprite_logo.setAnchorPercent(0.5f, 0.5f);
			// Alpha 0 so the FadeIn starts from invisible.
			sprite_logo.setAlpha(0);
			sprite_logo.setPosition(cGame.s_screenSize.width/2.0f, cGame.s_screenSize.height/2.0f);
			
			// Stretches width and height separately to cover the whole screen.
			sprite_logo.setScale(cGame.s_screenSize.width / sprite_logo.getWidth(), cGame.s_screenSize.height / sprite_logo.getHeight());
			addChild(sprite_logo);

			
			label_press = Label.make("点击进入", 20.0f);
			label_press.setPosition(cGame.s_screenSize.width/2.0f, 30);
			label_press.setColor(WYColor3B.make(255, 255, 255));
			label_press.setVisible(false);
			
			label_press_2 = Label.make("点击进入", 20.0f);
			// The four black copies sit at (-1,-1), (-1,+1), (+1,-1) and (+1,+1) from the white
			// label at (width/2, 30), forming an outline.
			label_press_2.setPosition(cGame.s_screenSize.width/2.0f-1, 29);
			label_press_2.setColor(WYColor3B.make(0, 0, 0));
			label_press_2.setVisible(false);
			
			label_press_3 = Label.make("点击进入", 20.0f);
			label_press_3.setPosition(cGame.s_screenSize.width/2.0f-1, 31);
			label_press_3.setColor(WYColor3B.make(0, 0, 0));
			label_press_3.setVisible(false);
			
			label_press_4 = Label.make("点击进入", 20.0f);
			label_press_4.setPosition(cGame.s_screenSize.width/2.0f+1, 29);
			label_press_4.setColor(WYColor3B.make(0, 0, 0));
			label_press_4.setVisible(false);
			
			label_press_5 = Label.make("点击进入", 20.0f);
			label_press_5.setPosition(cGame.s_screenSize.width/2.0f+1, 31);
			label_press_5.setColor(WYColor3B.make(0, 0, 0));
			label_press_5.setVisible(false);
			
			// The black copies are added before the white label so the white text draws on top.
			addChild(label_press_2);
			addChild(label_press_3);
			addChild(label_press_4);
			addChild(label_press_5);
			addChild(label_press);

			IntervalAction action_fadein = (IntervalAction) FadeIn.make(1.0f).autoRelease();
			action_fadein.setCallback(new Action.Callback() 
			{
				@Override
				public void onStop(int actionHash) 
				{
					label_press.setVisible(true);
					label_press_2.setVisible(true);
					label_press_3.setVisible(true);
					label_press_4.setVisible(true);
					label_press_5.setVisible(true);
					
					// Each cycle blinks 3 times over 2 s, repeated forever. Each label gets its
					// own copy so all five blink together.
					IntervalAction action_blink = (IntervalAction) Blink.make(2.0f, 3).autoRelease();
					RepeatForever repeat = (RepeatForever) RepeatForever.make(action_blink).autoRelease();
					label_press.runAction(repeat);
					label_press_2.runAction((Action) repeat.copy().autoRelease());
					label_press_3.runAction((Action) repeat.copy().autoRelease());
					label_press_4.runAction((Action) repeat.copy().autoRelease());
					label_press_5.runAction((Action) repeat.copy().autoRelease());
					
					// Preloads textures off the main path. Needs at least 30 play states and 30
					// consecutive ids for s01 and gs01; a state of -1 picks the locked gs one.
					new Thread()
					{
						public void run() 
						{
							for(int i = 0; i < 30; i++)
							{
								if (cGame.s_PlayState[i] != -1) 
								{
									Texture2D.makeJPG(R.drawable.s01+i).loadTexture();
								}
								else
								{
									Texture2D.makeJPG(R.drawable.gs01+i).loadTexture();
								}
							}
							
							AudioManager.preloadEffect(R.raw.button);
							AudioManager.preloadEffect(R.raw.click);
							
						};
					}.start();
					
				}
				
				@Override
				public void onStart(int actionHash) 
				{
				}
				@Override
				public void onUpdate(int actionHash, float progress)
				{
				}
				
			});
			
			sprite_logo.runAction(action_fadein);
			setTouchEnabled(true);

		}
		
	
		@Override
		public boolean wyTouchesEnded(MotionEvent event) 
		{
			
			// Frees the splash texture from the texture cache before leaving. This also runs if
			// the screen is touched before the fade ends.
			TextureManager.getInstance().removeTexture(R.drawable.splash);
			
	
			
			cGame.setGameState(STATE.GAME_STATE_LEVEL_SELECTED);
			
			
			
			
			return true;
		}
	}
}
