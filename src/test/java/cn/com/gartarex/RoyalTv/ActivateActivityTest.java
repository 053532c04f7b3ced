/*
 * Checks ActivateActivity against a local MiddlewareServer that serves the data under
 * stubs/server/data. An empty code only warns. A refused code shows the server's text, the screen
 * stays, and nothing is stored.
 */
package cn.com.gartarex.RoyalTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import cn.com.gartarex.RoyalTv.data.SharedKit;

import java.nio.file.Paths;

import middleware.MiddlewareServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivateActivityTest {

	@Test
	public void emptyCodeWarnsAndRefusedCodeStoresNothing() throws Exception {
		MiddlewareServer server = new MiddlewareServer(0, Paths.get("stubs/server/data"));
		// Points SERVER_URL at the port the started server reports, before the activity is
		// created.
		AppSupport.aimAt(server.start());
		try {
			ActivateActivity activity = Robolectric.setupActivity(ActivateActivity.class);
			TextView msg = activity.findViewById(R.id.tv_activate);
			activity.findViewById(R.id.activate_enter).performClick();
			assertEquals(activity.getString(R.string.activate_code_empty), ShadowToast.getTextOfLatestToast());
			// The message line still shows its starting text, because an empty code returns before
			// the line is set.
			assertEquals(activity.getString(R.string.activate), msg.getText().toString());

			((EditText) activity.findViewById(R.id.edt_input_code)).setText("123456");
			activity.findViewById(R.id.activate_enter).performClick();
			assertEquals(activity.getString(R.string.activating), msg.getText().toString());
			// The answer arrives asynchronously, so the looper runs until the message is no longer
			// activating.
			AppSupport.idleUntil(() -> !msg.getText().toString().equals(activity.getString(R.string.activating)));
			assertEquals("The activation code was refused", msg.getText().toString());
			assertFalse(activity.isFinishing());
			assertNull(shadowOf(activity).getNextStartedActivity());
			// Both read "" because the refusal returns before anything is written.
			assertEquals("", SharedKit.getActivateCode(activity));
			assertEquals("", SharedKit.getPackageId(activity));
		} finally {
			server.stop();
		}
	}
}
