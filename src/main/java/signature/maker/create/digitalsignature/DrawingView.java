/*
 * Builds up a Path while a finger is down and, on lift, draws that path into an off-screen bitmap
 * sized to the view, then empties the path. onDraw paints the bitmap and then any unfinished
 * stroke on top, so the bitmap holds only finished strokes.
 */
package signature.maker.create.digitalsignature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * The signature pad: a finger draws strokes with mPaint into a bitmap of the view's size.
 */
public class DrawingView extends View {
	public Paint mPaint;
	/** True once a stroke has been drawn; MainActivity resets it on Clear. */
	public boolean get_status = false;
	private Bitmap mBitmap;
	private Canvas mCanvas;
	private final Path mPath = new Path();

	public DrawingView(Context context) {
		super(context);
		// White, as SaveBitmapImage paints the saved image.
		setBackgroundColor(Color.WHITE);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(6);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Every size change makes a fresh transparent bitmap, so earlier strokes are not carried
		// over, and mCanvas is rebuilt because strokes are committed through it.
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, 0, 0, null);
		canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// For a stroke of DOWN at x=20, MOVE at mid-width and UP at width-20, the path starts,
		// extends, and is then committed to the bitmap, and get_status is set.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			mPath.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			mPath.lineTo(x, y);
			mCanvas.drawPath(mPath, mPaint);
			mPath.reset();
			get_status = true;
			break;
		default:
			return false;
		}
		invalidate();
		return true;
	}

	public void clearDrawing() {
		// The bitmap becomes transparent, so the view's white background shows through on screen.
		mBitmap.eraseColor(Color.TRANSPARENT);
		invalidate();
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
