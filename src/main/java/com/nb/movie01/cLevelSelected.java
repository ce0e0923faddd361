/*
 * Builds the level-select scene. It stacks a black layer, a stretched background, a grid of
 * picture thumbnails, page arrows, a sound toggle and a completion label. Thumbnails sit ten to a
 * page in five columns and two rows, and the pages lie side by side one screen width apart. A
 * swipe or an arrow tap slides every thumbnail by one screen width and steps s_currentPage, while
 * the static flags s_bBeMove and s_bBeFlip block a second slide until the first ends. Tapping a
 * thumbnail's eye calls startShowPic, which grows a PicSprite to full screen; a tap on it or the
 * back key runs exitShow to shrink and remove it.
 */
package com.nb.movie01;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.actions.ease.EaseBackOut;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.Random;

public class cLevelSelected extends Scene {               
	/**
	 * Shared generator behind rand(); it is created once per class load.
	 */
	static private Random s_rand = new Random();
	/**
	 * Full-size texture loaded by the last eye tap and handed to startShowPic.
	 */
	public Texture2D                                      _currentTex;
	/**
	 * The enlarged picture while one is shown, and null again once exitShow's shrink animation
	 * stops; onBackButton calls exitShow on it while s_bshowPic is set.
	 */
	public PicSprite                                      _currentPicSprite;
	/**
	 * Sum of the positive play-state entries, recomputed in each constructor before the completion
	 * label is built.
	 */
	public static int     		                          _completeness;
    	
	/**
	 * Set when an eye opens a picture and cleared only at the end of the shrink animation, so a
	 * second eye tap is ignored meanwhile.
	 */
	public static boolean                                 s_bBeShowPic;
	/**
	 * True while a page slide runs; it is set before the slide starts and cleared by the stop
	 * callback of the first thumbnail's move.
	 */
	public static boolean                                 s_bBeMove;
	/**
	 * Set by a swipe so one drag changes at most one page, and cleared on the next touch release.
	 */
	public static boolean                                 s_bBeFlip;
	/**
	 * Tells onBackButton whether back should close the enlarged picture or ask to quit.
	 */
	public static boolean                                 s_bshowPic; 
	/**
	 * When set and s_starEffectId equals a thumbnail's index, that thumbnail's stars animate in as
	 * it is built; the animation's stop callback clears the flag.
	 */
	public static boolean                                 s_doStarEffect;
	public static int                                     s_starEffectId;
    /**
     * Overwritten for every thumbnail, so the last one built decides the size PicSprite starts
     * from.
     */
    public static float                                   s_thumbPic_w;
    public static float                                   s_thumbPic_h;
    public static int                                     s_currentPicResId;
    /**
     * Index of the thumbnail most recently tapped.
     */
    public static int                                     s_currentIndex;
    /**
     * Zero-based page shown; it is static, so a rebuilt scene opens on the same page because each
     * thumbnail's x is offset by it.
     */
    public static int                                     s_currentPage;
    public picThumbSprite[]                               _all_picThumbSprites;
    public buttonSprite button_next;
    public buttonSprite button_pre;
    
