/*
 * Compile-time switches and constants for the game: purchase mode codes with the current mode, the
 * picture resource range, and flags for FPS display, ads, the points wall and god mode.
 */
package com.nb.movie01;

public class config
{
	
	 final static public int GAME_MODE_BUY_ALL = 10;//完全购买
	 final static public int GAME_MODE_BUY_SOME_LEVEL = 20;//部分购买
	 final static public int GAME_MODE_NO_ANY_BUY = 30;//无购买
	
	 final static public int COMMIT_MONTH = 8;
	 final static public int COMMIT_DATE = 22;
	 final static public int PIC_START_ID = R.drawable.p01;//起始图片
	 final static public int PIC_END_ID = R.drawable.p30;

	 final static public boolean b_showFPS = false;
	 
	 final static public boolean b_enable_ad = true;//广告
	 
	 final static public boolean b_enable_waps = true;//积分墙

	 
	 /**
	  * Holds one of the three GAME_MODE_ codes above; it is not final, so it can change while the
	  * app runs.
	  */
	 static public int k_game_mode = config.GAME_MODE_NO_ANY_BUY;


	
	 static public boolean b_godMode = false;//开挂模式
	
	


}
