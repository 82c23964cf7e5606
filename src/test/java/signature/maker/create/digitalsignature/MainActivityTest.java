/*
 * Drives MainActivity under Robolectric with native graphics, so strokes sent to its DrawingView
 * really render into the bitmap and saved files can be decoded. Helpers draw one stroke, read the
 * middle pixel, and save through the menu's name dialog. The tests cover a saved PNG's size and
 * colours, refusal of an empty drawing, an empty name or an unwritable path, Clear, the colour
 * picker, the stroke-width dialog, and back.
 */
package signature.maker.create.digitalsignature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The drawing screen, driven through its menu and dialogs as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private MainActivity activity;
	private DrawingView view;

	@Before
	public void setUp() {
		// The tests rely on the drawing view having a non-zero size, and so a bitmap, once setup()
		// returns.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = activity._drawing_view;
	}

	/** A horizontal stroke across the middle of the drawing view. */
	private void stroke() {
		int y = view.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// The line runs at half height through mid-width, so middlePixel always lands on it.
		float[] xs = { 20, view.getWidth() / 2f, view.getWidth() - 20 };
		for (int i = 0; i < 3; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], xs[i], y, 0));
		}
	}

	private int middlePixel(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private File save(String name) {
		shadowOf(activity).clickMenuItem(R.id.action_Save);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(alert).getView()).setText(name);
		// The dialog's negative button confirms the save, and idling the main looper lets posted
		// work finish before the file and toast are checked.
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return new File(Environment.getExternalStorageDirectory(), "MySignature/" + name);
	}

	@Test
	public void drawnSignatureIsSavedAsPng() {
		stroke();
		File file = save("sig");
		assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
		Bitmap png = BitmapFactory.decodeFile(file.getPath());
		assertEquals(view.getWidth(), png.getWidth());
		assertEquals(view.getHeight(), png.getHeight());
		// The corner is white although the drawing bitmap starts transparent, so the saved image
		// has a white background; the middle pixel lies on the black stroke, hence its low red
		// channel.
		assertEquals(Color.WHITE, png.getPixel(5, 5));
		assertTrue(Color.red(middlePixel(png)) < 64);
	}

	@Test
	public void failedWriteIsNotReportedAsSaved() {
		// A directory already sitting at the target file path makes the write fail.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "MySignature/sig").mkdirs());
		stroke();
		save("sig");
		assertEquals("No File Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveRefusesEmptyImageAndEmptyName() {
		assertFalse(save("sig").exists());
		assertEquals("Empty image will not save", ShadowToast.getTextOfLatestToast());

		stroke();
		save("");
		assertEquals("Empty file name", ShadowToast.getTextOfLatestToast());
		// Neither refusal creates the MySignature folder.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "MySignature").exists());
	}

	@Test
	public void clearBlanksTheDrawing() {
		stroke();
		shadowOf(activity).clickMenuItem(R.id.action_Clear);
		assertEquals(Color.TRANSPARENT, middlePixel(view.getBitmap()));
		// After Clear, saving is refused just as for an untouched drawing.
		assertFalse(save("sig").exists());
	}

	/** Opens the colour picker from the menu; returns its swatches, the third of which is red. */
	private ViewGroup openColorPicker() {
		shadowOf(activity).clickMenuItem(R.id.action_Color);
		return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void pickedColorInksTheNextStrokeAndIsShownAsCurrent() {
		// Child 2 is the third swatch; picking it sets the ink for the next stroke, and reopening
		// the picker must show it ticked as the current colour.
		TextView red = (TextView) openColorPicker().getChildAt(2);
		assertEquals("Red", red.getText().toString());
		red.performClick();
		stroke();
		assertEquals(Color.RED, middlePixel(view.getBitmap()));

		red = (TextView) openColorPicker().getChildAt(2);
		assertEquals("\u2713 Red", red.getText().toString());
	}

	@Test
	public void strokeDialogSetsWidthAndLocksTheOtherSizes() {
		shadowOf(activity).clickMenuItem(R.id.action_Stroke);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.rd_medium).performClick();
		// Choosing the medium size sets a width of 15 and disables the other four size options.
		assertEquals(15f, view.mPaint.getStrokeWidth(), 0);
		for (int id : new int[] { R.id.rd_very_small, R.id.rd_small, R.id.rd_large, R.id.rd_very_large }) {
			assertFalse(dialog.findViewById(id).isEnabled());
		}
	}

	@Test
	public void backReturnsHome() {
		activity.onBackPressed();
		assertEquals(HomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