    public cLevelSelected() {	
    	ColorLayer _colorLayer =ColorLayer.make(WYColor4B.make(0, 0, 0, 255)) ;
		addChild(_colorLayer);
				
		Sprite _sprite_bg=Sprite.make(Texture2D.makeJPG(R.drawable.bg));
    	// Each axis is scaled separately, so the background fills the screen exactly without
    	// keeping its aspect ratio.
    	_sprite_bg.setScale(cGame.s_screenSize.width/_sprite_bg.getWidth(), 	    
				cGame.s_screenSize.height/_sprite_bg.getHeight());
    	
    	_sprite_bg.setPosition(cGame.s_screenCenterPoint);  
		addChild(_sprite_bg);
    		
		
		Layer layer_pic=Layer.make();
		addChild(layer_pic);
		
		_all_picThumbSprites=new picThumbSprite[cGame.s_countPic];
    	for (int i = 0; i < cGame.s_countPic; i++) {
    		// A play state of -1 takes the texture from one base resource id, any other state from
    		// another; both are offset by the index, so each set of ids must be consecutive per
    		// picture.
    		_all_picThumbSprites[i] = new picThumbSprite(
    				cGame.s_PlayState[i] == -1 ? Texture2D
							.makeJPG(2130837521 + i) : Texture2D
							.makeJPG(2130837585 + i),
					i, cGame.s_PlayState[i]);  
    		
    		
    		// Example on an 800-wide screen viewing page 0: index 13 gives temp_i 3 and page 1, so
    		// x = 3*160 + 80 + 800 = 1360, just off the right edge; rows come from temp_i/5, so
    		// indices 0-4 of a page take the top row.
    		int temp_i = i % 10;
			int page_id = i / 10;
			_all_picThumbSprites[i].setPosition(temp_i % 5
					* (cGame.s_screenSize.width / 5.0f)
					+ cGame.s_screenSize.width / 10.0f + (page_id - s_currentPage)
					* cGame.s_screenSize.width, cGame.s_screenSize.height
					- (temp_i / 5 * (cGame.s_screenSize.height / 3.0f)
							+ cGame.s_screenSize.height / 4.0f + cGame.s_screenSize.height / 30));						
			
			s_thumbPic_w = _all_picThumbSprites[i].getWidth();
			s_thumbPic_h = _all_picThumbSprites[i].getHeight();		
			
			layer_pic.addChild(_all_picThumbSprites[i]);						
    	}
    	
    	
    	// Backdrops for the two arrows, anchored at their bottom corners and later lined up with
    	// the arrow x positions.
    	Sprite button_bg_l=Sprite.make(Texture2D.makePNG(R.drawable.arrow2));
    	button_bg_l.setAnchorPercent(0,0);
    	
    	Sprite button_bg_r=Sprite.make(Texture2D.makePNG(R.drawable.arrow2));
    	button_bg_r.setFlipX(true);
    	button_bg_r.setAnchorPercent(1,0);
    	
    	addChild(button_bg_l);
    	addChild(button_bg_r);
    	
    	
    	//初始化 button
    	button_next =new buttonSprite(buttonSprite.BUTTON_ID_NEXT_PAGE, Texture2D.makePNG(R.drawable.arrow));   
    	button_pre =new buttonSprite(buttonSprite.BUTTON_ID_PRE_PAGE, Texture2D.makePNG(R.drawable.arrow));
    	
    	     	    	   	
    	// The arrow constructors have already set their positions, so reading them here is valid.
    	button_bg_l. setPosition(button_pre.getPositionX(),0);
    	button_bg_r.setPosition(button_next.getPositionX(), 0);
    	//设置初始化button属性
    	button_pre.setVisible(false);
    	button_next.setVisible(false);
    	
    	//add child
    	addChild(button_next);
    	addChild(button_pre);
    	
    	//new sound button
    	buttonSprite button_sound =new buttonSprite(buttonSprite.BUTTON_ID_SOUND,cGame.s_soundOn?Texture2D.makePNG(R.drawable.music_1):Texture2D.makePNG(R.drawable.music_0)) ;
    	addChild(button_sound);
    	
    	//计算完成度
    	cLevelSelected._completeness = 0;
    	for (int i = 0; i < cGame.s_PlayState.length; i++) {
    		if (cGame.s_PlayState[i] > 0)
    			_completeness += cGame.s_PlayState[i];
    	}
    	
    	//新建关卡完成度
    	Label label_complete = Label.make("完成度: " + (_completeness * 100 / 120)
				+ "%", 21);

		label_complete.setColor(WYColor3B.make(220, 220, 220));
    	label_complete.setAnchorPercent(0, 0);
    	// Places the label's bottom-left corner one sound-button height below the top edge, beside
    	// that button.
    	label_complete.setPosition(10.0f,cGame.s_screenSize.height-button_sound.getHeight());
    	addChild(label_complete);
    	
    	initSelectLevel();
    	
    	autoRelease(true);    	
	}
    
    /**
     * Clears the touch flags so values left true by an earlier scene cannot block input in this
     * one.
     */
    public void initSelectLevel()
	{	
		s_bBeShowPic = false;
		s_bBeMove = false;
		s_bBeFlip = false;
	}
      
    /**
     * Makes this scene the running one through a 1.5 second fade through black.
     */
    public void startSelectLevel() {
		Director.getInstance ().replaceScene (
				(ColorFadeTransition)ColorFadeTransition.make (
						1.5f, this,
						WYColor3B.make (0, 0, 0)).autoRelease ());
	}
    
