/*
 * Drives the app through its start, printing each screen instead of asserting anything. The splash
 * and update check run first, and an answering dialog is confirmed with OK. The walk goes on only
 * if the welcome screen starts ActivateActivity, where the code is typed and the activation's
 * answer awaited. Each screen is printed by show(), which dumps the visible view tree through
 * print() and adds the showing dialog and the latest toast.
 */
package cn.com.gartarex.RoyalTv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test but the README's try, left out of the test run: starts the app under Robolectric from
 * WelcomeActivity against the server stand-in at the manifest's SERVER_URL, types the code 123456
 * on the activation screen, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TryApp {

	@Test
	public void run() {
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		show(welcome, "splash");
		// Plays the splash through before waiting on its outcome.
		AppSupport.idleFor(2100);
		// The wait ends on whichever comes first: a started activity, the welcome screen closing,
		// or a dialog; peek leaves the started intent queued for getNextStartedActivity below.
		AppSupport.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null || welcome.isFinishing() || dialog() != null);
		show(welcome, "after the update check");
		if (dialog() != null) {
			// OK is pressed on whatever dialog appeared, then the walk waits for a started
			// activity or for the dialog to close.
			dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppSupport.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null || dialog() == null);
			show(welcome, "after OK");
		}
		Intent next = shadowOf(welcome).getNextStartedActivity();
		System.out.println("next: " + next);
		// The walk stops here unless the next screen is the activation screen.
		if (next == null || !new ComponentName(welcome, ActivateActivity.class).equals(next.getComponent())) {
			return;
		}
		ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class, next).setup().get();
		show(activate, "activation");
		((EditText) activate.findViewById(R.id.edt_input_code)).setText("123456");
		activate.findViewById(R.id.activate_enter).performClick();
		TextView msg = activate.findViewById(R.id.tv_activate);
		// The message text leaves the activating string once the activation's answer has been
		// handled.
		AppSupport.idleUntil(() -> !msg.getText().toString().equals(activate.getString(R.string.activating)));
		show(activate, "after Enter with the code 123456");
		System.out.println("next: " + shadowOf(activate).getNextStartedActivity());
	}

	private static AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none, so an earlier dialog that has been closed is not
		// printed again.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static void show(Activity activity, String when) {
		System.out.println("== " + activity.getClass().getSimpleName() + ", " + when + (activity.isFinishing() ? " (closing)" : ""));
		print(activity.getWindow().getDecorView(), "  ");
		if (dialog() != null) {
			System.out.println("  dialog: " + shadowOf(dialog()).getTitle() + ": " + shadowOf(dialog()).getMessage());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view, String indent) {
		// Hidden and gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText() + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
		} else if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId())
					+ (view.getBackground() != null ? ", with its art" : "") + (view.getAnimation() != null ? ", animated" : ""));
		}
		// Children keep the same indent, so the dump is a flat list in tree order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
