/*
 * Runs one round of a sliding-tile picture puzzle as an engine scene. The current picture is cut
 * into a s_tile_col by s_tile_row grid with the last cell left empty, and the remaining tiles are
 * shuffled and flown in from off screen. Cells are numbered row-major from the top-left, and
 * s_all_pos maps each number to the point where a tile anchored at its top-left corner sits. Tiles
 * move by tap or swipe into the single empty cell held in s_spaceTile_pos, while s_bMoving blocks
 * input during each slide. updateLevel detects the solved board and then counts calls in
 * s_countWin to reveal the missing tile, save progress, optionally show an ad screen and walk a
 * particle emitter around the screen edge.
 */
package com.nb.movie01;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseSineInOut;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class cLevel extends Scene
{
	public ColorLayer _colorLayer = null;
	public Layer _layer_partical = null;
	private ParticleSystem emitter;
	/**
	 * Emitter path state: particl_state 0 to 3 selects the top, right, bottom or left edge being
	 * walked clockwise, and 4 stops it.
	 */
	float particl_emitter_x;
	float particl_emitter_y;
	int particl_state;
	public Texture2D _adTex = null;
	public Sprite _viewPic = null;
	/**
	 * Screen-space cell size computed in initLevel; static so the inner sprite classes and other
	 * screens read the same value.
	 */
	public static int s_tile_width = 0;
	public static int s_tile_height = 0; 
	/**
	 * Cell number of the empty cell; starts at the last cell and is swapped with a tile's old cell
	 * each time a slide finishes.
	 */
	public int s_spaceTile_pos;
	/**
	 * Horizontal margin cropped from each side when the picture is wider than the grid, keeping
	 * the used area centred.
	 */
	public static int s_tile_offsetX;
	/**
	 * Cell number to top-left corner {x, y}, with row 0 at the top of the screen because y counts
	 * down from the screen height.
	 */
	public int[][] s_all_pos;
	public boolean s_bMoving;
	public boolean s_levelWin;
	/**
	 * Number of updateLevel calls since the board was found solved; drives the win sequence and
	 * the tap-to-leave delay.
	 */
	public int s_countWin;
	/**
	 * Counts touch releases on tiles; in god mode two or more let updateLevel accept an unsolved
	 * board.
	 */
	int _cheat;
	/**
	 * Grid size and difficulty must be set, and non-zero, before construction because initLevel
	 * divides by them.
	 */
	public static int s_tile_col;
	public static int s_tile_row;
	public static int s_level_diff;
	public static int s_money;
	
	public puzzleTileSprite[] _puzzleTileSprite;
	
	public cLevel()
	{
		// Tiles are added here first, so the dimming layer, button and preview added below draw
		// above them at equal z-order.
		initLevel();
		_colorLayer = ColorLayer.make(WYColor4B.make(0, 0, 0, 170));
		_colorLayer.setVisible(false);
		addChild(_colorLayer);
		ViewButton sprite_button = new ViewButton(Texture2D.makePNG(R.drawable.view));
		// Centres the button so its right and bottom edges touch the bottom-right screen corner.
		sprite_button.setPosition(cGame.s_screenSize.width - sprite_button.getWidth() / 2, sprite_button.getHeight() / 2);
		this.addChild(sprite_button);
		if (s_tile_offsetX != 0)
		{
			// Crops the preview by the same margin the tiles use, so the preview matches the
			// puzzle area.
			_viewPic = Sprite.make(cGame.s_currentTex, WYRect.make(s_tile_offsetX, 0, cGame.s_currentTex.getWidth() - s_tile_offsetX * 2, cGame.s_currentTex.getHeight()));
		}
		else
		{
			_viewPic = Sprite.make(cGame.s_currentTex);	
		}
		// Hidden at scale 0 and anchored at its bottom-right corner, so ViewButton grows it out of
		// that screen corner.
		_viewPic.setScale(0.0f);
		_viewPic.setAnchorPercent(1.0f, 0.0f);
		_viewPic.setPosition(cGame.s_screenSize.width, 0);
		addChild(_viewPic);
		_layer_partical = Layer.make();
		_layer_partical.setZOrder(1);
		addChild(_layer_partical); 
		// Needed for onBackButton to receive the back key.
		setKeyEnabled(true);
		autoRelease(true);
	}

	public void startLevel()
	{
		Director.getInstance().replaceScene(this);
	}

	@Override
	protected boolean onBackButton()
	{
		// Android dialogs must be built on the UI thread, so the dialog is posted there.
		cActivity.s_activity.runOnUiThread(new Runnable()
        {
			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(cActivity.s_activity);
				// Asks whether to return to the picture-select screen; the negative button has no
				// listener and only closes the dialog.
				builder.setMessage("返回选图界面？").setTitle(" ").setIcon(R.drawable.title2).setNegativeButton("否", null)
				.setPositiveButton("是", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						cGame.setGameState(STATE.GAME_STATE_LEVEL_SELECTED);
					}
				}).show(); 
			}
        });
		// Returning true consumes the back key even before the user answers.
		return true;
	}
	
	public void initLevel()
	{
		// Example: a 480x800 screen with a 3x3 grid gives 160x266 cells, the 2-pixel remainder of
		// the height left unused.
		s_tile_width = (int)(cGame.s_screenSize.width / s_tile_col);
		s_tile_height = (int)(cGame.s_screenSize.height / s_tile_row);
		s_tile_offsetX = 0;
		if (cGame.s_currentTex.getWidth() > s_tile_width * s_tile_col)
		{
			// Example: a 512-wide picture over a 480-wide grid gives an offset of 16 on each side.
			s_tile_offsetX = (int)(cGame.s_currentTex.getWidth() - s_tile_width * s_tile_col) / 2;
		}
		if (s_all_pos == null)
		{
			s_all_pos = new int[s_tile_col * s_tile_row][2];
			for (int i = 0; i < s_all_pos.length; i++)
			{
				s_all_pos[i][0] = s_tile_width * (i % s_tile_col);
				// Example with 160x266 cells on 800 height and 3 columns: cell 4 (row 1, column 1)
				// maps to (160, 534).
				s_all_pos[i][1] = (int)cGame.s_screenSize.height - s_tile_height * (i / s_tile_col);
			}
		}
		// One sprite per cell except the last, which stays empty until the win sequence.
		_puzzleTileSprite = new puzzleTileSprite[s_tile_col * s_tile_row - 1];
		for (int i = 0; i < _puzzleTileSprite.length; i++)
		{
			if (cGame.s_currentTex.getWidth() < s_tile_width * s_tile_col)
			{
				// A picture narrower than the grid is split into equal texture slices, then scaled
				// up to the screen cell size.
				float width_ = cGame.s_currentTex.getWidth() / s_tile_col;
				float height_ = cGame.s_currentTex.getHeight() / s_tile_row;
				_puzzleTileSprite[i] = new puzzleTileSprite(cGame.s_currentTex, WYRect.make((i % s_tile_col) * (int)width_, (i / s_tile_col) * (int)height_, (int)width_, (int)height_), i);
				_puzzleTileSprite[i].setScale(s_tile_width / width_, s_tile_height / height_);
			}
			else
			{
				_puzzleTileSprite[i] = new puzzleTileSprite(cGame.s_currentTex, WYRect.make((i % s_tile_col) * s_tile_width + s_tile_offsetX, (i / s_tile_col) * s_tile_height, s_tile_width, s_tile_height), i);
			}
			_puzzleTileSprite[i].setAnchorPercent(0.0f, 1.0f);
			// Places each tile at its home cell, so _pos equals _id before the shuffle.
			_puzzleTileSprite[i].setPos(i);
		}
		puzzleTileSprite[] temp = new puzzleTileSprite[s_tile_row * s_tile_col - 1];
		
		// shuffle by swapping the positions of two distinct tiles 20 times
		for (int i = 0; i < 20; i++)
        {
            int  num1 = 0, num2 = 0;
            while (num1 == num2)
            {
                // Both numbers fall in 0..n-2, so the empty last cell is never picked and each
                // swap keeps every cell filled exactly once.
                num1 = ((int)(Math.random() * 100)) % (s_tile_row * s_tile_col - 1);
                num2 = ((int)(Math.random() * 100)) % (s_tile_row * s_tile_col - 1);
            }
            puzzleTileSprite s1 = findTileByPos(num1);
            puzzleTileSprite s2 = findTileByPos(num2);
            s1.setPos(num2);
            s2.setPos(num1);
        }
			
		// Reorders tiles so temp[i] is the tile now sitting in cell i.
		for (int i = 0; i < temp.length; i++)
        {
            for (int j = 0; j < _puzzleTileSprite.length; j++)
            {
                if (_puzzleTileSprite[j]._pos == i)
                {
                    temp[i] = _puzzleTileSprite[j];
                }
            }
        }
		
		// Picks one of eight off-screen start points shared by all tiles; 0 falls through to the
		// final else (right edge, middle).
		int r = (int)(Math.random() * 10) % 8;
		
		
		
		for (int i = 0; i < temp.length; i++)
        { 
			if(r == 1)
				temp[i].setPosition(cGame.s_screenSize.width + getWidth()/2 , -getHeight()/2);
			else if(r==2)
				temp[i].setPosition(-getWidth()/2, cGame.s_screenSize.height+ getHeight()/2 );
			else if(r==3)
				temp[i].setPosition(cGame.s_screenSize.width + getWidth()/2 , cGame.s_screenSize.height+ getHeight()/2 );
			else if(r==4)
				temp[i].setPosition(-getWidth()/2 , -getHeight()/2 );
			else if(r==5)
				temp[i].setPosition(cGame.s_screenSize.width/2 , -getHeight()/2 );
			else if(r==6)
				temp[i].setPosition(cGame.s_screenSize.width/2 , cGame.s_screenSize.height+ getHeight()/2  );
			else if(r==7)
				temp[i].setPosition(-getWidth()/2 , cGame.s_screenSize.height/2  );
			else 
				temp[i].setPosition(cGame.s_screenSize.width + getWidth()/2 , cGame.s_screenSize.height/2  );
			
			// Staggers the fly-in: the tile in cell 7 waits 0.35 s before its 0.3 s move.
			DelayTime  delay = DelayTime.make(i*0.05f);
			// Targets cell i, which is this tile's shuffled cell, so _pos and the final screen
			// position agree.
			IntervalAction move = MoveTo.make(0.3f,temp[i].getPositionX(),temp[i].getPositionY() , s_all_pos[i][0], s_all_pos[i][1]);
			Sequence seq = (Sequence)Sequence.make(delay,move).autoRelease();
			
            temp[i].runAction(seq);
			this.addChild(temp[i]);
        }
        // The empty cell always starts at the last cell, matching the shuffle that never touched
        // it.
        s_spaceTile_pos = s_tile_col * s_tile_row - 1;
        s_bMoving = false;
        s_levelWin = false;
        s_countWin = 0;
        _cheat = 0;
        particl_emitter_x = 0;
        // Emitter path starts at the top-left corner.
        particl_emitter_y = cGame.s_screenSize.height;
        particl_state = 0;
			
	}

	public void updateLevel()
	{
		// Assumes solved, then stops at the first tile whose current cell differs from its home
		// cell.
		s_levelWin = true;
		for (int i = 0; i < _puzzleTileSprite.length; i++)
		{
			if(_puzzleTileSprite[i]._pos != _puzzleTileSprite[i]._id)
			{
				if (config.b_godMode)
				{
					// In god mode the mismatch is ignored once _cheat reaches 2.
					if (_cheat < 2)
					{
						s_levelWin = false;
					}
				}
				else
				{
					s_levelWin = false;
				}
				break;
			}	
		}
		if (s_levelWin == true)
		{
			// The first winning call only starts the emitter and raises the count to 1, so the
			// tile reveal and save happen on the second.
			if (s_countWin == 1)
			{
				puzzleTileSprite temp;
				if (cGame.s_currentTex.getWidth() < s_tile_width * s_tile_col)
				{
					float _width = cGame.s_currentTex.getWidth() / s_tile_col;
					float _height = cGame.s_currentTex.getHeight() / s_tile_row;
					// Builds the missing tile with id n-1 from the last cell's slice, e.g. column
					// 2, row 2 in a 3x3 grid.
					temp = new puzzleTileSprite(cGame.s_currentTex, WYRect.make(((s_tile_row * s_tile_col - 1) % s_tile_col) * (int)_width, ((s_tile_row * s_tile_col - 1) / s_tile_col) * (int)_height, (int)_width, (int)_height), s_tile_row * s_tile_col -1);
					temp.setScale(s_tile_width / _width, s_tile_height / _height);
				}
				else
				{
					temp = new puzzleTileSprite(cGame.s_currentTex, WYRect.make(((s_tile_row * s_tile_col - 1) % s_tile_col) * s_tile_width + s_tile_offsetX, ((s_tile_row * s_tile_col - 1) / s_tile_col) * s_tile_height, s_tile_width, s_tile_height),  s_tile_row * s_tile_col -1);
				}
				temp.autoRelease();
				temp.setAnchorPercent(0.0f, 1.0f);
				addChild(temp);
				// Slides the missing tile in from a quarter screen to the right of its cell.
				IntervalAction move  = (IntervalAction) MoveTo.make(0.3f, s_all_pos[s_tile_row * s_tile_col - 1][0] + cGame.s_screenSize.width / 4, s_all_pos[s_tile_row * s_tile_col - 1][1],  s_all_pos[s_tile_row * s_tile_col - 1][0], s_all_pos[s_tile_row * s_tile_col - 1][1]).autoRelease();
				temp.runAction(move);
				if (config.b_godMode)
				{
					// In god mode the board may be unsolved, so every tile is sent to its home
					// cell, indexed by id.
					for (int i = 0; i < _puzzleTileSprite.length; i++)
					{
						IntervalAction move_all  = (IntervalAction) MoveTo.make(0.3f, _puzzleTileSprite[i].getPositionX(), _puzzleTileSprite[i].getPositionY(), s_all_pos[i][0], s_all_pos[i][1]).autoRelease();
						_puzzleTileSprite[i].runAction(move_all);
					}
				}
				// Stores the best difficulty cleared for this picture and flags the star effect
				// only on improvement.
				if (cGame.s_PlayState[cLevelSelected.s_currentIndex] < s_level_diff)
				{
					cGame.s_PlayState[cLevelSelected.s_currentIndex] = s_level_diff;
					cLevelSelected.s_doStarEffect = true;
					cLevelSelected.s_starEffectId = cLevelSelected.s_currentIndex;
				}
				if (cLevelSelected.s_currentIndex < cGame.s_countPic - 1)
				{
					// Unlocks the next picture by raising its state from -1 to 0.
					if (cGame.s_PlayState[cLevelSelected.s_currentIndex + 1] == -1)
					{
						cGame.s_PlayState[cLevelSelected.s_currentIndex + 1] = 0;
					}
				}
				cGame.saveGame();
			}
			else if (s_countWin == 100)
			{
				// Reached when a tap jumps the count to 100; covers the scene with an opaque
				// layer, the ad image and a coming-soon label.
				if (_adTex != null)
				{
					ColorLayer _colayer_ad = (ColorLayer) ColorLayer.make(WYColor4B.make(0, 0, 0, 255)).autoRelease();
					addChild(_colayer_ad);
					Sprite temp_adSprite = Sprite.make(_adTex);
					temp_adSprite.setAnchorPercent(0.5f, 1.0f);
					temp_adSprite.setPosition(cGame.s_screenSize.width / 2, cGame.s_screenSize.height - _adTex.getHeight() / 10);
					temp_adSprite.autoRelease();
					addChild(temp_adSprite);
					Label temp_label = Label.make("第二集 近期推出，敬请期待！", 18.0f);
					temp_label.autoRelease();
					temp_label.setPosition(cGame.s_screenSize.width / 2, cGame.s_screenSize.height / 8);
					temp_label.setColor(WYColor3B.make(255, 255, 255));
					addChild(temp_label);
				}
			}
			{
				// Runs on every winning call, after either branch above.
				if (emitter == null)
					{
						emitter = ParticleFlower.make();
						emitter.autoRelease();
						emitter.setZOrder(2);
						addChild(emitter);
					}
				// Position is set before advancing, so the emitter shows the previous step's
				// point.
				emitter.setPosition(particl_emitter_x, particl_emitter_y);
				if (particl_state == 0)
				{
					// Example: width 480 steps 40; x reaches 480, then 520 exceeds the width and
					// is clamped to 480 before turning down.
					particl_emitter_x += cGame.s_screenSize.width / 12;
					if (particl_emitter_x > cGame.s_screenSize.width)
					{
						particl_state = 1;
						particl_emitter_x = cGame.s_screenSize.width;
					}
				}
				else if (particl_state == 1)
				{
					// The downward and upward steps also use width / 12, not height.
					particl_emitter_y -= cGame.s_screenSize.width / 12;
					if (particl_emitter_y < 0)
					{
						particl_state = 2;
						particl_emitter_y = 0;
					}
				}
				else if (particl_state == 2)
				{
					particl_emitter_x -= cGame.s_screenSize.width / 12;
					if (particl_emitter_x < 0)
					{
						particl_state = 3;
						particl_emitter_x = 0;
					}
				}
				else if (particl_state == 3)
				{
					particl_emitter_y += cGame.s_screenSize.width / 12;
					if (particl_emitter_y > cGame.s_screenSize.height)
					{
						// State 4 matches no branch, so the emitter stays at the top-left corner.
						particl_state = 4;
						particl_emitter_y = cGame.s_screenSize.height;
					}
				}
			}
			s_countWin++;
		}
	}
	
	/**
	 * Linear search; returns null for the empty cell, which no tile holds.
	 */
	public puzzleTileSprite findTileByPos(int pos)
	{
		for (int i = 0; i < _puzzleTileSprite.length; i++)
		{
			if (_puzzleTileSprite[i]._pos == pos)
			{
				return _puzzleTileSprite[i];
			}
			
		}
		return null;
	}
	
	
	/**
	 * Shared by all tiles: set when a swipe moves a tile and cleared on the next touch down, so
	 * one gesture moves at most once.
	 */
	static boolean _tileFlipMoved = false;
	
	class LevelLayer extends Layer
	{
	}
	
	/**
	 * _id is the home cell and _pos the current cell; the board is solved when they match for
	 * every tile.
	 */
	class puzzleTileSprite extends Sprite
	{
		int _pos;
		int _id;
		protected puzzleTileSprite(Texture2D tex, WYRect texRect, int id)
		{
			super(tex, texRect);
			_id = id;
			setTouchEnabled(true);
		}
		
		public void setPos(int pos)
		{
			_pos = pos;
			// Updates the logical cell and jumps the sprite there without animation.
			setPosition(s_all_pos[pos][0], s_all_pos[pos][1]);
		}
		WYPoint mLast;
		public boolean wyTouchesBegan(MotionEvent event)
		{
			// Records the touch-down point in GL coordinates as the swipe origin.
			mLast = Director.getInstance().convertToGL(event.getX(), event.getY());
			_tileFlipMoved = false;
			return true;
		}
		
		public boolean wyTouchesMoved(MotionEvent event)
		{
			WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
			if (s_levelWin == false)
			{
				if (s_bMoving == false)
				{
					int dir = -1;
					// A swipe counts once the finger travels more than a quarter of the tile
					// width; horizontal is tested before vertical.
					int dis = (int)(getWidth() / 4);
					if (mLast.x - loc.x > dis)
					{
						// Direction codes: 0 up, 1 down, 2 left, 3 right, with y growing upward in
						// GL space.
						dir = 2;
					}
					else if (loc.x - mLast.x > dis)
					{
						dir = 3;
					}
					else if (mLast.y - loc.y > dis)
					{
						dir = 1;
					}
					else if (loc.y - mLast.y > dis)
					{
						dir = 0;
					}
					if (dir != -1)
					{
						moveTileByFlip(dir);
						// Set even when no move happened, so the release that ends this gesture
						// cannot also trigger a tap move.
						_tileFlipMoved = true;
					}
					
					
					
				}
			}
			return true; 

		}

		public boolean wyTouchesEnded(MotionEvent event)
		{
			WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
			// Counts any release on any tile, won or not.
			_cheat++;
			if (hitTest(point.x, point.y))
			{
				if (s_levelWin)
				{
					// Without an ad, taps are ignored until more than 40 winning updates have
					// passed, then return to picture select.
					if (s_countWin > 40)
					{
						if (_adTex == null)
						{
							cGame.setGameState(STATE.GAME_STATE_LEVEL_SELECTED);
							return true;
						}
					}
					if (_adTex != null)
					{
						if (s_countWin < 100)
						{
							// Jumping to 100 makes the next updateLevel show the ad screen; a
							// later tap leaves and frees the ad texture.
							s_countWin = 100;
						}
						else 
						{
							cGame.setGameState(STATE.GAME_STATE_LEVEL_SELECTED);
							TextureManager.getInstance().removeTexture(_adTex, true);
						}
					}
				}
				else
				{
					if (s_bMoving == false)
					{
						moveTile();
					}
				}

			}
			return true;
		}

		public void moveTile()
		{
			if (_tileFlipMoved)
			{
				return;
			}
			// The column and row checks stop a move from wrapping to another row, e.g. cell 2 and
			// cell 3 in a 3-column grid.
			if ((_pos % s_tile_col != s_tile_col - 1) && (_pos + 1 == s_spaceTile_pos))
			{
				doMove(s_spaceTile_pos);
			}
			else if ((_pos % s_tile_col != 0) && (_pos - 1 == s_spaceTile_pos))
			{
				doMove(s_spaceTile_pos);
			}
			else if ((_pos / s_tile_col != s_tile_row -1) && (_pos + s_tile_col == s_spaceTile_pos))
			{
				doMove(s_spaceTile_pos);
			}
			else if ((_pos / s_tile_col != 0) && (_pos - s_tile_col == s_spaceTile_pos))
			{
				doMove(s_spaceTile_pos);
			}
		}
		public void moveTileByFlip(int dir)
		{
			if (_tileFlipMoved)
			{
				return;
			}
			// Same adjacency tests as moveTile, but only the neighbour in the swiped direction
			// counts.
			if (dir == 3 && (_pos % s_tile_col != s_tile_col - 1) && (_pos + 1 == s_spaceTile_pos))			// right
			{
				doMove(s_spaceTile_pos);
			}
			else if (dir == 2 && (_pos % s_tile_col != 0) && (_pos - 1 == s_spaceTile_pos))					// left
			{
				doMove(s_spaceTile_pos);
			}
			else if (dir == 1 && (_pos / s_tile_col != s_tile_row -1) && (_pos + s_tile_col == s_spaceTile_pos))	// down
			{
				doMove(s_spaceTile_pos);
			}
			else if (dir == 0 && (_pos / s_tile_col != 0) && (_pos - s_tile_col == s_spaceTile_pos))				// up
			{
				doMove(s_spaceTile_pos);
			}
		}
		
		public void doMove(int pos)
		{
			// Animates to the target over 0.1 s; _pos is updated only when the slide ends.
			IntervalAction move = (IntervalAction) MoveTo.make(0.1f, getPositionX(), getPositionY(), s_all_pos[pos][0], s_all_pos[pos][1]).autoRelease();
			EaseSineInOut easeMove = (EaseSineInOut)EaseSineInOut.make(move).autoRelease();
			easeMove.setCallback(new Action.Callback()
			{

				@Override
				public void onStart(int actionHash)
				{
					// Blocks taps and swipes on all tiles while this slide runs.
					s_bMoving = true;
				}

				@Override
				public void onStop(int actionHash)
				{
					s_bMoving = false;
					// Swaps this tile's cell with the empty cell, so the vacated cell becomes the
					// new space.
					int oldPos = _pos;
					_pos = s_spaceTile_pos;
					s_spaceTile_pos = oldPos;
					cPlaySound.playSFXSound(R.raw.click);
				}

				@Override
				public void onUpdate(int actionHash, float progress)
				{
					
				}
				
			});
			runAction(easeMove);
		}
	}
	/**
	 * Press-and-hold preview: pressing grows the full picture over a dimmed scene and releasing
	 * shrinks it away.
	 */
	class ViewButton extends Sprite
	{
		protected ViewButton(Texture2D tex)
		{
			super(tex);
			setTouchEnabled(true);
		}
		
		public boolean wyTouchesBegan(MotionEvent event)
		{
			if (s_levelWin == false)
			{
								// Stopping first lets a press during the shrink cancel it, along
								// with the callback that would hide the dimming layer.
								_viewPic.stopAllActions();
								_colorLayer.setVisible(true);
								IntervalAction scaleTo = (IntervalAction) ScaleTo.make(0.3f,  0.0f, 0.7f).autoRelease();
								_viewPic.runAction(scaleTo);
								cPlaySound.playSFXSound(R.raw.button);
			}
			return true;
		}
		 
		public boolean wyTouchesEnded(MotionEvent event)
		{
			if (s_levelWin == false)
			{
									_viewPic.stopAllActions();
									// Shrinks from the current scale, so a release mid-grow
									// reverses smoothly; the layer is hidden only when the shrink
									// completes.
									IntervalAction scaleTo = (IntervalAction) ScaleTo.make(0.3f, _viewPic.getScale(), 0.0f).autoRelease();
									scaleTo.setCallback(new Action.Callback()
									{
					
										@Override
										public void onStart(int actionHash)
										{
											
										}
					
										@Override
										public void onStop(int actionHash)
										{
											_colorLayer.setVisible(false);
										}
					
										@Override
										public void onUpdate(int actionHash, float progress)
										{
											
										}
										
									});
									_viewPic.runAction(scaleTo);
					
		
			}
			return true;
		}
	}
}
