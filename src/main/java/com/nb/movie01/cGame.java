/*
 * Runs the game as a state machine that a scheduler timer ticks every 0.05 seconds, with screen,
 * scene and save data held in static fields. State changes only set flags, and run turns them into
 * exactly one update phase per tick. On INIT, update creates and starts the scene object for the
 * current state, and on UPDATE it forwards to that object. Progress and flags persist in
 * SharedPreferences through saveGame and loadGame.
 */
package com.nb.movie01;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.VideoPlayingActivity;

import java.util.Date;

public class cGame implements STATE{

	public static int s_gameState, s_preGameState, s_nextGameState;

	public static boolean s_needInit = false, s_needEnd = false, s_isGameRun;
	public static boolean s_soundOn;

	public static WYSize 	s_screenSize;
	public static WYPoint 	s_screenCenterPoint;

	public static cLogo 					s_logo;
	public static cLevelDifficult 			s_level_diff_selected;
	public static cLevelSelected 			s_level_selected;
	public static cLevel 					s_level;


	public static Texture2D s_currentTex;




	public static final String SAVE_NAME = "puzzle_mv1";
	public static final String SAVE_PLAY 		= "play",
							   SAVE_SHORTCUT 	= "shortcut",
							   SAVE_SHOW 		= "show",
							   SAVE_ACTIVE_2 	= "active2",
							   SAVE_ACTIVE_DIFF_2 	= "diff2",
							   SAVE_ACTIVE_DIFF_3 	= "diff3",
							   SAVE_ACTIVE_DIFF_4 	= "diff4",
							   SAVE_ACTIVE_1 	= "active1";

	public static int[] s_PlayState;
	public static int s_countPic;
	public static boolean s_isShortCut;
	public static boolean s_isActive2;
	public static boolean s_isActive1;


	public static int s_frameCount;
	public static long s_frameTime, s_diffTime;


	public cGame() {

		// 初始化屏幕参数.
		s_screenSize = Director.getInstance().getWindowSize();
		s_screenCenterPoint = WYPoint.make(s_screenSize.width/2, s_screenSize.height/2);
		Log.d("screenSzie : ", s_screenSize.width + "   " + s_screenSize.height);

		// The logo state is set before the timer starts, so the first tick runs the logo's INIT
		// phase.
		setGameState(GAME_STATE_LOGO);

		TargetSelector mSelector = new TargetSelector(this, "run(float)", new Object[] { 0f });
		Timer t = new Timer(mSelector, 0.05f);
		Scheduler.getInstance().schedule(t);


		Date curDate = new Date(System.currentTimeMillis());
		// On one fixed calendar day the config game mode is switched to 30; Date months count from
		// zero.
		if(curDate.getDate()== 22 && curDate.getMonth() ==8){
			config.k_game_mode = 30;

		}

		// loadGame needs cActivity.s_activity to be set already, because it reads preferences
		// through it and may add a shortcut.
		loadGame();
		s_soundOn = true;
	}

	public void run(float fDelta) {

		// Init and end take priority over a normal update. A requested change runs END for the old
		// state on one tick, and the new state's INIT runs on the next tick.
		if( s_needInit ){
			update( GSS_INIT );
			s_needInit = false;
		}else if( s_needEnd ) {
			update( GSS_END );
			s_needEnd = false;
			setGameState(s_nextGameState);
		}else{
			update( GSS_UPDATE );
		}

		s_frameCount++;


	}



	/**
	 * Switches at once and resets the per-state frame counter and cLevelDifficult.s_cheatCount;
	 * the next tick runs INIT for the new state.
	 */
	static void setGameState(int gameState){
		s_preGameState = s_gameState;
		s_gameState = gameState;
		s_needInit = true;
		s_frameCount = 0;
		cLevelDifficult.s_cheatCount  = 0;
	}


	/**
	 * Does not switch immediately: the next tick sends END to the current state, then calls
	 * setGameState with the queued value.
	 */
	static void endAndChangeGameState(int gameState){
		s_needEnd = true;
		s_nextGameState = gameState;
	}