    /**
     * Page 0 shows only the next arrow, page s_countPic/10 - 1 shows only the previous arrow, and
     * any page between shows both; with 30 pictures the pages are 0 to 2.
     */
    public void update() {
    	if (s_currentPage == 0) {
    		
    		button_next.setVisible(true);
    		button_pre.setVisible(false);
    		
		} else if (s_currentPage == cGame.s_countPic / 10 - 1) {
			
			button_next.setVisible(false);
			button_pre.setVisible(true);
			
		} else {
			button_next.setVisible(true);
			button_pre.setVisible(true);
		}
	}
    
    /**
     * Posted to the UI thread because an Android dialog must be built there. With a picture shown
     * it shrinks the picture; otherwise it asks to quit, and "是" calls notifyDestroyed. Returning
     * true consumes the key.
     */
    protected boolean onBackButton ()
    {
    	cActivity.s_activity.runOnUiThread (new Runnable () {
			public void run () {
				if (s_bshowPic) {
					_currentPicSprite.exitShow();
					s_bshowPic = false;
				} else {
					new AlertDialog.Builder (cActivity.s_activity).setMessage (
							"确定退出？").setTitle (" ").setIcon (
							R.drawable.title3).setNegativeButton ("否", null)
							.setPositiveButton ("是",
									new DialogInterface.OnClickListener () {
										public void onClick (
												DialogInterface dialog,
												int which) {
											cActivity.s_activity.notifyDestroyed();
										}
									}).show ();	
				}			
			}
		});
		
        return true;     
    }       
    
    public static void setWallPaper()
    {
    }
    
    /**
     * Returns null for a null source. Otherwise it draws the source centered on a new RGB_565
     * bitmap of the given size, scaling it up to cover the target when it is smaller on either
     * axis. A source that is larger on both axes is drawn at its own size and cropped evenly. The
     * source is recycled, so the caller must not use bm afterwards. Density is pinned to 160 on
     * both bitmaps and on the canvas so the drawing applies no density scaling.
     */
    static Bitmap generateBitmap (Context context, Bitmap bm, int width, int height) {   
    	Bitmap newbm = bm;
    	if (newbm == null)
    		return newbm;   	
    	bm.setDensity(160);    	
    	// create the target area
    	newbm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    	newbm.setDensity(160);    	
    	// scale the source photo, recycle previous    	
    	Canvas c = new Canvas(newbm);
    	c.setDensity(160);    		
		Rect targetRect = new Rect ();
		targetRect.top = 0;
		targetRect.left = 0;
		targetRect.right = bm.getWidth();
		targetRect.bottom = bm.getHeight();		
		int deltaw = width - targetRect.right;
		int deltah = height - targetRect.bottom;		
		// Scaling happens only when the target is larger on some axis. The scale is the larger of
		// the two axis ratios, so the rect covers the target. For example, 100x50 into 200x200
		// gives height ratio 4 > width ratio 2, so the rect becomes 400x200, and deltaw becomes -200.
		if (deltaw > 0 || deltah > 0) {
			float scale;
			if ((float)width/ (float)targetRect.right > (float)height/(float)targetRect.bottom) {
				scale = (float)width/ (float)targetRect.right;
			} else {
				scale = (float)height/(float)targetRect.bottom;
			}
			targetRect.right = (int) (targetRect.right * scale);
			targetRect.bottom = (int) (targetRect.bottom * scale);
			deltaw = width - targetRect.right;
			deltah = height - targetRect.bottom;
		}
		// Centers the rect on the target; a negative delta shifts it left or up, so the overflow
		// is cut evenly from both sides, e.g. the 400-wide rect in a 200-wide target is offset by
		// -100.
		targetRect.offset(deltaw/2, deltah/2);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setDither(true);		
		c.drawBitmap(bm, null, targetRect, paint);
		bm.recycle();		
    	return newbm;
    }
    
    /**
     * Returns b unchanged when a equals b; otherwise a non-negative random remainder modulo (b -
     * a) is added to a, giving a value from a up to b - 1, e.g. rand(3, 7) with rnd 10 gives 10 %
     * 4 + 3 = 5.
     */
    public static int rand(int a, int b)
    {
    	if (b != a) {
    		int rnd = s_rand.nextInt();
    		if (rnd < 0)
    			rnd *= -1;
    		b = rnd % (b - a) + a;
    	}
    	return b;
    }
    
