/*
 * Shows a dialog with one button per ink colour, built in onCreate from two parallel arrays, and
 * marks the button matching the colour given at construction with a leading tick. A tap passes
 * that button's colour to the listener and then dismisses the dialog, so the caller applies the
 * colour itself.
 */
package signature.maker.create.digitalsignature;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Offers a choice of ink colours, the current one ticked; picking one reports it and dismisses.
 */
public class ColorPickerDialog extends Dialog {
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * Paired by index with NAMES, so NAMES[i] labels COLORS[i], and both arrays must keep the same
	 * length because onCreate indexes NAMES by positions in COLORS.
	 */
	private static final int[] COLORS = { Color.BLACK, Color.BLUE, Color.RED,
			0xFF006400, 0xFF800080, 0xFF8B4513 };
	private static final String[] NAMES = { "Black", "Blue", "Red", "Green",
			"Purple", "Brown" };

	private final OnColorChangedListener mListener;
	private final int mInitialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener,
			int initialColor) {
		super(context);
		mListener = listener;
		mInitialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Pick a Color");
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < COLORS.length; i++) {
			final int color = COLORS[i];
			Button swatch = new Button(getContext());
			// The tick needs an exact int match, alpha included, so an initial colour that is not
			// in COLORS ticks no button.
			swatch.setText(color == mInitialColor ? "\u2713 " + NAMES[i] : NAMES[i]);
			swatch.setTextColor(Color.WHITE);
			swatch.setBackgroundTintList(ColorStateList.valueOf(color));
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.colorChanged(color);
					dismiss();
				}
			});
			layout.addView(swatch);
		}
		setContentView(layout);
	}
}
