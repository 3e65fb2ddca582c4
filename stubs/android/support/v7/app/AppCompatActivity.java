package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity: a plain activity whose support action bar
 * wraps the framework one.
 */
public class AppCompatActivity extends Activity {
	public ActionBar getSupportActionBar() {
		android.app.ActionBar bar = getActionBar();
		// A new wrapper each call, unlike AppCompat's single bar.
		return (bar != null) ? new ActionBar(bar) : null;
	}
}
