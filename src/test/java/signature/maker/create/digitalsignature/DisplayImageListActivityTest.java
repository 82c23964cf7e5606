/*
 * Runs the saved-signature list and its viewer under Robolectric with native graphics, so real PNG
 * files can be written and decoded. One test writes two images of different sizes into the
 * MySignature folder and taps one entry. It then uses the decoded size to check that the viewer
 * shows that file, and checks that back from the viewer starts the list again. The other test
 * checks the empty state and that back from the list starts the home screen.
 */
package signature.maker.create.digitalsignature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The list of saved signatures and the viewer that a tap opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayImageListActivityTest {

	/**
	 * Writes a blank PNG of the given size; the files differ only in size, which is how the viewer
	 * test tells which one was shown.
	 */
	private void writePng(File folder, String name, int width, int height) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void listsSavedFilesAndTapOpensTheViewer() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "MySignature");
		folder.mkdirs();
		writePng(folder, "first", 30, 20);
		writePng(folder, "second", 40, 10);

		DisplayImageListActivity list = Robolectric.buildActivity(DisplayImageListActivity.class)
				.setup().get();
		ListView listView = (ListView) list.findViewById(R.id.list);
		assertEquals(2, listView.getCount());
		// File listing order is not fixed, so the test finds the position of "second" rather than
		// assuming it, and the other position must then hold "first".
		int second = listView.getItemAtPosition(0).equals("second") ? 0 : 1;
		assertEquals("first", listView.getItemAtPosition(1 - second));

		listView.performItemClick(null, second, second);
		Intent show = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowImageActivity.class.getName(), show.getComponent().getClassName());
		assertTrue(list.isFinishing());

		ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, show)
				.setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.image))
				.getDrawable()).getBitmap();
		// 40 by 10 is the size given to "second", so this shows the viewer decoded the tapped
		// entry's file and not the other one.
		assertEquals(40, shown.getWidth());
		assertEquals(10, shown.getHeight());

		viewer.onBackPressed();
		assertEquals(DisplayImageListActivity.class.getName(),
				shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutFolderShowsNoListTextAndBackGoesHome() {
		DisplayImageListActivity list = Robolectric.buildActivity(DisplayImageListActivity.class)
				.setup().get();
		assertEquals(0, ((ListView) list.findViewById(R.id.list)).getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.text_no_list).getVisibility());

		list.onBackPressed();
		assertEquals(HomeActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
