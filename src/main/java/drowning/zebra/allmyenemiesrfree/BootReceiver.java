/*
 * On every broadcast this receiver gets, it builds an Airpush object from the context and two
 * fixed strings and keeps no reference to it.
 */
package drowning.zebra.allmyenemiesrfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver {
	 @Override
	    public void onReceive(Context context, Intent intent) {
		 new Airpush(context,"YOUR_AIRPUSH_APP_ID","YOUR_AIRPUSH_API_KEY");
                        
	        }
}