    /**
     * One picture thumbnail. A positive play state adds an eye button and four star slots, and the
     * sprite turns its own touches into page swipes or level taps.
     */
    class picThumbSprite extends Sprite
	{
		/**
		 * Touch point in GL coordinates, taken at touch start and advanced after a swipe changes
		 * the page.
		 */
		WYPoint mLast;
		/**
		 * True from touch start until a swipe takes over the gesture; only then does a release
		 * count as a tap.
		 */
		boolean _bClick=false;
		int _playState;
		int _index;

	   		

		protected picThumbSprite(Texture2D tex,int index,int playState) {
			super(tex);

			_playState = playState;
			_index = index;

			// Only the width is shrunk, to a fifth of the screen; the height stays unscaled.
			float design_width = cGame.s_screenSize.width / 5.0f;

			if (tex.getWidth() > design_width)
				setScaleX(design_width / tex.getWidth());

			if (_playState > 0) {
				
				// The eye is anchored by its bottom-right corner at the thumbnail's right edge,
				// just inside it.
				eyeSprite sprite_eye = new eyeSprite(_index);
				sprite_eye.setAnchorPercent(1, 0);
				sprite_eye.setPosition(getPositionX() + getWidth() - 1, getPositionY() + 1);
				addChild(sprite_eye);
			}

			if (_playState > 0) {
				//背景星星
				Sprite[] sprite_star_bg = new Sprite[4];
				for (int i = 0; i < 4; i++) {
					Texture2D tex_star_bg = Texture2D.makePNG(R.drawable.star_g);
					sprite_star_bg[i] = Sprite.make(tex_star_bg);
					sprite_star_bg[i].setAnchorPercent(0, 0);
					sprite_star_bg[i].setPosition(getPositionX()
							+ sprite_star_bg[i].getWidth() * 0.8f * i + 1,
							getPositionY() + 1);

					addChild(sprite_star_bg[i]);
				}

				//黑白
				Sprite[] sprite_star = new Sprite[4];
				for (int i = 0; i < 4; i++) {
					// The first _playState slots get the coloured star and the rest stay grey,
					// e.g. state 2 colours slots 0 and 1.
					Texture2D tex_star = i < _playState ? Texture2D
							.makePNG(R.drawable.star) : Texture2D
							.makePNG(R.drawable.star_g);
					sprite_star[i] = Sprite.make(tex_star);
					sprite_star[i].setAnchorPercent(0, 0);
					sprite_star[i].setPosition(getPositionX() + sprite_star[i]
							.getWidth() * 0.8f * i + 1, getPositionY() + 1);

					addChild(sprite_star[i]);
				}
								
				// Plays only for the thumbnail named by s_starEffectId, for the newly earned star.
				if(s_doStarEffect && s_starEffectId == _index)
				{
					// With one star, all eight sprites are hidden. The first grey star fades in at
					// 1.5 s, coloured slots 1 to 3 (grey textures here) follow at 0.3 s steps, and
					// coloured slot 0 comes last at 2.7 s. Its stop callback ends the effect.
					if(cGame.s_PlayState[_index] == 1)
					{
						
						sprite_star[0].setAlpha(0);
						sprite_star_bg[0].setAlpha(0);
						sprite_star[1].setAlpha(0);
						sprite_star[2].setAlpha(0);
						sprite_star[3].setAlpha(0);
						sprite_star_bg[1].setAlpha(0);
						sprite_star_bg[2].setAlpha(0);
						sprite_star_bg[3].setAlpha(0);
						
						DelayTime delay_0  = (DelayTime)DelayTime.make(1.5f).autoRelease();
						IntervalAction action_0 = (IntervalAction)FadeIn.make(0.5f).autoRelease();
						Sequence seq_0 = (Sequence)Sequence.make(delay_0, action_0).autoRelease();
						sprite_star_bg[0].runAction(seq_0);	
						
						DelayTime delay_1  = (DelayTime)DelayTime.make(1.8f).autoRelease();
						IntervalAction action_1 = (IntervalAction)FadeIn.make(0.5f).autoRelease();
						Sequence seq_1 = (Sequence)Sequence.make(delay_1, action_1).autoRelease();
						sprite_star[1].runAction(seq_1);
						
						DelayTime delay_2  = (DelayTime)DelayTime.make(2.1f).autoRelease();
						IntervalAction action_2 = (IntervalAction)FadeIn.make(0.5f).autoRelease();
						Sequence seq_2 = (Sequence)Sequence.make(delay_2, action_2).autoRelease();
						sprite_star[2].runAction(seq_2);
						
						DelayTime delay_3  = (DelayTime)DelayTime.make(2.4f).autoRelease();
						IntervalAction action_3 = (IntervalAction)FadeIn.make(0.5f).autoRelease();
						Sequence seq_3 = (Sequence)Sequence.make(delay_3, action_3).autoRelease();
						sprite_star[3].runAction(seq_3);
						
						DelayTime delay_4  = (DelayTime)DelayTime.make(2.7f).autoRelease();
						IntervalAction action_4 = (IntervalAction)FadeIn.make(0.5f).autoRelease();
						Sequence seq_4 = (Sequence)Sequence.make(delay_4, action_4).autoRelease();
						sprite_star[0].runAction(seq_4);
						seq_4.setCallback(new Action.Callback(){
							@Override
							public void onUpdate(int actionHash, float progress) {}
							@Override
							public void onStart(int actionHash) {}
							@Override
							public void onStop(int actionHash) {
								s_doStarEffect = false;
							}
				        });
					}
					else
					{
						// With more stars only the newest coloured one, slot state - 1, is hidden
						// and fades in after 1.5 s, e.g. state 3 animates slot 2.
						sprite_star[cGame.s_PlayState[_index] - 1].setAlpha(0);
						
						DelayTime delay_0  = (DelayTime)DelayTime.make(1.5f).autoRelease();
						IntervalAction action_0 = (IntervalAction)FadeIn.make(0.5f).autoRelease();
						Sequence seq_0 = (Sequence)Sequence.make(delay_0, action_0).autoRelease();
						sprite_star[cGame.s_PlayState[_index] - 1].runAction(seq_0);
						seq_0.setCallback(new Action.Callback(){
							@Override
							public void onUpdate(int actionHash, float progress) {}
							@Override
							public void onStart(int actionHash) {}
							@Override
							public void onStop(int actionHash) {
								s_doStarEffect = false;
							}
				        });					
					}								
				}
			}

			setTouchEnabled(true);
		}
		
