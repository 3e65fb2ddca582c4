package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar, on the framework action bar.
 */
public class ActionBar {
	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	/**
	 * Shows the title on the bar.
	 */
	public void c() {
		bar.setDisplayShowTitleEnabled(true);
	}

	/**
	 * Shows the bar.
	 */
	public void a() {
		bar.show();
	}
}
