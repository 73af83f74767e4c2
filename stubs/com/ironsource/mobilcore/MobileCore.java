// Stand-in for the MobileCore ad SDK, which no registry here serves: each call logs one line
// under the tag "MobileCore" and shows no ad.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public final class MobileCore {

	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		ALL_UNITS
	}

	public static void init(Activity activity, String developerHash, LOG_TYPE logType,
			AD_UNITS... adUnits) {
		Log.i("MobileCore", "init");
	}

	public static void showInterstitial(Activity activity, Runnable callback) {
		Log.i("MobileCore", "showInterstitial");
	}

	public static void showStickee(Activity activity) {
		Log.i("MobileCore", "showStickee");
	}
}
