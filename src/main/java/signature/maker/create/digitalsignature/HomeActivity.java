/*
 * Start screen with three buttons. One opens the drawing screen, one opens the saved-signature
 * list, and one opens a store web page through an ACTION_VIEW intent. The first two buttons finish
 * this activity before starting the next screen, and both of those screens start a new
 * HomeActivity when backed out of. Like the list screen, it requests an interstitial on creation
 * and shows it, with a banner, once it loads.
 */
package signature.maker.create.digitalsignature;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {
	InterstitialAd inters;
	Button _btn_create_signature, _btn_open_image, _btn_more;

	AdView adView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);

		// Create the interstitial.
		inters = new InterstitialAd(this);
		inters.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adReq = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		inters.loadAd(adReq);

		inters.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		_btn_create_signature = (Button) findViewById(R.id.btn_create_signature);
		_btn_open_image = (Button) findViewById(R.id.btn_open_image);
		_btn_more = (Button) findViewById(R.id.btn_more);

		_btn_create_signature.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing first keeps a single HomeActivity alive, since the screen started here
				// launches a new one on back.
				HomeActivity.this.finish();
				Intent _main_activity = new Intent(getApplication(),
						MainActivity.class);
				startActivity(_main_activity);
			}
		});

		_btn_open_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as above: DisplayImageListActivity brings back a new HomeActivity
				// from its own back handler.
				HomeActivity.this.finish();
				Intent _display_img_list_view = new Intent(getApplication(),
						DisplayImageListActivity.class);
				startActivity(_display_img_list_view);
			}
		});

		_btn_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

	}

	/**
	 * Reloads the banner and shows the interstitial only when isLoaded reports true.
	 */
	public void displayInterstitial() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		if (inters.isLoaded()) {
			inters.show();
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
		// After finishing, the whole process is ended, so no activity of this app stays alive in
		// the task.
		System.exit(0);
	}
}
