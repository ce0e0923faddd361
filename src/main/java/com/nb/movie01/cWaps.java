/*
 * Wraps the AppConnect points service as a lazily created singleton that is also its own points
 * callback. getMoney requests the balance, sets s_bGet and shows a loading dialog on the UI
 * thread. getUpdatePoints stores the total in cLevel.s_money and, only while s_bGet is set,
 * dismisses the dialog and offers an unlock chosen by s_type at 20, 50 or 80 points, or opens the
 * offer list if the balance is short. Confirming spends the points through speedMoney, changes
 * cGame state and saves; a failed request dismisses the dialog and shows a toast.
 */
package com.nb.movie01;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class cWaps implements UpdatePointsNotifier
{
	final static public int TYPE_UNLOCK_PIC = 0;//解锁图片
	final static public int TYPE_UNLOCK_LEVEL1 = 1;
	final static public int TYPE_UNLOCK_LEVEL2 = 2;
	final static public int TYPE_UNLOCK_DIFF2 = 3;//解锁第2难度
	final static public int TYPE_UNLOCK_DIFF3 = 4;//解锁第3难度
	final static public int TYPE_UNLOCK_DIFF4 = 5;//解锁第4难度
	/**
	 * Created on the first getInstance call; getInstance has no locking.
	 */
	static cWaps _instance = null;
	/**
	 * Shared by getMoney and both callbacks, which dismiss whichever dialog was created last.
	 */
	static ProgressDialog progressDialog = null;
	
	/**
	 * Set by getMoney and cleared by both callbacks; a points reply that arrives while it is
	 * false, such as one for spendPoints, only updates the balance.
	 */
	static boolean s_bGet = false;
	/**
	 * Compared with the TYPE_ constants in getUpdatePoints; a value with no branch there just
	 * dismisses the loading dialog and offers nothing.
	 */
	static int s_type = 0;
	
	public static cWaps getInstance()
	{
		if(_instance == null)
		{
			_instance = new cWaps();
		}
		return _instance;
	}
	
	public void getMoney()
	{
		AppConnect.getInstance(cActivity.s_activity).getPoints(this);
		// Marks that the coming reply is for this request, so it opens the unlock offer.
		s_bGet = true;
		cActivity.s_activity.runOnUiThread(new Runnable()//必须如此，更新ui
		{
			@Override
			public void run()
			{
				progressDialog=new ProgressDialog(cActivity.s_activity);
			    progressDialog.setTitle("载入中...");
			    progressDialog.show();
		
			}
			
		});
	}
	
	public void speedMoney(int money)
	{
		// Passes this object as notifier, so the outcome of the spend comes back through the same
		// callbacks.
		AppConnect.getInstance(cActivity.s_activity).spendPoints(money, this);
	}
	
	public void showList()
	{
		AppConnect.getInstance(cActivity.s_activity).showOffers(cActivity.s_activity);
	}
	
	
	@Override
	public void getUpdatePoints(String currencyName, final int pointTotal)
	{
		// Stored before the s_bGet check so every reply, including one after spending, keeps the
		// balance current.
		cLevel.s_money = pointTotal;
		if(s_bGet)
		{
			cActivity.s_activity.runOnUiThread(new Runnable()//必须如此，更新ui
			{
				@Override
				public void run()
				{
					if(progressDialog != null)
					{
						progressDialog.dismiss();
					}
					// Example: with s_type 0 and a balance of 35, 35 >= 20 so the confirm dialog
					// appears; with 15 the short-balance dialog opens the offer list instead.
					if(s_type == TYPE_UNLOCK_PIC)
					{
						if(cLevel.s_money >= 20)
						{
							new AlertDialog.Builder(cActivity.s_activity)
							    .setMessage("您还剩余" + cLevel.s_money + "积分，解锁本图仅需20积分") 
							    .setNegativeButton("否",null) 
							    .setPositiveButton("是",new DialogInterface.OnClickListener() { 
						            @Override  
						            public void onClick(DialogInterface dialog, int which)
						            {  
						    			cWaps.getInstance().speedMoney(20);
						    			// Writes 0 into the play state at the selected index and
						    			// saves before switching to state 100, so the rebuilt list
						    			// reads the new value.
						    			cGame.s_PlayState[cLevelSelected.s_currentIndex] = 0;
						    			cGame.saveGame();
						                cGame.setGameState(100);//更新列表
						            }
						    		})
							    .setTitle(" ")
							    .setIcon(R.drawable.title)
							    .show();
						}
						else
						{
							new AlertDialog.Builder(cActivity.s_activity)
						    .setMessage("您的积分不足，解锁本图仅需20积分，下载并安装免费应用即送积分！") 
						    .setPositiveButton("确定",new DialogInterface.OnClickListener()
						    {  
					            @Override  
					            public void onClick(DialogInterface dialog, int which)
					            {  
					               cWaps.getInstance().showList();	            
					            }  
					        }) 
						    .setIcon(R.drawable.title)
						    .setTitle(" ")
						    .show();
						}
					}
					else if(s_type == TYPE_UNLOCK_LEVEL1)
					{
						if(cLevel.s_money >= 50)
						{
							new AlertDialog.Builder(cActivity.s_activity)
							    .setMessage("您还剩余" + cLevel.s_money + "积分，继续游戏仅需50积分") 
							    .setNegativeButton("取消",null) 
							    .setPositiveButton("确定",new DialogInterface.OnClickListener() { 
						            @Override  
						            public void onClick(DialogInterface dialog, int which)
						            {  
						    			cWaps.getInstance().speedMoney(50);
						    			// Sets the flag and saves, as the picture branch does;
						    			// only the flag and the price of 50 differ.
						    			cGame.s_isActive1 = true;
						    			cGame.saveGame();
						                cGame.setGameState(100);
						            }
						    		})
							    .setIcon(R.drawable.title)
							    .setTitle(" ")
							    .show();
						}
						else
						{
							new AlertDialog.Builder(cActivity.s_activity)
						    .setMessage("您的积分不足，继续游戏仅需50积分，下载并安装免费应用即送积分！") 
						    .setPositiveButton("确定",new DialogInterface.OnClickListener()
						    {  
					            @Override  
					            public void onClick(DialogInterface dialog, int which)
					            {  
					               cWaps.getInstance().showList();	            
					            }  
					        }) 
						    .setIcon(R.drawable.title)
						    .setTitle(" ")
						    .show();
						}
					}
					else if(s_type == TYPE_UNLOCK_LEVEL2)
					{
						if(cLevel.s_money >= 80)
						{
							new AlertDialog.Builder(cActivity.s_activity)
							    .setMessage("您还剩余" + cLevel.s_money + "积分，仅需80积分即可激活整个游戏！") 
							    .setNegativeButton("取消",null) 
							    .setPositiveButton("确定",new DialogInterface.OnClickListener() { 
						            @Override  
						            public void onClick(DialogInterface dialog, int which)
						            {  
						    			cWaps.getInstance().speedMoney(80);
						    			// Same steps as the 50-point branch, but spends 80 and
						    			// sets s_isActive2.
						    			cGame.s_isActive2 = true;
						    			cGame.saveGame();
						                cGame.setGameState(100);
						            }
						    		})
							    .setIcon(R.drawable.title)
							    .setTitle(" ")
							    .show();
						}
						else
						{
							new AlertDialog.Builder(cActivity.s_activity)
						    .setMessage("您的积分不足，仅需80积分即可激活整个游戏，下载并安装免费应用即送积分！") 
						    .setPositiveButton("确定",new DialogInterface.OnClickListener()
						    {  
					            @Override  
					            public void onClick(DialogInterface dialog, int which)
					            {  
					               cWaps.getInstance().showList();	            
					            }  
					        }) 
						    .setIcon(R.drawable.title)
						    .setTitle(" ")
						    .show();
						}
					}
			
				}
				
			});
			// Cleared on the calling thread right after posting, not inside the Runnable, so a
			// later reply before the dialogs run only updates the balance.
			s_bGet = false;
		}
	}

	@Override
	public void getUpdatePointsFailed(String error)
	{
		cActivity.s_activity.runOnUiThread(new Runnable()//必须如此，更新ui
		{
			@Override
			public void run()
			{
				if(progressDialog != null)
				{
					progressDialog.dismiss();
				}
				Toast.makeText(cActivity.s_activity,"连接失败...请检查网络设置", Toast.LENGTH_LONG).show();
		
			}
			
		});
		// Cleared so a later reply, even a successful one, only updates the balance until getMoney
		// is called again.
		s_bGet = false;
	}

}