		/**
		 * Records where the touch started and marks the gesture as a possible tap; returning true
		 * claims the touch for this sprite.
		 */
		@Override
		public boolean wyTouchesBegan(MotionEvent event) {
			mLast = Director.getInstance().convertToGL(event.getX (), event.getY ());
			_bClick = true;
			
			return true;
		}
		
		@Override
		public boolean wyTouchesMoved(MotionEvent event) {
			
			// A drag counts only when no slide is running and this gesture has not flipped yet;
			// the threshold is a twelfth of the screen width, about 66.7 on an 800-wide screen.
			if (!s_bBeMove && !s_bBeFlip) {
				WYPoint loc = Director.getInstance().convertToGL(event.getX (), event.getY ());
				if (mLast.x - loc.x > cGame.s_screenSize.width/12.0f && button_next.isVisible()) {
					//if true   Next Page
					s_bBeMove = true;
					s_bBeFlip = true;
					mLast = loc;
					_bClick = false;
					// Every thumbnail moves one screen width left, and each gets its own copy of
					// the eased move so each node runs its own action.
					float dest_x = -cGame.s_screenSize.width;
					IntervalAction move = (IntervalAction)MoveBy.make(0.5f,dest_x,0).autoRelease();
	           		EaseBackOut easeMove = (EaseBackOut)EaseBackOut.make(move).autoRelease();
	           		s_currentPage++;
	           		
	           		for (int i = 0; i < cGame.s_countPic; i++) {       										
	    				EaseBackOut action = (EaseBackOut)easeMove.copy().autoRelease();
	    				_all_picThumbSprites[i].runAction(action);
	    				// All the moves share one duration, so the first thumbnail's callbacks
	    				// alone track when the slide is running.
	    				if (i == 0) {
	    					action.setCallback(new Action.Callback(){        						
	    						@Override
	    						public void onUpdate(int actionHash, float progress) {}
	    						@Override
	    						public void onStart(int actionHash) {  
	    							s_bBeMove = true;
	    						}
	    						@Override
	    						public void onStop(int actionHash) {    							
	    							s_bBeMove = false;
	    						}
	    			        });
	    				}
	    			}
					return true;
				}			
				
				// The mirror case: a rightward drag with the previous arrow visible slides every
				// thumbnail one screen width right and lowers the page.
				if (loc.x - mLast.x > cGame.s_screenSize.width/12.0f && button_pre.isVisible()) {
					//if true   Previous Page
					mLast = loc;
					_bClick = false;
					s_bBeMove = true;
					s_bBeFlip = true;
					float dest_x = cGame.s_screenSize.width;
					IntervalAction move = (IntervalAction)MoveBy.make(0.5f,dest_x,0).autoRelease();
	           		EaseBackOut easeMove = (EaseBackOut)EaseBackOut.make(move).autoRelease();
	           		s_currentPage--;
	           		
	           		for (int i = 0; i < cGame.s_countPic; i++) {       										
	    				EaseBackOut action = (EaseBackOut)easeMove.copy().autoRelease();
	    				_all_picThumbSprites[i].runAction(action);
	    				if (i == 0) {
	    					action.setCallback(new Action.Callback(){        						
	    						@Override
	    						public void onUpdate(int actionHash, float progress) {}
	    						@Override
	    						public void onStart(int actionHash) {    							
	    							s_bBeMove = true;
	    						}
	    						@Override
	    						public void onStop(int actionHash) {    							
	    							s_bBeMove = false;
	    						}
	    			        });
	    				}
	    			}
				}
			}
			return true;	
		}
		

