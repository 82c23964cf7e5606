/*
 * Uses a DrawingView as its whole screen and drives it from an options menu with four actions:
 * save, clear, pick a color and pick a stroke width. Saving asks for a file name and writes the
 * drawing, laid over white, as a PNG into the MySignature folder. It then registers the file with
 * MediaStore. The view's get_status flag gates saving and is reset by Clear. The color picker and
 * the stroke dialog write straight into the view's mPaint. Back returns to HomeActivity.
 */
package signature.maker.create.digitalsignature;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity implements
		ColorPickerDialog.OnColorChangedListener {
	Dialog dialog;
	/**
	 * Set from the dialog text just before SaveBitmapImage, which uses it exactly as typed as the
	 * file name, with no extension added.
	 */
	String GET_IMAGE_NAME;
	File file;
	String get_sd_path;
	boolean IS_FOLDER = false;
	DrawingView _drawing_view;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		_drawing_view = new DrawingView(this);
		setContentView(_drawing_view);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_Save) {

			// @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
			// START: code for file save and show toast

			final AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText edittext = new EditText(this);
			alert.setTitle("File Name");
			alert.setView(edittext);

			alert.setPositiveButton("CANCEL",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							alert.setCancelable(true);
						}
					}).setNegativeButton("OK",

			new DialogInterface.OnClickListener() {
				// Checks run in this order: a save needs both get_status true and a non-empty
				// name. With both missing, only the empty-image toast shows. A drawing with an
				// empty name reaches the last branch.
				public void onClick(DialogInterface dialog, int whichButton) {
					Editable YouEditTextValue = edittext.getText();
					GET_IMAGE_NAME = YouEditTextValue.toString();
					if (_drawing_view.get_status
							&& GET_IMAGE_NAME.length() > 0) {
						// The success toast appears only on a true result, because on failure
						// SaveBitmapImage has already shown its own message.
						if (SaveBitmapImage()) {
							Toast.makeText(MainActivity.this, "File Saved",
									Toast.LENGTH_SHORT).show();
						}
					} else if (!_drawing_view.get_status) {
						Toast.makeText(MainActivity.this,
								"Empty image will not save",
								Toast.LENGTH_SHORT).show();
					} else if (YouEditTextValue.length() == 0
							&& GET_IMAGE_NAME.length() == 0) {
						Toast.makeText(MainActivity.this, "Empty file name",
								Toast.LENGTH_SHORT).show();

					}
					alert.setCancelable(true);
				}
			});

			alert.show();
		}

		// @@@@@@@@@@@@@ END @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@

		if (id == R.id.action_Clear) {
			_drawing_view.clearDrawing();
			// Resetting the flag makes Save refuse the cleared canvas until the view sets the flag
			// again.
			_drawing_view.get_status = false;
		}
		if (id == R.id.action_Color) {
			// The picker starts from the paint's current color and reports the new color back
			// through colorChanged.
			new ColorPickerDialog(this, this, _drawing_view.mPaint.getColor()).show();
		}

		if (id == R.id.action_Stroke) {

			// / Dailog setup
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.stroke_dailog);
			dialog.setTitle("Choose Input Size");
			dialog.setCancelable(true);

			// / Find rediobutton widget
			final RadioButton small = (RadioButton) dialog
					.findViewById(R.id.rd_small);
			final RadioButton VerySmall = (RadioButton) dialog
					.findViewById(R.id.rd_very_small);
			final RadioButton medium = (RadioButton) dialog
					.findViewById(R.id.rd_medium);
			final RadioButton large = (RadioButton) dialog
					.findViewById(R.id.rd_large);
			final RadioButton VeryLarge = (RadioButton) dialog
					.findViewById(R.id.rd_very_large);

			// / Event handler for all radiobutton
			small.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					medium.setEnabled(false);
					large.setEnabled(false);
					VerySmall.setEnabled(false);
					VeryLarge.setEnabled(false);
					_drawing_view.mPaint.setStrokeWidth(6);

				}
			});

			VerySmall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					medium.setEnabled(false);
					large.setEnabled(false);
					small.setEnabled(false);
					VeryLarge.setEnabled(false);
					_drawing_view.mPaint.setStrokeWidth(4);

				}
			});

			medium.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					small.setEnabled(false);
					large.setEnabled(false);
					VeryLarge.setEnabled(false);
					VerySmall.setEnabled(false);
					_drawing_view.mPaint.setStrokeWidth(15);

				}
			});

			large.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					medium.setEnabled(false);
					small.setEnabled(false);
					VerySmall.setEnabled(false);
					VeryLarge.setEnabled(false);
					_drawing_view.mPaint.setStrokeWidth(18);

				}
			});

			VeryLarge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					medium.setEnabled(false);
					large.setEnabled(false);
					small.setEnabled(false);
					VerySmall.setEnabled(false);
					_drawing_view.mPaint.setStrokeWidth(22);

				}
			});

			dialog.show();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void colorChanged(int color) {
		_drawing_view.mPaint.setColor(color);
	}

	/** Returns false, after a "No File Saved" toast, when the image could not be written. */
	public boolean SaveBitmapImage() {

		File folder = null;
		try {

			folder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/MySignature");

			get_sd_path = folder.toString();
			boolean success = true;
			if (!folder.exists()) {
				success = folder.mkdirs();
				Toast.makeText(this, "Folder Created Successfully",
						Toast.LENGTH_SHORT).show();
				System.out.print(success);
				IS_FOLDER = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// An existing file with the same name is overwritten, because the stream below opens it
		// without append.
		file = new File(folder, GET_IMAGE_NAME);
		if (!file.exists()) {
			try {
				boolean success = file.createNewFile();
				IS_FOLDER = true;
				System.out.print(success);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			FileOutputStream ostream = new FileOutputStream(file);
			System.out.println(ostream);

			// Paint the drawing onto a white background before saving
			Bitmap drawing = _drawing_view.getBitmap();
			// The output takes the view's size, not the drawing's. The drawing is scaled from its
			// own bounds to fill the view, so a 540x960 drawing on a 1080x1920 view is drawn at
			// double size. White is painted first so transparent areas come out white.
			Bitmap save = Bitmap.createBitmap(_drawing_view.getWidth(),
					_drawing_view.getHeight(), Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			Canvas canvas = new Canvas(save);
			canvas.drawRect(new Rect(0, 0, _drawing_view.getWidth(),
					_drawing_view.getHeight()), paint);
			canvas.drawBitmap(drawing, new Rect(0, 0, drawing.getWidth(),
					drawing.getHeight()), new Rect(0, 0, _drawing_view.getWidth(),
					_drawing_view.getHeight()), null);

			// PNG is lossless, so the quality value 100 is ignored. A false result is raised as an
			// IOException so it follows the same failure path as a write error, after the stream
			// is closed.
			boolean written = save.compress(Bitmap.CompressFormat.PNG, 100, ostream);
			ostream.flush();
			ostream.close();
			if (!written) {
				throw new IOException("PNG not written");
			}
			// This is reached only after a successful write, so a failed save never adds a gallery
			// entry.
			addImageGallery();
			return true;
		} catch (NullPointerException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "No File Saved",
					Toast.LENGTH_SHORT).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "No File Saved",
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "No File Saved",
					Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	/**
	 * Inserts a MediaStore row that points at the saved file through the DATA column with a PNG
	 * type. It relies on file having been set by SaveBitmapImage.
	 */
	private void addImageGallery() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		MainActivity.this.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	@Override
	public void onBackPressed() {
		// HomeActivity finished itself before opening this screen, so a fresh one is started here.
		Intent _home = new Intent(getApplication(), HomeActivity.class);
		startActivity(_home);
		finish();
	}
}
