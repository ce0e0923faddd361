/*
 * Lazily builds one banner ad overlay and then only toggles whether it is shown. The first showAD
 * call adds a full-screen RelativeLayout over the activity's content and places an AirAD view
 * inside it. Later showAD calls and hideAD only switch that layout between VISIBLE and GONE. All
 * view work is posted through runOnUiThread on cActivity.s_activity.
 */
package com.nb.movie01;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mt.airad.AirAD;

public class cAirAd {

	static cAirAd _instance;
	public RelativeLayout adlayout;
	public AirAD adView ;


	static{
		AirAD.setGlobalParameter("YOUR_AIRAD_APP_ID", false);
	}
	public static cAirAd getInstance(){
		if( _instance == null )
			_instance = new cAirAd();
		return _instance;
	}

	public void initAD(int i){

	}

	public void showAD(int i){
		if( adlayout == null ){

			cActivity.s_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adlayout = new RelativeLayout(cActivity.s_activity);
					LinearLayout.LayoutParams adlayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					cActivity.s_activity.addContentView(adlayout,adlayoutParams);


					adView = new AirAD(cActivity.s_activity);
					adView.setBackgroundAutoHidden(false); //是否自动隐藏背景 false关闭  true开启
					// 设置广告状态监听器，监听广告状态的变化和错误信息的接收
					adView.setAdListener(new AirAD.AdListener() {
						@Override
						public void onAdBannerReceive() {

						}
						@Override
						public void onAdBannerReceiveFailed() {

						}
						@Override
						public void onAdBannerClicked() {

						}
						@Override
						public void onMultiAdDismiss() {

						}
					});

					LinearLayout.LayoutParams adGroupLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					adlayout.addView(adView, adGroupLayoutParams);



					// Bottom plus horizontal-centre gravity pins the wrap-content ad to the bottom
					// middle of the full-screen layout.
					adlayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
			});

		}else{
			cActivity.s_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adlayout.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public void hideAD(){
		// Before the first showAD has built the layout there is nothing to hide, so the call does
		// nothing.
		if( adlayout != null ){
			cActivity.s_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adlayout.setVisibility( View.GONE );
				}
			});
		}
	}



}
