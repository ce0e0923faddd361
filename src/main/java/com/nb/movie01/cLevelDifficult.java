/*
 * Runs the difficulty-choice screen shown after a level is picked. Four cards slide in from the
 * right one after another; when the last one lands, their labels grow into view. Tapping an
 * unlocked card sets the grid size and difficulty in cLevel, slides the cards off to the left,
 * then switches the game state. The shared `_bBeMoving` flag makes every card ignore touches while
 * a slide is running. Unlock state comes from `cGame.s_PlayState` at
 * `cLevelSelected.s_currentIndex`.
 */
package com.nb.movie01;

import android.view.MotionEvent;
import android.widget.Toast;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseSineIn;
import com.wiyun.engine.actions.ease.EaseSineInOut;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

public class cLevelDifficult extends Scene
{

	/**
	 * Difficulty cards, where index 0 to 3 is both the array slot and the card's `_index`.
	 */
	public selectSprite _all_selectSprite[] = new selectSprite[4];
	public textSprite _sprit_diff_text[] = new textSprite[4];
	/**
	 * Highlight overlay shown over the pressed card. It is shared by all cards.
	 */
	public Sprite _sprite_on;
	
	/**
	 * True while the cards are sliding in or out. While set, the card touch handlers return at
	 * once.
	 */
	public boolean _bBeMoving;

