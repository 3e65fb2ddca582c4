package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar, on the framework action bar.
 */
public class ActionBar {
	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setDisplayShowTitleEnabled(boolean showTitle) {
		bar.setDisplayShowTitleEnabled(showTitle);
	}

	public void show() {
		bar.show();
	}
}
