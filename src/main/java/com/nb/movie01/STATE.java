/*
 * Integer codes for the top-level game states and for the init, update and end phases of each.
 */
package com.nb.movie01;

public interface STATE {



	int GAME_STATE_LOGO 				= 10;
	int GAME_STATE_MAINMENU 			= 20;
	int GAME_STATE_LEVEL_SELECTED 		= 100;
	int GAME_STATE_LEVEL_DIFF_SELECTED 	= 110;
	int GAME_STATE_LEVEL 				= 200;
	int GAME_STATE_EXIT 	= 300;

	int GSS_INIT 	= 100;
	int GSS_UPDATE 	= 200;
	int GSS_END 	= 300;

}
