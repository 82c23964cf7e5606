package signature.maker.create.digitalsignature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the saved signature that was tapped in DisplayImageListActivity.
 */
public class ShowImageActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);
		ImageView image = (ImageView) findViewById(R.id.image);
		// The path comes from a static field that the list sets, not from the intent. If nothing
		// is decoded, no image is shown.
		image.setImageBitmap(BitmapFactory
				.decodeFile(DisplayImageListActivity.GET_PATH));
	}

	@Override
	public void onBackPressed() {
		// The list finished itself when it opened this screen, so back starts it again.
		Intent _list = new Intent(getApplication(), DisplayImageListActivity.class);
		startActivity(_list);
		finish();
	}
}