		@Override
		public boolean wyTouchesEnded(MotionEvent event) {
			
			WYPoint point = Director.getInstance().convertToGL(event.getX (), event.getY ());
			
			// Reset on every release so the next gesture can swipe again.
			if (s_bBeFlip) {
				s_bBeFlip = false;
			}
			
			// Acts only for a real tap that ends inside this thumbnail.
			if (_bClick && hitTest(point.x, point.y)) {

				// State -1 records the index; in game mode 10 it also calls cWaps getMoney and
				// sets s_type 0, and no game state change follows.
				if (_playState == -1) {

					s_currentIndex = _index;
					
					if(config.k_game_mode == 10)
					{
						cWaps.getInstance().getMoney();
						cWaps.s_type = 0;
					}
					
				} else {

					s_currentIndex = _index;
					
					// In mode 20, index 5 without s_isActive1 and index 11 without s_isActive2 go
					// to cWaps with types 1 and 2. Every other index, and every index in other
					// modes, moves to difficulty selection.
					if (config.k_game_mode == 20)
					{
						if(s_currentIndex == 5 && !cGame.s_isActive1)
						{
							cWaps.getInstance().getMoney();
        					cWaps.s_type = 1;
						}
						else if(s_currentIndex == 11 && !cGame.s_isActive2)
						{
							cWaps.getInstance().getMoney();
							cWaps.s_type = 2;
						}
						else
						{
							cGame.setGameState(STATE.GAME_STATE_LEVEL_DIFF_SELECTED);
						}						
						
					}
					else
					{
						cGame.setGameState(STATE.GAME_STATE_LEVEL_DIFF_SELECTED);
					}
				}				
			}
			
			return true;
		}
	}
    
  //用于显示下一页或上一页的按钮
    class buttonSprite extends Sprite   
    {    	
    	/**
    	 * Ids choosing where a button sits and what a release does.
    	 */
    	public static final int BUTTON_ID_NEXT_PAGE = 0;
    	public static final int BUTTON_ID_PRE_PAGE  = 1;
    	public static final int BUTTON_ID_SOUND = 2;
    	
    	int        _button_id; 
    	    	
    	protected buttonSprite(int id, Texture2D tex) 
    	{
            super(tex);       
            _button_id = id;
            // The next arrow is mirrored and anchored bottom-right, a sixth of its width in from
            // the right edge. The previous arrow mirrors that on the left, and the sound button
            // sits 5 units in from the top-right corner.
            if(_button_id == BUTTON_ID_NEXT_PAGE)
        	{
        		setFlipX(true);
        		setAnchorPercent(1,0);
        		setPosition(cGame.s_screenSize.width-getWidth()/6.0f, 0);
        	}
            else if(_button_id == BUTTON_ID_PRE_PAGE)
            {
            	setAnchorPercent(0,0);
            	setPosition(getWidth()/6.0f, 0);
            }
            else if(_button_id == BUTTON_ID_SOUND)
            {
            	setAnchorPercent(1,1);
            	setPosition(cGame.s_screenSize.width-5,cGame.s_screenSize.height-5);
            }                
            setTouchEnabled(true);
        }
    	