	public cLevelDifficult()
	{
		//背景图片
		Sprite _sprite_bg = Sprite.make(Texture2D.makeJPG(R.drawable.bg));
		
		// Scales width and height separately, so the background fills the screen even if its
		// aspect ratio differs.
		_sprite_bg.setScale(cGame.s_screenSize.width / _sprite_bg.getWidth(), cGame.s_screenSize.height / _sprite_bg.getHeight());
		
		_sprite_bg.setPosition(cGame.s_screenCenterPoint);
		addChild(_sprite_bg);
		
		for(int i = 0; i < _all_selectSprite.length; i++)
		{
			// A card is locked when its index is above the saved play state. For example, state 1
			// unlocks cards 0 and 1 and locks 2 and 3, and state -1 locks all four.
			if (cGame.s_PlayState[cLevelSelected.s_currentIndex] < i) 
			{
				// Adding i to the first id assumes the four drawables have consecutive resource
				// ids; the same holds for c1 and d1.
				_all_selectSprite[i] = new selectSprite(Texture2D.makePNG(R.drawable.gc1+i),i);
			}
			else
			{
				_all_selectSprite[i] = new selectSprite(Texture2D.makePNG(R.drawable.c1+i),i);
			}
			


			// Each card starts just past the right edge, at screen width plus half its width. It
			// sits a sixth of its height above the vertical centre.
			_all_selectSprite[i].setPosition(
				cGame.s_screenSize.width + _all_selectSprite[i].getWidth()/2.0f, 
				cGame.s_screenSize.height/2.0f + _all_selectSprite[i].getHeight()/6.0f);
			addChild(_all_selectSprite[i]);
			
			// Labels stay hidden until the slide-in finishes.
			_sprit_diff_text[i] = new textSprite(Texture2D.makePNG(R.drawable.d1+i),i);
			_sprit_diff_text[i].setVisible(false);
			addChild(_sprit_diff_text[i]);
		}
		
		// Splits the free width into five equal gaps around four cards, using card 0's width for
		// all. For example, a screen 800 wide with cards 150 wide gives gaps of (800-600)/5 = 40,
		// so the centres are at 115, 305, 495 and 685.
		float _space_distan_width = (cGame.s_screenSize.width - _all_selectSprite[0].getWidth()*4.0f)/5.0f;
		float _all_pos_x[] = new float[4];
		_all_pos_x[0] = _space_distan_width + _all_selectSprite[0].getWidth()/2.0f;
		_all_pos_x[1] = _all_pos_x[0] + _space_distan_width +_all_selectSprite[0].getWidth();
		_all_pos_x[2] = _all_pos_x[1] + _space_distan_width +_all_selectSprite[0].getWidth();
		_all_pos_x[3] = _all_pos_x[2] + _space_distan_width +_all_selectSprite[0].getWidth();
		
		//设置文字位置
		for(int i = 0; i < _sprit_diff_text.length; i++)
		{
			// Puts each label below its card: card centre y, minus half the card height, minus the
			// label height. Only x changes during the slide, so reading y now is fine.
			_sprit_diff_text[i].setPosition(_all_pos_x[i], _all_selectSprite[i].getPositionY() - _all_selectSprite[i].getHeight()/2.0f - _sprit_diff_text[i].getHeight());
		}
		
		
		
		// Blocks card touches until the last slide-in callback clears the flag.
		_bBeMoving = true;
		// The delays are 0.1, 0.2, 0.3 and 0.4 s, each followed by a 0.1 s move, so the cards land
		// in order and card 3 lands last, at 0.5 s.
		FiniteTimeAction _ft_delay_1 = (FiniteTimeAction) DelayTime.make(0.1f).autoRelease();
		IntervalAction _it_move_1 = (IntervalAction) MoveTo.make(0.1f, _all_selectSprite[0].getPositionX(), _all_selectSprite[0].getPositionY(), _all_pos_x[0], _all_selectSprite[0].getPositionY()).autoRelease();
		EaseSineInOut _easein_1 = (EaseSineInOut) EaseSineInOut.make(_it_move_1).autoRelease();
		IntervalAction _it_seq_1 = (IntervalAction) Sequence.make(_ft_delay_1,_easein_1).autoRelease();
		_all_selectSprite[0].runAction(_it_seq_1);
		_it_seq_1.setCallback(new Action.Callback() 
		{
			
			@Override
			public void onUpdate(int actionHash, float progress) 
			{
			}
			
			@Override
			public void onStop(int actionHash)
			{
				
			}
			
			@Override
			public void onStart(int actionHash) 
			{
			}
		});
		
		FiniteTimeAction _ft_delay_2 = (FiniteTimeAction) DelayTime.make(0.2f).autoRelease();
		EaseSineInOut _easein_2 = (EaseSineInOut) EaseSineInOut.make((IntervalAction) MoveTo.make(0.1f, _all_selectSprite[1].getPositionX(), _all_selectSprite[1].getPositionY(), _all_pos_x[1], _all_selectSprite[0].getPositionY()).autoRelease()).autoRelease();
		IntervalAction _it_seq_2 = (IntervalAction) Sequence.make(_ft_delay_2,_easein_2).autoRelease();
		_all_selectSprite[1].runAction(_it_seq_2);
		
		FiniteTimeAction _ft_delay_3 = (FiniteTimeAction) DelayTime.make(0.3f).autoRelease();
		EaseSineInOut _easein_3 = (EaseSineInOut) EaseSineInOut.make((IntervalAction) MoveTo.make(0.1f, _all_selectSprite[2].getPositionX(), _all_selectSprite[2].getPositionY(), _all_pos_x[2], _all_selectSprite[0].getPositionY()).autoRelease()).autoRelease();
		IntervalAction _it_seq_3 = (IntervalAction) Sequence.make(_ft_delay_3,_easein_3).autoRelease();
		_all_selectSprite[2].runAction(_it_seq_3);
		
		
		FiniteTimeAction _ft_delay_4 = (FiniteTimeAction) DelayTime.make(0.4f).autoRelease();
		EaseSineInOut _easein_4 = (EaseSineInOut) EaseSineInOut.make((IntervalAction) MoveTo.make(0.1f, _all_selectSprite[3].getPositionX(), _all_selectSprite[3].getPositionY(), _all_pos_x[3], _all_selectSprite[0].getPositionY()).autoRelease()).autoRelease();
		IntervalAction _it_seq_4 = (IntervalAction) Sequence.make(_ft_delay_4,_easein_4).autoRelease();
		_all_selectSprite[3].runAction(_it_seq_4);
		
		// Card 3 finishes last, so its stop callback is where the intro is treated as done.
		_it_seq_4.setCallback(new Action.Callback() 
		{
			
			@Override
			public void onUpdate(int actionHash, float progress) 
			{
			}
			
			@Override
			public void onStop(int actionHash)
			{
				
				// Clears the flag first so cards respond again. Each label then scales from 0.3 to
				// full size over 0.3 s, and gets its own copy of the scale action.
				_bBeMoving = false;
				IntervalAction _scal_text = (IntervalAction) ScaleTo.make(0.3f, 0.3f, 1.0f).autoRelease();
				for(int i = 0; i < _sprit_diff_text.length; i++)
				{
					_sprit_diff_text[i].setScale(0.3f);
					_sprit_diff_text[i].setVisible(true);
					_sprit_diff_text[i].runAction((IntervalAction)_scal_text.copy().autoRelease());
					

				}
				
			}
			
			@Override
			public void onStart(int actionHash) 
			{
		
			}
		});
		
		

		// Added after the cards, so at equal z-order it draws over them.
		_sprite_on = Sprite.make(Texture2D.makePNG(R.drawable.on));
		_sprite_on.setVisible(false);
		addChild(_sprite_on);
		
		autoRelease(true);
	}
	
	public void startDifficult()
	{
		// Replaces the running scene rather than starting the director, so a scene must already be
		// running.
		Director.getInstance().replaceScene(this);
	}
	
