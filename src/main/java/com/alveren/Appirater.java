/*
 * Counts app launches in a private preferences file and, on every fifth launch, resets the count
 * and shows a rate dialog. Rate or No thanks sets a flag that ends all later counting and
 * prompting. Later leaves the flag unset, so the count simply runs up from zero again.
 */
package com.alveren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, from LAUNCHES_UNTIL_PROMPT launches on, asks the user to rate it.
 */
public class Appirater {
	private static final int LAUNCHES_UNTIL_PROMPT = 5;
	private static final String LAUNCHES = "launches";
	private static final String NEVER = "never";

	public static void appLaunched(final Context con){
		final SharedPreferences prefs = con.getSharedPreferences("appirater", Context.MODE_PRIVATE);
		// Once the flag is set, this returns before any counting, so the stored count is never
		// changed again.
		if(prefs.getBoolean(NEVER, false)){
			return;
		}
		// A stored 4 becomes 5 here, which is not below 5, so the fifth launch prompts. Launches
		// one to four only store their new count.
		int launches = prefs.getInt(LAUNCHES, 0) + 1;
		if(launches < LAUNCHES_UNTIL_PROMPT){
			prefs.edit().putInt(LAUNCHES, launches).apply();
			return;
		}
		// Counting starts again, so Later asks after as many launches more.
		prefs.edit().putInt(LAUNCHES, 0).apply();
		CharSequence name = con.getApplicationInfo().loadLabel(con.getPackageManager());
		new AlertDialog.Builder(con)
		.setTitle("Rate " + name)
		.setMessage("If you enjoy " + name + ", please take a moment to rate it. Thanks for your support!")
		.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(NEVER, true).apply();
				con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + con.getPackageName())));
			}
		})
		.setNeutralButton("Later", null)
		.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(NEVER, true).apply();
			}
		})
		.show();
	}
}
