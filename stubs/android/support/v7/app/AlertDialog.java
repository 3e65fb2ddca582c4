package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog: the framework dialog, built from the
 * parameters set on its Builder.
 */
public class AlertDialog extends android.app.AlertDialog {

	AlertDialog(Context context) {
		super(context);
	}

	public static class Builder {
		public final Params a;

		public Builder(Context context) {
			a = new Params(context);
		}

		/**
		 * Sets the message.
		 */
		public Builder b(CharSequence message) {
			a.message = message;
			return this;
		}

		/**
		 * Builds the dialog.
		 */
		public AlertDialog a() {
			AlertDialog dialog = new AlertDialog(a.a);
			dialog.setMessage(a.message);
			dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
			dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
			dialog.setOnCancelListener(a.p);
			return dialog;
		}
	}

	/**
	 * The builder's parameters: a is the context, i and j the positive button's text and listener,
	 * k and l the negative button's, p the cancel listener.
	 */
	public static class Params {
		public final Context a;
		public CharSequence message;
		public CharSequence i;
		public DialogInterface.OnClickListener j;
		public CharSequence k;
		public DialogInterface.OnClickListener l;
		public DialogInterface.OnCancelListener p;

		Params(Context context) {
			a = context;
		}
	}
}
