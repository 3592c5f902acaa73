package com.cyvitec.toolbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

// The start: does the launcher's part, with Robolectric as the phone, and prints what the screen shows.
// mvn -q test -Dtest=Launch [-Drows=1,2,3] taps those rows (counted from 1) and presses 确定 in each dialog.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cyvitec.toolbox");
		Class<? extends Activity> named = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(named, intent).setup().get();
		show(activity);
		String rows = System.getProperty("rows");
		if (rows == null)
			return;
		for (String row : rows.split(",")) {
			System.out.println("tap " + row);
			AlertDialog dialog = tap(activity, Integer.parseInt(row.trim()));
			if (dialog != null) {
				System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
				press(dialog, DialogInterface.BUTTON_POSITIVE);
				toast();
			}
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		show(activity);
	}

	static void show(Activity activity) {
		for (int i = 0; i < list(activity).getCount(); i++)
			System.out.println((i + 1) + ". " + text(activity, i, R.id.title) + " | " + text(activity, i, R.id.info));
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	static ListView list(Activity activity) {
		return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	// the text that row (from 0) shows in its view with that id
	static String text(Activity activity, int row, int id) {
		ListView list = list(activity);
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	// taps row (from 1); returns the dialog that opens, or null
	static AlertDialog tap(Activity activity, int row) {
		ShadowAlertDialog.reset();
		ShadowToast.reset();
		ListView list = list(activity);
		list.performItemClick(list.getAdapter().getView(row - 1, null, list), row - 1, row - 1);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// runs the main looper until a toast shows (rows 1 to 3 post theirs from another thread), for up to ten seconds
	static String toast() throws InterruptedException {
		for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
