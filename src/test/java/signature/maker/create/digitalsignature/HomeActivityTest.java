/*
 * Starts the activity that the package's launcher intent resolves to, presses each home button,
 * and reads the intent that button started. The first two buttons finish the home screen, so a
 * fresh one is launched before each further press.
 */
package signature.maker.create.digitalsignature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would, then follows the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private Activity launch() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// Resolving through the package manager checks the manifest's launcher entry instead of
		// building HomeActivity by name.
		Intent intent = pm.getLaunchIntentForPackage("signature.maker.create.digitalsignature");
		ResolveInfo info = pm.resolveActivity(intent, 0);
		Class<? extends Activity> cls = Class.forName(info.activityInfo.name)
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private Intent click(Activity home, int button) {
		home.findViewById(button).performClick();
		// Robolectric returns null here if the click started nothing, and the caller then fails
		// when it reads the component.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void launcherStartsHomeAndButtonsOpenTheScreens() throws Exception {
		Activity home = launch();
		assertTrue(home instanceof HomeActivity);

		assertEquals(MainActivity.class.getName(),
				click(home, R.id.btn_create_signature).getComponent().getClassName());
		assertTrue(home.isFinishing());

		home = launch();
		assertEquals(DisplayImageListActivity.class.getName(),
				click(home, R.id.btn_open_image).getComponent().getClassName());
		assertTrue(home.isFinishing());

		// The third button is expected to open a fixed store address with a view intent rather
		// than another screen of the app.
		Intent more = click(launch(), R.id.btn_more);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
				more.getDataString());
	}
}