	public void update(int phase) {

		switch (s_gameState) {

		case GAME_STATE_LOGO:
			if( phase == GSS_INIT ){
				s_logo = new cLogo();
				s_logo.startLogo();
			}

			break;

		case GAME_STATE_LEVEL_SELECTED:
			if( phase == GSS_INIT ){
				s_level_selected = new cLevelSelected();
				s_level_selected.startSelectLevel();
				cAirAd.getInstance().showAD(0);
			}else if( phase == GSS_UPDATE ){
				s_level_selected.update();
			}
			break;

		case GAME_STATE_EXIT:
			if( phase == GSS_INIT ){
				cExit exit = new cExit();
				exit.startExit();
				cAirAd.getInstance().hideAD();
			}
			break;
		case GAME_STATE_LEVEL_DIFF_SELECTED:
			if( phase == GSS_INIT ){
				s_level_diff_selected = new cLevelDifficult();
				s_level_diff_selected.startDifficult();
				cAirAd.getInstance().hideAD();
			}
			break;
		case GAME_STATE_LEVEL:
			if( phase == GSS_INIT ){
				if( s_currentTex != null ){
					TextureManager.getInstance().removeTexture(s_currentTex, false);
				}
				// The image is picked by offset from R.drawable.p01, so the drawables must have
				// consecutive ids; index 2 loads the third one.
				s_currentTex = Texture2D.makeJPG(R.drawable.p01+cLevelSelected.s_currentIndex);
				s_currentTex.loadTexture();
				s_level = new cLevel( );
				s_level.startLevel();
				cAirAd.getInstance().hideAD();
			}else if( phase == GSS_UPDATE ){
				s_level.updateLevel();
			}
			break;


		default:
			break;
		}

	}

	public static void saveGame(){
		Log.d("arts", "Game Saved...");
		SharedPreferences settings = cActivity.s_activity.getSharedPreferences( SAVE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Requires loadGame to have allocated s_PlayState. Entries are stored under play plus
		// index, so play0 through play29 for the default 30.
		for(int i = 0; i< s_PlayState.length; i++){
			editor.putInt(SAVE_PLAY + i, s_PlayState[i]);
		}
		editor.putBoolean(SAVE_SHORTCUT, s_isShortCut);
		editor.putBoolean(SAVE_ACTIVE_1, s_isActive1);
		editor.putBoolean(SAVE_ACTIVE_2, s_isActive2);
		editor.commit();
	}

	public static void loadGame(){
		if(s_PlayState == null){
			s_countPic  = 30;
			s_PlayState = new int[s_countPic];
		}
		SharedPreferences settings = cActivity.s_activity.getSharedPreferences( SAVE_NAME, Context.MODE_PRIVATE);

		for(int i = 0; i< s_PlayState.length; i++){
			s_PlayState[i] = settings.getInt(SAVE_PLAY+ i, -1);
		}

		// The first three pictures fall back from -1 to 0 when nothing was saved for them; the
		// rest keep -1.
		for(int i = 0; i<3; i++){
			if(s_PlayState[i] == -1){
				s_PlayState[i] = 0;
			}
		}
		s_isShortCut = settings.getBoolean(SAVE_SHORTCUT, false);

		// The shortcut is added once: the flag is set and saved straight away, so later launches
		// skip this.
		if(!s_isShortCut){
			cActivity.s_activity.addShortcut();
			s_isShortCut = true;
			saveGame();
		}


		s_isActive1 = settings.getBoolean(SAVE_ACTIVE_1, false);
		s_isActive2 = settings.getBoolean(SAVE_ACTIVE_2, false);
	}

	/**
	 * Starts the engine's video activity for a resource id, asking it to end on touch and show no
	 * completion dialog.
	 */
	public static void playVideo(int resId){
		Intent i = new Intent(Director.getInstance().getContext(), VideoPlayingActivity.class);
		i.putExtra("EXTRA_IN_VIDEO_RES_ID", resId);
		i.putExtra("EXTRA_IN_END_ON_TOUCH", true);
		i.putExtra("EXTRA_IN_NO_COMPLETION_DIALOG", true);
		Director.getInstance().getContext().startActivity(i);
	}

}
