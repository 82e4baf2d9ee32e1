/*
 * Shows one story at a time from two parallel static arrays, titles from
 * GaneshaMoreDataListActivity.ganeshaKatha and HTML bodies from MantraUtils.ganeshastory, both
 * indexed by storyIndex. onCreate reads the "MyPref" preferences. Only when the device is online
 * and "isSubscribed" is false does it call loadAds, which parses comma-separated configs, loads an
 * interstitial and an adaptive banner, and starts a countdown that sets Utils.isKatha.
 * onBackPressed consumes that flag: if it is set and an interstitial is loaded, it shows the ad
 * and leaves navigation to the ad callbacks, otherwise it opens the list screen at once. All
 * buttons route through onClick, which steps between stories, resizes text, toggles auto-scrolling
 * through Utility and shares an excerpt.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.sentry.Sentry;

import java.util.Arrays;

public class GaneshaDetailsActivity extends Activity implements View.OnClickListener {

	private TextView story, storyTitle;
	ToggleButton playButton;
	/**
	 * Index into both story arrays; prev and next keep it between 0 and ganeshaKatha.length - 1.
	 */
	int storyIndex;
	RelativeLayout prevButton, nextButton, zoomInButton, zoomOutButton;
	/**
	 * Text size passed to setTextSize on zoom clicks; it moves in steps of 2 and stays between 14
	 * and 50, starting at 20.
	 */
	int textSize = 20;
	ImageView shareButton;
	ScrollView scrollView;
	public LinearLayout OuterLayout;
	/**
	 * Static, so all instances share it; each loadAds run assigns a newly started timer here.
	 */
	public static CountDownTimer timer;
	RelativeLayout topBar;
	AdView bannerAd;
	RelativeLayout adViewContainer;
	InterstitialAd interstitialAd;
	TextView adSpace;
	RelativeLayout adaptiveContainer;
	/**
	 * Both config arrays stay empty until loadAds splits the preference strings, which is why
	 * onBackPressed checks adsRequested before reading adIntConfig[1].
	 */
	String[] adIntConfig = {};
	String[] adBannerConfig = {};
	boolean adsRequested = false;

	SharedPreferences prefs;
	/**
	 * Returns the banner width in dp as container pixels divided by density, e.g. a 1080-pixel
	 * container at density 3.0 gives 360 dp; adViewContainer must be assigned before this is
	 * called.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = adViewContainer.getWidth();

		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		// The cast truncates, e.g. 1079 / 3.0 = 359.67 becomes 359.
		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private void loadAds() {
		adsRequested = true;
		// Config format: "<ad unit id>,<disabled flag>[,<interstitial interval ms>]"
		String intConfig =  prefs.getString("Admob_Int_04","ca-app-pub-0000000000000000/0000000000,0,60000");
		String bannerConfig =  prefs.getString("Admob_Ban_04","ca-app-pub-0000000000000000/0000000000,0");
		adIntConfig = intConfig.split(",");
		adBannerConfig = bannerConfig.split(",");

		// Only the flag "0" enables the interstitial; for any other value interstitialAd stays
		// null, so onBackPressed never shows one.
		if (adIntConfig[1].equals("0")){
			AdRequest adIntRequest = new AdRequest.Builder().build();

			InterstitialAd.load(this,adIntConfig[0], adIntRequest,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(@NonNull InterstitialAd ad) {
							// The interstitialAd reference will be null until
							// an ad is loaded.
							interstitialAd = ad;
							// Both the dismissal and the failure callbacks open the list screen,
							// because onBackPressed skips its own navigation when it shows the ad.
							interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
								@Override
								public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									// Make sure to set your reference to null so you don't
									// show it a second time.
									interstitialAd = null;
									startActivity(new Intent(GaneshaDetailsActivity.this, GaneshaMoreDataListActivity.class));
									overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
									Log.d("TAG", "The ad was dismissed.");
								}

								@Override
								public void onAdFailedToShowFullScreenContent(AdError adError) {
									// Called when fullscreen content failed to show.
									// Make sure to set your reference to null so you don't
									// show it a second time.
									interstitialAd = null;
									// The back press that tried to show it still opens the list.
									startActivity(new Intent(GaneshaDetailsActivity.this, GaneshaMoreDataListActivity.class));
									overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
									Log.d("TAG", "The ad failed to show.");
								}

								@Override
								public void onAdShowedFullScreenContent() {
									// Called when fullscreen content is shown.
									Log.d("TAG", "The ad was shown.");
								}
							});
						}

						@Override
						public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
							// Handle the error
							interstitialAd = null;

						}
					});

		}

		// The container is cleared before the banner is added, so it never holds more than one
		// banner view.
		bannerAd = new AdView(getApplicationContext());
		bannerAd.setAdUnitId(adBannerConfig[0]);
		adaptiveContainer = findViewById(R.id.adaptiveMain);
		adSpace = findViewById(R.id.adSpace);
		adViewContainer = findViewById(R.id.adView);
		adViewContainer.removeAllViews();
		adViewContainer.addView(bannerAd);

		// Unlike the interstitial flag, "1" disables here; any other value loads the banner.
		if (adBannerConfig[1].equals("1")){
			adSpace.setVisibility(View.GONE);
			adViewContainer.setVisibility(View.GONE);
			adaptiveContainer.setVisibility(View.GONE);
		}
		else{
			loadBanner();
			bannerAd.setAdListener(new AdListener() {
				@Override
				public void onAdClicked() {
					super.onAdClicked();
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					// On failure all three ad views collapse so no empty space is left.
					adSpace.setVisibility(View.GONE);
					adViewContainer.setVisibility(View.GONE);
					adaptiveContainer.setVisibility(View.GONE);
				}

				@Override
				public void onAdImpression() {
					super.onAdImpression();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// The placeholder gives way to the banner only once an ad has actually
					// arrived.
					adSpace.setVisibility(View.GONE);
					adViewContainer.setVisibility(View.VISIBLE);

				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
		}

		// The interval is parsed only when the interstitial is enabled; otherwise Utils.adTime
		// keeps its current value. With the default string this gives 60000 ms.
		if (adIntConfig[1].equals("0")){
			Utils.adTime = Long.parseLong(adIntConfig[2]);
		}

		// Allows the next interstitial once the interval has passed
		timer = new CountDownTimer(Utils.adTime, 1000) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				Utils.isKatha = true;
			}
		}.start();

	}

	/**
	 * Needs bannerAd and adViewContainer set first, since the size comes from the container's
	 * width.
	 */
	private void loadBanner() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Get the adaptive ad size.
		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
		bannerAd.setAdSize(adSize);

		// Start loading the ad in the background.
		bannerAd.loadAd(adRequest);
	}

	/**
	 * Asks for confirmation, and on "Yes" opens a fixed web address with ACTION_VIEW; a failure to
	 * start it, such as no handling app, is only printed.
	 */
	public void PlayQuiz(View view) {
		AlertDialog.Builder builder = new
				AlertDialog.Builder(this);
		builder.setMessage("Are you sure want to play quiz and win coins?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://1002.win.qureka.com"));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Auto-scrolling stops and the play toggle resets before the chooser opens, so reading resumes
	 * paused.
	 */
	public void Share(){
		try {
			Utility.stopAutoScrolling();
			playButton.setBackgroundResource(R.drawable.ic_play);
			playButton.setChecked(false);
			StringBuilder text = new StringBuilder();
			text.append(storyTitle.getText().toString().trim());
			// Long bodies are cut with a marker appended: over 1200 characters keeps the first
			// 1200, 801 to 1200 keeps the first 800 (e.g. 1000 characters become 800), and 800 or
			// fewer are sent whole. The title is appended with no separator before the body.
			if (story.getText().toString().length() > 1200)
				text.append(story.getText().toString().substring(0, 1200) + " *...\u0905\u0927\u093f\u0915 \u092a\u0922\u093c\u0947\u0902*");
			else if (story.getText().toString().length() > 800)
				text.append(story.getText().toString().substring(0, 800) + " *...\u0905\u0927\u093f\u0915 \u092a\u0922\u093c\u0947\u0902*");
			else
				text.append(story.getText().toString());

			text.append("\n\n");
			text.append("*\u0928\u092e\u0938\u094d\u0915\u093e\u0930\ud83d\ude4f\ud83d\udea9\ud83d\uded5\ud83d\udcff, \u092e\u0948\u0902\u0928\u0947 \u0907\u0938 \u0927\u093e\u0930\u094d\u092e\u093f\u0915 \u090d\u092a \u0926\u094d\u0935\u093e\u0930\u093e \u092d\u0917\u0935\u093e\u0928 \u0936\u094d\u0930\u0940 \u0917\u0923\u0947\u0936\u091c\u0940 \u0915\u093e \u092e\u0902\u0926\u093f\u0930 \u0905\u092a\u0928\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u0938\u094d\u0925\u093e\u092a\u093f\u0924 \u0915\u093f\u092f\u093e \u0939\u0948\u0964 \u0938\u092d\u0940 \u092d\u0917\u0935\u093e\u0928 \u0915\u0940 \u092a\u0942\u091c\u093e \u0906\u0930\u0924\u0940, \u092d\u091c\u0928 \u0938\u0941\u0928\u093f\u092f\u0947,\u0906\u092a\u0915\u093e \u092e\u0902\u0926\u093f\u0930, \u0905\u092c \u0906\u092a\u0915\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902\u0964 \u0906\u092a\u092d\u0940 \u0905\u092d\u0940 \u0907\u0938 \u090d\u092a \u0915\u094b \u0905\u092a\u0928\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0940\u091c\u093f\u092f\u0947\u0964*");
			text.append("\n\nhttps://app.example/ganesha");
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
			sendIntent.setType("text/plain");

			startActivity(Intent.createChooser(sendIntent, "Share text"));

		} catch (Exception e) {
			Sentry.captureException(e);
		}
	}
	/**
	 * Returns false when there is no active network, and true only if it is connected or
	 * connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	/**
	 * Subscribers never see an interstitial. Every path starts a new list activity rather than
	 * finishing this one.
	 */
	@Override
	public void onBackPressed() {
		if (prefs.getBoolean("isSubscribed", false)) {
			startActivity(new Intent(GaneshaDetailsActivity.this, GaneshaMoreDataListActivity.class));
			overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
		} else {
			try {
				if (isOnline()) {
					// adsRequested is false whenever ads were skipped in onCreate, and checking it
					// first keeps adIntConfig[1] from being read on the empty array.
					if (adsRequested){
						if (adIntConfig[1].equals("0")){
							if (Utils.isKatha) {
								// The flag is cleared even when no ad is loaded, so no
								// interstitial shows again until a timer finishes.
								Utils.isKatha =false;
								if (interstitialAd != null) {
									// Navigation for this branch happens in
									// onAdDismissedFullScreenContent, so the list screen opens
									// only after the ad is closed, or in
									// onAdFailedToShowFullScreenContent if it can't be shown.
									interstitialAd.show(GaneshaDetailsActivity.this);
								} else {

									startActivity(new Intent(GaneshaDetailsActivity.this, GaneshaMoreDataListActivity.class));
									overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);

								}
							}else {
								startActivity(new Intent(GaneshaDetailsActivity.this, GaneshaMoreDataListActivity.class));
								overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
							}
						}else {
							startActivity(new Intent(GaneshaDetailsActivity.this, GaneshaMoreDataListActivity.class));
							overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
						}
					}else {
						startActivity(new Intent(GaneshaDetailsActivity.this, GaneshaMoreDataListActivity.class));
						overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
					}

				} else {
					startActivity(new Intent(GaneshaDetailsActivity.this, GaneshaMoreDataListActivity.class));
					overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
				}
			}catch (Exception e) {
				// When an exception lands here no navigation happens, so the back press leaves the
				// screen where it is.
				Sentry.captureException(e);
			}
		}
	}

	@Override
	public void onClick(View view) {

		// Every button in the layout is routed through this switch by view id.
		switch (view.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.next:
				try {
					// Bounded by the titles array only; the body array must be at least as long,
					// or the index throws and Sentry records it.
					if (storyIndex < GaneshaMoreDataListActivity.ganeshaKatha.length - 1) {
						storyIndex += 1;
						storyTitle.setText(GaneshaMoreDataListActivity.ganeshaKatha[storyIndex]);

						story.setText(Html.fromHtml(MantraUtils.ganeshastory[storyIndex]));
						// A new story starts at the top with auto-scrolling stopped and the toggle
						// shown as play.
						scrollView.scrollTo(0, 0);
						Utility.stopAutoScrolling();
						playButton.setBackgroundResource(R.drawable.ic_play);
						playButton.setChecked(false);
					}
				} catch (Exception e) {
					Sentry.captureException(e);
				}
				break;
			case R.id.share:
				Share();
				break;
			case R.id.zoomIn:
				// This button shrinks the text: 20 goes to 18, 16, then 14, and further clicks
				// keep it at 14.
				if (textSize == 14) {
					story.setTextSize(textSize);
				} else {
					story.setTextSize(textSize -= 2);
				}
				break;
			case R.id.zoomOut:
				// This button grows the text: 48 goes to 50, and at 50 clicks do nothing.
				if (textSize < 50) {
					story.setTextSize(textSize += 2);
				}
				break;
			case R.id.prev:
				try {
					// At index 0 the click is ignored.
					if (storyIndex > 0) {
						storyIndex -= 1;
						storyTitle.setText(GaneshaMoreDataListActivity.ganeshaKatha[storyIndex]);
						story.setText(Html.fromHtml(MantraUtils.ganeshastory[storyIndex]));
						Utility.stopAutoScrolling();
						playButton.setBackgroundResource(R.drawable.ic_play);
						scrollView.scrollTo(0, 0);
						playButton.setChecked(false);
					}
				} catch (Exception e) {
					Sentry.captureException(e);
				}
				break;
			case R.id.play:
				try {
					// A ToggleButton flips its checked state before the click listener runs, so
					// checked here means the user just switched to play.
					if (playButton.isChecked()) {
						playButton.setBackgroundResource(R.drawable.ic_pause);
						Utility.startAutoScrolling(GaneshaDetailsActivity.this, scrollView);
					} else {
						Utility.stopAutoScrolling();
						playButton.setBackgroundResource(R.drawable.ic_play);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ganesha_details);

		try {
			// The completion callback is empty; ad loading later in onCreate does not wait for it.
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			// Marks a fixed list of device ids as test devices for every ad request from this app.
			MobileAds.setRequestConfiguration(
					new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(new String[]{"793C07287F3CB002B67CEC1DF7866AF3",
							"9B8CDF7E7928C21711F4F3775D9FB5A9", "078628E13BF0D9D4989589AEDAD65BEA",
							"65FFD04F2AD6BAC1BCAD783FEE21A965", "72184699CAD75FAC790CE373E5EED4",
							"13998991AAB51D552FF7560E92725CF"})).build());

			//Preference
			prefs = getSharedPreferences("MyPref", MODE_PRIVATE);

			// Offline or subscribed users get the ad placeholders hidden without loading anything,
			// so bannerAd stays null and the lifecycle methods skip it.
			if (isOnline()) {
				if (prefs.getBoolean("isSubscribed", false)) {
					adaptiveContainer = findViewById(R.id.adaptiveMain);
					adSpace = findViewById(R.id.adSpace);
					adSpace.setVisibility(View.GONE);
					adaptiveContainer.setVisibility(View.GONE);
				} else {
					loadAds();
				}
			}else {
				adaptiveContainer = findViewById(R.id.adaptiveMain);
				adSpace = findViewById(R.id.adSpace);
				adSpace.setVisibility(View.GONE);
				adaptiveContainer.setVisibility(View.GONE);
			}

			ImageView backButton = (ImageView) findViewById(R.id.back);
			shareButton = (ImageView) findViewById(R.id.share);
			topBar = (RelativeLayout) findViewById(R.id.topBar);

			scrollView = (ScrollView) findViewById(R.id.scrollView);
			OuterLayout = (LinearLayout) findViewById(R.id.vertical_outer_layout_id);


			// The scroll maximum is recomputed after every layout pass, so it follows changes of
			// story and text size.
			OuterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Recalculate the scroll max amount
					Utility.getScrollMaxAmount(OuterLayout);
				}
			});

			story = (TextView) findViewById(R.id.story);
			storyTitle = (TextView) findViewById(R.id.storyTitle);
			// Defaults to 0 when the extra is missing; an index past the arrays throws and is
			// caught below, leaving the remaining setup undone.
			storyIndex = getIntent().getIntExtra("storyPos", 0);


			storyTitle.setText(GaneshaMoreDataListActivity.ganeshaKatha[storyIndex]);
			story.setText(Html.fromHtml(MantraUtils.ganeshastory[storyIndex]));

			playButton = (ToggleButton) findViewById(R.id.play);
			prevButton = (RelativeLayout) findViewById(R.id.prev);
			nextButton = (RelativeLayout) findViewById(R.id.next);
			zoomInButton = (RelativeLayout) findViewById(R.id.zoomIn);
			zoomOutButton = (RelativeLayout) findViewById(R.id.zoomOut);

			prevButton.setOnClickListener(this);
			nextButton.setOnClickListener(this);
			zoomInButton.setOnClickListener(this);
			zoomOutButton.setOnClickListener(this);
			playButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
			// Runs last because it needs topBar assigned.
			setLayout();
		} catch (Exception e) {
			// Any failure is reported to Sentry, and the setup steps after the failing line are
			// skipped.
			Sentry.captureException(e);
		}

	}
	@Override
	protected void onDestroy() {
		// The banner is destroyed and both references are dropped, so that the ad objects are no
		// longer held by this activity.
		if (bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
			adViewContainer = null;
		}
		if (interstitialAd != null) {
			interstitialAd = null;
		}
		super.onDestroy();
	}
	/**
	 * The banner is paused before the superclass call, and onResume resumes it only after its
	 * superclass call.
	 */
	@Override
	public void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	/**
	 * Scales the top bar against a 1080 x 1920 reference: its width is the full screen width and
	 * its height is 120/1920 of the screen height, e.g. 720 x 80 on a 720 x 1280 screen.
	 */
	public void setLayout() {

		// reference screen: width 1080 x height 1920
		final int widthReference = 1080;
		final int heightReference = 1920;
		int width = 1080;
		int height = 120;
		// Multiplying before dividing keeps integer precision: 1280 * 120 / 1920 = 80, whereas
		// 1280 / 1920 * 120 would give 0.
		int widthPrecent = getResources().getDisplayMetrics().widthPixels * width / widthReference;
		int heightPrecent = getResources().getDisplayMetrics().heightPixels * height / heightReference;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPrecent, heightPrecent);

		topBar.setLayoutParams(layoutParams);
	}
}