    	@Override
    	public boolean wyTouchesEnded(MotionEvent event) {
			
			WYPoint point = Director.getInstance().convertToGL(event.getX (), event.getY ());
			
			if(_button_id == BUTTON_ID_SOUND)
			{
				// The sound branch flips the setting and swaps the icon, playing the click only
				// when sound turns on.
				cGame.s_soundOn = !cGame.s_soundOn;
				
	        	if (cGame.s_soundOn) {
	        		cPlaySound.playSFXSound(R.raw.button);
					setTexture(Texture2D.makePNG(R.drawable.music_1));
	        	}
	        	else{
					setTexture(Texture2D.makePNG(R.drawable.music_0));
	        	}
			}

			else if (!s_bBeMove && !s_bBeFlip && isVisible() && hitTest(point.x, point.y) ) {   
				// Set before the slide starts, so a second tap arriving before the action's
				// onStart is already refused.
				s_bBeMove = true;
				if (_button_id == BUTTON_ID_NEXT_PAGE || _button_id == BUTTON_ID_PRE_PAGE) {   
            		cPlaySound.playSFXSound(R.raw.button);

            		// Next moves thumbnails left by a screen width and previous moves them right,
            		// matching the swipe directions.
            		float dest_x = _button_id == BUTTON_ID_NEXT_PAGE ? -cGame.s_screenSize.width:cGame.s_screenSize.width;
               		IntervalAction move = (IntervalAction)MoveBy.make(0.5f,dest_x,0).autoRelease();
               		EaseBackOut easeMove = (EaseBackOut)EaseBackOut.make(move).autoRelease();
               		
               			if (_button_id == BUTTON_ID_NEXT_PAGE) {
            				s_currentPage++;
            			} else if (_button_id == BUTTON_ID_PRE_PAGE) {
            				s_currentPage--;
            			}
            			
            			for (int i = 0; i < cGame.s_countPic; i++) {    
        					EaseBackOut action = (EaseBackOut)easeMove.copy().autoRelease();
        					_all_picThumbSprites[i].runAction(action);
        					
        					if (i == 0) {
        						action.setCallback(new Action.Callback(){        																
        							@Override
        							public void onUpdate(int actionHash, float progress) {}
        							@Override
        							public void onStart(int actionHash) {   s_bBeMove = true;}
        							@Override
        							public void onStop(int actionHash) {   	s_bBeMove = false;}
        				        });
        					}
        					
        				}                  		
					return true;                             	               
                }		
			}		
			
			return true;		
		}    	
    }
    
    //用于显示查看大图的眼睛
    class eyeSprite extends Sprite   
    {
    	/**
    	 * Index of the thumbnail this eye belongs to, used to pick the full-size texture and the
    	 * start position.
    	 */
    	int		_id;
    	protected eyeSprite(int id) 
    	{
            super(Texture2D.makePNG(R.drawable.eye));     
            _id = id;
            setTouchEnabled(true);
            
        }
    	
    	@Override
    	public boolean wyTouchesEnded(MotionEvent event) {
			
			WYPoint point = Director.getInstance().convertToGL(event.getX (), event.getY ());

			// Opens a picture only when none is shown and no page slide is running.
			if (!s_bBeShowPic && !s_bBeMove && hitTest(point.x, point.y)) {
				cPlaySound.playSFXSound(R.raw.button);
								
				// acquire the full-size picture
				_currentTex = Texture2D.makeJPG(2130837555 + _id);
								
				// The texture is loaded before PicSprite reads its size for the start scale.
				_currentTex.loadTexture();
				startShowPic(_currentTex,_id);
				s_bBeShowPic = true;    
			
			}
			return true;			
		}
    }
    
