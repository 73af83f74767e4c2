/*
 * Shows a volume screen whose plus and minus buttons step the system and music streams up or down,
 * and mirrors the music level as a percentage on a progress bar, while MobileCore and AdMob show
 * ads around it. onCreate sets up everything else: it initialises MobileCore, wires the click
 * listeners, and fetches the AudioManager and ProgressBar that onClick reads. It also raises both
 * streams to their maximum and starts loading the AdMob banner and interstitial. The interstitial
 * ties the back button to leaving: onBackPressed shows it when loaded, and closing it finishes the
 * activity.
 */
package com.peltalor.mp3volumebooster;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener {

	private AudioManager audioManager;
	private ImageButton imagePlus;
	private ImageButton imageMinus;
	private ImageView imageView;
	private ProgressBar progressBar;
	private Handler mHandler;
	private InterstitialAd interstitial;

	void showMobileCoreInterstitial() {
		MobileCore.showInterstitial(this, null);
	}

	private void showAdmobAds() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_interstitial));

		// Create ad request.
		AdView adView = this.findViewById(R.id.adView);
		// One request feeds both the banner load and the interstitial load below.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading the banner and the interstitial.
		adView.loadAd(adRequest);
		interstitial.loadAd(adRequest);

		// Set the AdListener.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Closing the ad ends the activity, so an ad shown from the back button still
				// leads to leaving the screen.
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		Random rand = new Random();
		int randomAds = rand.nextInt(30);
		// Show a MobileCore interstitial on roughly one click in three
		if (randomAds < 10) {
			showMobileCoreInterstitial();
		}
		// The steo image is also routed here but matches no case, so its clicks only roll the ad
		// chance above.
		switch (v.getId()) {
		case R.id.add_button:
			audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_VIBRATE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);

			int currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			int maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The cast to double keeps integer division from dropping to 0; for example 7 of 15
			// gives 0.4667, and the int cast below truncates 46.67 to 46.
			double ratio = (double) currentVolume / maxVolume;

			progressBar.setProgress((int) (ratio * 100));
			break;
		case R.id.min_button:
			// Mirrors the add branch with ADJUST_LOWER and recomputes the percentage the same way.
			audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_VIBRATE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);

			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			ratio = (double) currentVolume / maxVolume;

			progressBar.setProgress((int) (ratio * 100));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// log type
		MobileCore.LOG_TYPE logType = MobileCore.LOG_TYPE.DEBUG;

		// AD units to prefetch
		MobileCore.AD_UNITS[] adUnitArray = { MobileCore.AD_UNITS.ALL_UNITS };

		// update the developerHash here with your developerHash
		MobileCore.init(this, "YOUR_DEVELOPER_HASH", logType,
				adUnitArray);

		imagePlus = findViewById(R.id.add_button);
		imagePlus.setOnClickListener(this);
		imageMinus = findViewById(R.id.min_button);
		imageMinus.setOnClickListener(this);
		imageView = findViewById(R.id.steo);
		imageView.setOnClickListener(this);
		Animation animation = AnimationUtils
				.loadAnimation(MainActivity.this, R.anim.addvol);
		imageView.setAnimation(animation);

		progressBar = findViewById(R.id.progress);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Both streams are forced to their maximum each time the activity is created, replacing
		// whatever level was set before.
		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
				audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM),
				AudioManager.FLAG_VIBRATE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				AudioManager.FLAG_PLAY_SOUND);

		int currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The bar is updated only when the stream did not reach its maximum; otherwise it keeps
		// the progress given in the layout.
		if (currentVolume != maxVolume) {
			float ratio = (float) currentVolume / maxVolume;
			progressBar.setProgress((int) (ratio * 100));
		}
		// Runs after MobileCore.init, as does any click that reaches showMobileCoreInterstitial,
		// since the listeners are attached only after init.
		MobileCore.showStickee(MainActivity.this);
		showAdmobAds();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onBackPressed() {
		// If the ad has not been created or has not finished loading, the default back behaviour
		// runs instead.
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		} else {
			super.onBackPressed();
		}
	}

	private boolean isNetworkConnected() {
		// Returns true whenever getActiveNetworkInfo yields any network object, without checking
		// its connected state.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// test for connection
		if (cm.getActiveNetworkInfo() != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu display.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Logs at error level under the tag TAG to trace teardown, then lets Activity do its own
		// cleanup.
		Log.e("TAG", "onDestroy!");
		super.onDestroy();
	}
}