	public void update()
	{
	
	}
	
	/**
	 * A touchable difficulty card that remembers its index for the unlock check and the grid
	 * choice.
	 */
	class selectSprite extends Sprite
	{
		int _index;
		protected selectSprite(Texture2D texture,int index) 
		{
			super(texture);
			_index = index;
			setTouchEnabled(true);
		}
		
		
		@Override
		public boolean wyTouchesBegan(MotionEvent event) 
		{

			float x = event.getX(), y = event.getY();
			Director dir = Director.getInstance();
			WYPoint touchPoint = dir.convertToGL(x, y);
			
			// Still returns true while sliding, so the touch is consumed but has no effect.
			if (_bBeMoving) 
			{
				return true;
			}
			
			if (hitTest(touchPoint.x, touchPoint.y)) 
			{
				// Centres the highlight on this card.
				_sprite_on.setPosition(getPositionX(), getPositionY());
				_sprite_on.setVisible(true);
				
			}
			
			
			return true;
		}
		
		@Override
		public boolean wyTouchesMoved(MotionEvent event) 
		{
			
			
			float x = event.getX();
			float y = event.getY();
			Director dir = Director.getInstance();
			WYPoint touchPoint = dir.convertToGL(x, y);
			
			if (_bBeMoving) 
			{
				return true;
			}
			
			// Hides the highlight once the finger leaves this card's bounds.
			if (!hitTest(touchPoint.x, touchPoint.y)) 
			{
				_sprite_on.setVisible(false);
				
			}
			
			
			
			return true;
		}
		