    /**
     * Recomputes the thumbnail's on-screen center with the constructor's grid formula, leaving out
     * the page term because the tapped thumbnail is on the current page. For example, id 17 gives
     * column 2, row 1. The enlarged sprite then starts there and grows.
     */
    public void startShowPic(Texture2D tex, int id)
    {
    	int temp_id = id % 10;
    	float x = temp_id % 5 * cGame.s_screenSize.width / 5.0f
				+ cGame.s_screenSize.width / 10.0f;
		float y = cGame.s_screenSize.height - (temp_id / 5 * cGame.s_screenSize.height / 3.0f					
						+ cGame.s_screenSize.height / 4.0f + cGame.s_screenSize.height / 30);
		
    	_currentPicSprite =  new PicSprite(tex,x,y);
    	addChild(_currentPicSprite);
    	
    	_currentPicSprite.startShow();    	
    	
		s_bshowPic = true;
		
		// hide the ad
    	cAirAd.getInstance().hideAD();
    }
    
    /**
     * Full-size picture that starts at thumbnail size and position, then scales and moves in 0.3 s
     * to fill the screen centered. A reversed copy of that action shrinks it back.
     */
    class PicSprite extends Sprite
    {
    	float _InitScaleX;
    	float _InitScaleY;
    	float _InitDistance;
    	float _start_x; 
    	float _start_y;
    	Spawn spawn;
    	Spawn spawn_revert;
    	boolean _bScaling;
    	boolean _bExiting;
    	protected PicSprite(Texture2D tex,float x, float y)
    	{
    		super(tex);                           
            
    		// Start scales make the displayed size match the thumbnail size stored in s_thumbPic_w
    		// and s_thumbPic_h.
    		float startScale_x = s_thumbPic_w / getWidth();
            float startScale_y = s_thumbPic_h / getHeight();
            
            _start_x = x;
            _start_y = y;
            
            setScale(startScale_x, startScale_y);
            setPosition(_start_x, _start_y);
            
            float endScale_x = cGame.s_screenSize.width/getWidth();
            float endScale_y = cGame.s_screenSize.height/getHeight();
            IntervalAction scale = (IntervalAction)ScaleTo.make(0.3f,startScale_x, startScale_y,endScale_x, endScale_y).autoRelease();
            IntervalAction move = (IntervalAction)MoveTo.make(0.3f,_start_x, _start_y,cGame.s_screenSize.width/2,cGame.s_screenSize.height/2).autoRelease();
            
            spawn = Spawn.make(scale,move);
            // The reverse runs from full screen back to the thumbnail spot, and exitShow reuses
            // it.
            spawn_revert = (Spawn)spawn.reverse();
            
            // auto release this sprite.
            autoRelease();            
    	}
    	
    	/**
    	 * Touch is turned on only in the grow action's stop callback, so a tap during the grow
    	 * cannot start the exit.
    	 */
    	public void startShow()
    	{
    		spawn.setCallback(new Action.Callback(){        						
				@Override
				public void onUpdate(int actionHash, float progress) {}
				@Override
				public void onStart(int actionHash) {}
				@Override
				public void onStop(int actionHash) {    							
					_currentPicSprite.setTouchEnabled(true);
					spawn.autoRelease();
				}
	        });
            runAction(spawn);  
    	}
    	
    	public void exitShow()
    	{
    		// A second call while shrinking (back after a tap) would rerun the reverse and its
    		// stop callback on the already removed sprite.
    		if (_bExiting)
    			return;
    		_bExiting = true;
        	// On start, touch is turned off so taps during the shrink do nothing. On stop, the
        	// sprite is removed through cGame.s_level_selected, the shared references and flags
        	// are cleared, and the ad is shown again. s_bBeShowPic is reset last, which lets eye
        	// taps work again.
        	spawn_revert.setCallback(new Action.Callback(){        						
				@Override
				public void onUpdate(int actionHash, float progress) {}
				@Override
				public void onStart(int actionHash) {
					setTouchEnabled(false);
					_bExiting = true;
				}
				@Override
				public void onStop(int actionHash) {					
					
        			cGame.s_level_selected.removeChild(_currentPicSprite, true);
        			_currentPicSprite.setEnabled(false);
        			_currentPicSprite = null;
        			s_bshowPic = false;
        			spawn_revert.autoRelease();
        			
        			// show the ad
        			cAirAd.getInstance()
        			.showAD(0);
        			s_bBeShowPic = false;
				}
	        });
        	
    		runAction(spawn_revert);  		
    	}
    	
    	@Override
    	public boolean wyTouchesEnded(MotionEvent event)
		{			
    		// Any release delivered to the enlarged picture closes it.
    		exitShow();		
			return true;
		}
    }
    
}
