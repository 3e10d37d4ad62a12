package com.airpush.android;

import android.content.Context;

/**
 * Stand-in for the ad service's client: an ad service is not rebuilt here. Constructing it only
 * records that the service was started for an app id; it shows no ads and reaches no server.
 */
public class Airpush {
	public static int started;

	public Airpush(Context context, String appId, String apiKey) {
		started++;
	}
}