		@Override
		public boolean wyTouchesEnded(MotionEvent event) 
		{

			float x = event.getX();
			float y = event.getY();
			Director dir = Director.getInstance();
			WYPoint touchPoint = dir.convertToGL(x, y);
			
			if (_bBeMoving) 
			{
				return true;
			}
			
			
			
			if (hitTest(touchPoint.x, touchPoint.y)) 
			{
				_sprite_on.setVisible(false);
				// Acts only on unlocked cards (play state >= index). A locked card just loses its
				// highlight.
				if (cGame.s_PlayState[cLevelSelected.s_currentIndex] >= _index) 
				{
					// This is never cleared here, so all further touches stay blocked until the
					// game state changes.
					_bBeMoving = true;
					
					// Indices map to grids as follows: 0 is 3x4 with difficulty 1, 1 is 4x4 with
					// 2, 2 is 4x5 with 3, and 3 is 5x5 with 4.
					if (_index==0) 
					{
						cLevel.s_tile_row = 3;
						cLevel.s_tile_col = 4;
						cLevel.s_level_diff = 1;
					}
					else if (_index == 1) 
					{
						cLevel.s_tile_row = 4;
						cLevel.s_tile_col = 4;
						cLevel.s_level_diff = 2;
					}
					else if (_index == 2) 
					{
						cLevel.s_tile_row = 4;
						cLevel.s_tile_col = 5;
						cLevel.s_level_diff = 3;
					}
					else if (_index == 3) 
					{
						cLevel.s_tile_row = 5;
						cLevel.s_tile_col = 5;
						cLevel.s_level_diff = 4;
					}
					
					for(int i = 0; i < _sprit_diff_text.length; i++)
					{
						_sprit_diff_text[i].setVisible(false);
					}


					FiniteTimeAction _ft_delay_1 = (FiniteTimeAction) DelayTime.make(0.1f).autoRelease();
					// Same 0.1 to 0.4 s staggered delays as the intro, but eased in and moving
					// each card to half its width past the left edge.
					IntervalAction _it_move_1 = (IntervalAction) MoveTo.make(0.1f, _all_selectSprite[0].getPositionX(), _all_selectSprite[0].getPositionY(), 0 - _all_selectSprite[0].getWidth()/2.0f, _all_selectSprite[0].getPositionY()).autoRelease();
					EaseSineIn _easein_1 = (EaseSineIn) EaseSineIn.make(_it_move_1).autoRelease();
					IntervalAction _it_seq_1 = (IntervalAction) Sequence.make(_ft_delay_1,_easein_1).autoRelease();
					_all_selectSprite[0].runAction(_it_seq_1);
					_it_seq_1.setCallback(new Action.Callback() 
					{
						
						@Override
						public void onUpdate(int actionHash, float progress) 
						{
						}
						
						@Override
						public void onStop(int actionHash)
						{
				
						}
						
						@Override
						public void onStart(int actionHash) 
						{
						}
					});
					
					FiniteTimeAction _ft_delay_2 = (FiniteTimeAction) DelayTime.make(0.2f).autoRelease();
					EaseSineIn _easein_2 = (EaseSineIn) EaseSineIn.make((IntervalAction) MoveTo.make(0.1f, _all_selectSprite[1].getPositionX(), _all_selectSprite[1].getPositionY(), 0 - _all_selectSprite[0].getWidth()/2.0f, _all_selectSprite[0].getPositionY()).autoRelease()).autoRelease();
					IntervalAction _it_seq_2 = (IntervalAction) Sequence.make(_ft_delay_2,_easein_2).autoRelease();
					_all_selectSprite[1].runAction(_it_seq_2);
					
					FiniteTimeAction _ft_delay_3 = (FiniteTimeAction) DelayTime.make(0.3f).autoRelease();
					EaseSineIn _easein_3 = (EaseSineIn) EaseSineIn.make((IntervalAction) MoveTo.make(0.1f, _all_selectSprite[2].getPositionX(), _all_selectSprite[2].getPositionY(), 0 - _all_selectSprite[0].getWidth()/2.0f, _all_selectSprite[0].getPositionY()).autoRelease()).autoRelease();
					IntervalAction _it_seq_3 = (IntervalAction) Sequence.make(_ft_delay_3,_easein_3).autoRelease();
					_all_selectSprite[2].runAction(_it_seq_3);
					
					
					FiniteTimeAction _ft_delay_4 = (FiniteTimeAction) DelayTime.make(0.4f).autoRelease();
					// Card 3 targets two card widths left of the edge, further out than the
					// others.
					EaseSineIn _easein_4 = (EaseSineIn) EaseSineIn.make((IntervalAction) MoveTo.make(0.1f, _all_selectSprite[3].getPositionX(), _all_selectSprite[3].getPositionY(), 0 - _all_selectSprite[0].getWidth()*2.0f, _all_selectSprite[0].getPositionY()).autoRelease()).autoRelease();
					IntervalAction _it_seq_4 = (IntervalAction) Sequence.make(_ft_delay_4,_easein_4).autoRelease();
					_all_selectSprite[3].runAction(_it_seq_4);
					
					_it_seq_4.setCallback(new Action.Callback() 
					{
						
						@Override
						public void onUpdate(int actionHash, float progress) 
						{
						}
						
						@Override
						public void onStop(int actionHash)
						{
							// Runs after the last card has left, about 0.5 s after the tap.
							cGame.setGameState(STATE.GAME_STATE_LEVEL);	
						}
						
						@Override
						public void onStart(int actionHash) 
						{
				
						}
					});
					return true;
				}
				
			}
			
			
			return true;
		}
	}
	
	
	/**
	 * A difficulty label that is touchable only so it can count taps for the god-mode toggle.
	 */
	class textSprite extends Sprite
	{
		int _index;
		protected textSprite(Texture2D texture,int index) 
		{
			super(texture);
			setTouchEnabled(true);
			_index = index;
		}
		@Override
		public boolean wyTouchesBegan(MotionEvent event) 
		{
			float x = event.getX();
			float y = event.getY();
			Director dir = Director.getInstance();
			WYPoint touchPoint = dir.convertToGL(x, y);
			
			// tapping the last difficulty label more than 30 times toggles god mode
			if (hitTest(touchPoint.x, touchPoint.y)) 
			{
				if (_index == 3) 
				{
					// The counter is static, so taps add up across instances of this screen. The
					// toggle fires on the 31st tap, and the count then restarts from 0.
					s_cheatCount++;
					
					if (s_cheatCount > 30) 
					{
						s_cheatCount = 0;
						config.b_godMode = !config.b_godMode;
						
						
						// A Toast has to be shown from the Android UI thread, so it is posted
						// there. It reports the new value of the flag.
						cActivity.s_activity.runOnUiThread(new Runnable() 
						{
							@Override
							public void run() 
							{
								if (config.b_godMode) 
								{
									Toast.makeText(Director.getInstance().getContext(), "开启上帝模式", Toast.LENGTH_SHORT).show();
								}
								else
								{
									Toast.makeText(Director.getInstance().getContext(), "关闭上帝模式", Toast.LENGTH_SHORT).show();
								}
							}
						});
						
						
					}
					
					
				}
			}
			
			return true;
		}
	}
	
	
	/**
	 * Returns true so the back key is consumed here. The state change is posted to the UI thread.
	 */
	@Override
	protected boolean onBackButton() 
	{
		cActivity.s_activity.runOnUiThread(
			new Runnable() 
			{
				
				@Override
				public void run() 
				{
					cGame.setGameState(STATE.GAME_STATE_LEVEL_SELECTED);	
				}
			});
		
		return true;
	}

	public static int s_cheatCount;
}
