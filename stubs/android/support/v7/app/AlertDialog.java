/*
 * Each create() here returns the Builder's single dialog, whereas the support library's create()
 * builds a new dialog on every call.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog: the framework dialog, which its Builder sets up
 * as each setter is called.
 */
public class AlertDialog extends android.app.AlertDialog {

	AlertDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private final AlertDialog dialog;

		public Builder(Context context) {
			this.context = context;
			dialog = new AlertDialog(context);
		}

		public Builder setMessage(CharSequence message) {
			dialog.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_POSITIVE, context.getText(textId), listener);
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEGATIVE, context.getText(textId), listener);
			return this;
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
			dialog.setOnCancelListener(listener);
			return this;
		}

		public AlertDialog create() {
			return dialog;
		}
	}
}
