/*
 * Lists the names of files found directly inside the MySignature folder on external storage. When
 * one is tapped, it stores that name and its full path in static fields and moves to
 * ShowImageActivity. onCreate fills the name list before building the adapter, so the empty-state
 * text is decided once, from that first scan. An interstitial ad is requested at start and shown,
 * along with a banner, as soon as it loads. Back returns to HomeActivity.
 */
package signature.maker.create.digitalsignature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class DisplayImageListActivity extends Activity {
	InterstitialAd inters;

	ArrayAdapter adapter;
	ListView list;
	TextView _txt_no_list_exits;
	/**
	 * These are static so the selection survives this activity finishing. Both stay null until an
	 * item is tapped.
	 */
	public static String GET_IMAGE = null;
	public static String GET_PATH = null;
	ArrayList<String> _image_list = new ArrayList<String>();
	AdView adView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_image_list);

		_txt_no_list_exits = (TextView) findViewById(R.id.text_no_list);

		// This must run before the adapter is created below, because the adapter wraps this same
		// list and the empty check reads its size.
		FetchImageName();

		// Create the interstitial.
		inters = new InterstitialAd(this);
		inters.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adReq = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		inters.loadAd(adReq);

		// The show happens from this callback rather than right after loadAd, because loading is
		// asynchronous and isLoaded would still be false at that point.
		inters.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		// / list setup
		list = (ListView) findViewById(R.id.list);

		// / Array adapter
		adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, _image_list);

		// Assign adapter to ListView
		list.setAdapter(adapter);

		// The message is only ever made visible here and never hidden again, since the folder is
		// not rescanned.
		if(_image_list.size()==0){
			_txt_no_list_exits.setVisibility(View.VISIBLE);
		}

		// ListView Item Click Listener
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GET_IMAGE = parent.getItemAtPosition(position).toString();
				// ShowImageActivity reads these static fields after this activity finishes.
				GET_PATH = Environment.getExternalStorageDirectory() + "/MySignature/" + GET_IMAGE;
				Intent _show_image = new Intent(getApplication(),
						ShowImageActivity.class);
				startActivity(_show_image);
				// Finishing here means that going back from ShowImageActivity does not return to
				// this list.
				finish();
			}
		});
	}

	private void FetchImageName() {
		try {

			// / get directory
			File yourDir = new File(
					Environment.getExternalStorageDirectory(), "/MySignature");

			// Only plain files are listed, and subfolders are skipped. If the folder is missing or
			// unreadable, listFiles returns null and the loop throws; the catch leaves the list
			// empty, so the no-list message shows.
			for (File f : yourDir.listFiles()) {
				if (f.isFile()) {
					String name = f.getName();
					_image_list.add(name);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		Intent _home = new Intent(getApplication(), HomeActivity.class);
		startActivity(_home);
		finish();
	}

	/**
	 * Loads the banner, then shows the interstitial only if it reports loaded. It is called from
	 * onAdLoaded, so the check normally passes.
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
	protected void onResume() {
		super.onResume();
		// A fresh banner request is made on every resume, including the first one right after
		// onCreate.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
