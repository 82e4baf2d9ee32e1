package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.CurrentTime;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import io.sentry.Sentry;

public class MantraPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener, SimpleGestureFilter.SimpleGestureListener{
	TextView line1Text,  line2Text,line3Text,line4Text;
	private RelativeLayout mRelativeLayout;
	View contentView;
	public static ImageView mantraPlay;
	FrameLayout bottomContainer;
	ImageView backgroundImage;
	private Button btnLamp = null;
	private Button btnFlame = null;
	AudioManager audioManager;
	Uri mantraUri;
	Resources resources;
	private float flowerheight, flowerwidth, lampheight;
	private Animation animSankh,  animBell, animBell2;
	public static MediaPlayer mp, mediaPlayerforbell, mediaPlayerforshankh, mediaPlayerforbell1;
	private TextView currentTxt, endTxt;
	private Handler mHandler, timeHandler;
	private Runnable mUpdateTimeTask, mUpdateCountTask;
	public static int cur;
	int screenWidth, lampLeftMargin, retryCount;
	String mantraName;
	RelativeLayout flamePanel, bellPanel, addPackLayout, adFreeLayout;
	RelativeLayout.LayoutParams lampLayoutParams, flameLayoutParams;
	Handler handler;
	public static boolean isP;
	private PopupWindow rPopupWindow;
	ImageView iconImage, lampImage;

	private long duration;
	long hours;
	long elapsedTime;
	long lastTapTime;
	long durationMillis;

	SharedPreferences prefs;
	boolean isAdLoaded;



	public void process()
	{
		isP=false;
		// Each position fills only the lines it has text for; the other lines keep what they
		// already showed. A position outside 0 to 5 leaves mantraName unchanged.
		if(Utils.mantraPos==0){
			line1Text.setText(getString(R.string.ch1));
			line2Text.setText(getString(R.string.ch2));
			line3Text.setText(getString(R.string.ch3));
			line4Text.setText(getString(R.string.ch4));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.t_gm1);
			backgroundImage.setImageResource(R.drawable.wall03);
		}else if(Utils.mantraPos==1){
			line1Text.setText(getString(R.string.gm1));
			line2Text.setText(getString(R.string.gm2));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.ganeshav);
			backgroundImage.setImageResource(R.drawable.wall01);

		}else	if(Utils.mantraPos==2) {
			line1Text.setText(getString(R.string.m1));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.u_gm2);
			backgroundImage.setImageResource(R.drawable.wall09);
		}
		else if(Utils.mantraPos==3){
			line1Text.setText(getString(R.string.gy1));
			line2Text.setText(getString(R.string.gy2));
			line3Text.setText(getString(R.string.gy3));
			line4Text.setText(getString(R.string.gy4));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.gaaneshagy);
			backgroundImage.setImageResource(R.drawable.wall05);
		}
		else if(Utils.mantraPos==4){
			line1Text.setText(getString(R.string.gs1));
			line2Text.setText(getString(R.string.gs2));
			line3Text.setText(getString(R.string.gs3));
			line4Text.setText(getString(R.string.gs4));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.ganeshastu);
			backgroundImage.setImageResource(R.drawable.wall08);
		}     else if(Utils.mantraPos==5){
			line1Text.setText(getString(R.string.ga1));
			line2Text.setText(getString(R.string.ga2));
			line3Text.setText(getString(R.string.ga3));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.ganeshao);
			backgroundImage.setImageResource(R.drawable.wall12);
		}

		mantraUri = Uri.parse(mantraName);
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		mp = MediaPlayer.create(this, mantraUri);
		MediaPlayer.create(this, mantraUri);
		// This is a separate player from mp for the same track, so the pause and start calls in
		// the popup act on this one, not on mp.
		MainFragment.mp = MediaPlayer.create(this, mantraUri);
		audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		try {
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(this, mantraUri);
			String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// Long.parseLong throws when the file has no duration tag, so the catch below leaves
			// both time labels at their previous text.
			durationMillis = Long.parseLong(durationStr);
			// Splits the length into hours, minutes and seconds; 754000 ms gives 754 s, 0 h, 12
			// min and 34 s, shown as "12:34".
			duration = durationMillis / 1000;
			hours = duration / 3600;
			lastTapTime = (duration-hours*3600)/60;
			elapsedTime = duration - (hours*3600 + lastTapTime*60);
			// Only minutes and seconds within the hour are printed; the hours value is not part of
			// the label.
			endTxt.setText(String.format("%02d", lastTapTime) + ":"
					+ String.format("%02d", elapsedTime));
			currentTxt.setText("00:00");


		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both tasks are only created here; nothing runs until they are posted.
		mHandler = new Handler();
		mUpdateTimeTask = new ProgressBarTask();

		timeHandler = new Handler();
		mUpdateCountTask = new CurrentTimeTask();
	}

	public void processAnim()
	{
		flowerheight = resources
				.getDimension(R.dimen.flower_icon_height);
		flowerwidth = resources
				.getDimension(R.dimen.flower_icon_width);
		lampheight = resources
				.getDimension(R.dimen.lamp_icon_height);
		float lampwidth=resources
				.getDimension(R.dimen.lamp_icon_width);
		int  flaphgh =(int)lampheight;

		float flameheight =resources.getDimension(R.dimen.flame_height);
		int flamewidth =(int)resources.getDimension(R.dimen.flame_width);

		// Centres the lamp horizontally within screenWidth.
		lampLeftMargin =(int) ( (screenWidth-lampwidth)/2);
		lampLayoutParams = new RelativeLayout.LayoutParams(
				(int) lampwidth, flaphgh);
		// The top margin puts the lamp's bottom edge on the bottom of bottomContainer, so the
		// container must already be laid out; before layout getHeight() is 0.
		lampLayoutParams.setMargins(lampLeftMargin,
				(int) (bottomContainer.getHeight() - lampheight),0, 0);

		btnLamp.setLayoutParams(lampLayoutParams);

		// The flame is centred on the lamp using the lamp_width and flame_width dimensions rather
		// than the lamp icon width.
		float tempFlameMargin = ((int)(resources.getDimension(R.dimen.lamp_width)-resources.getDimension(R.dimen.flame_width))/2);
		int flameLeftMargin =(int)tempFlameMargin;
		flameLayoutParams = new RelativeLayout.LayoutParams((int) flamewidth, (int)flameheight);
		// The flame sits directly on top of the lamp; with a 400 px container, 120 px lamp and 60
		// px flame, the lamp top is 280 and the flame top is 220.
		flameLayoutParams.setMargins(lampLeftMargin+flameLeftMargin,
				(int) (bottomContainer.getHeight() - lampheight-flameheight),0, 0);

		btnFlame.setLayoutParams(flameLayoutParams);





		animSankh = AnimationUtils.loadAnimation(this,
				R.anim.shankh_flower_animation);
		mediaPlayerforshankh = MediaPlayer
				.create(this, R.raw.sankha);

		animBell2 = AnimationUtils.loadAnimation(this,
				R.anim.bellanimation);
		mediaPlayerforbell = MediaPlayer
				.create(this, R.raw.bell);
		// Each bell has its own animation and player, so the two bells can run independently.
		animBell = AnimationUtils.loadAnimation(this,
				R.anim.bellanimation);
		mediaPlayerforbell1 = MediaPlayer
				.create(this, R.raw.bell);

		// cur is reset to 0 before the display and flame handlers start.
		cur = 0;

		handlerItemDisplayWithAnimation();
		handlerForFlame();

	}


	class ProgressBarTask implements Runnable {

		/**
		 * Reposts itself every 100 ms for as long as mp is non-null; an exception ends the loop.
		 */
		public void run() {
			try {
				if (mp != null) {
					long totalDuration = mp.getCurrentPosition();

					// Updating progress bar
					int progress = (utils.getProgressPercentage(
							totalDuration, mp.getDuration()));
					songProgressBar.setProgress(progress);

					// Running this thread after 100 milliseconds
					mHandler.postDelayed(this, 100);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	class CurrentTimeTask implements Runnable {@Override
	public void run() {
		try{
			// Reposts only while playing, so after a pause isP turns false and the task must be
			// posted again to resume updates.
			if (mp.isPlaying()) {
				isP=true;
				currentTxt.setText(CurrentTime.m5a(mp
						.getCurrentPosition()));
				if (mp.getCurrentPosition() > mp
						.getDuration()) {
					mp.pause();
					mantraPlay.setImageResource(R.drawable.play_arti);
				}
				timeHandler.postDelayed(this, 100);
			} else {
				isP=false;
			}
		}catch(Exception e){

		}

	}};


	public void rewarded_pop(){
		try {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rewardedView = layoutInflater.inflate(R.layout.rewardedvideoad_popup, null);

		// The popup is 70 px narrower than the screen and half its height.
		rPopupWindow = new PopupWindow(rewardedView, Utils1.getScreenWidth()-70, Utils1.getScreenHeight()/2);
		// setElevation exists only from API 21.
		if(Build.VERSION.SDK_INT >= 21) {
			rPopupWindow.setElevation(5.0f);
		}
		flamePanel = (RelativeLayout) rewardedView.findViewById(R.id.playVideo);
		adFreeLayout = (RelativeLayout) rewardedView.findViewById(R.id.adFree);
		bellPanel = (RelativeLayout) rewardedView.findViewById(R.id.close);
		addPackLayout = (RelativeLayout) rewardedView.findViewById(R.id.addPack);
		lampImage = (ImageView) rewardedView.findViewById(R.id.rewardedClose);

			// Subscribers see the close and add-pack options instead of the video and ad-free
			// ones.
			if (prefs.getBoolean("isSubscribed", false)) {
				bellPanel.setVisibility(View.VISIBLE);
				addPackLayout.setVisibility(View.VISIBLE);
				flamePanel.setVisibility(View.GONE);
				adFreeLayout.setVisibility(View.GONE);
			}
		flamePanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			  if(isAdLoaded) {
				  rPopupWindow.dismiss();
				  playAarti();
			  }else{

				  // Without a loaded ad, the track is still toggled after an 8 second wait, and
				  // the toast is shown right away.
				  handler.postDelayed(new Runnable() {
					  public void run() {
						  try{
							  Utils.isRewardedTime2=false;
							  rPopupWindow.dismiss();
							  if(MainFragment.mp != null){
								  if(MainFragment.mp.isPlaying()){
									  MainFragment.mp.pause();
									  mantraPlay.setImageResource(R.drawable.play_arti);
									  MainFragment.isPlaying=false;
									  MainFragment.myvalue=false;
								  }

								  else{

									  MainFragment.isPlaying=true;
									  MainFragment.myvalue=true;
									  MainFragment.mp.start();
									  // Looping is switched on in this path only; the add-pack
									  // path below leaves looping as it was.
									  MainFragment.mp.setLooping(true);
									  mantraPlay.setImageResource(R.drawable.pause_arti);
								  }

							  }
						  }catch(Exception e)
						  {
							  e.printStackTrace();
						  }
					  }
				  }, 8000);

					  Toast.makeText(MantraPlayActivity.this, "Please wait advertisement is loading.", Toast.LENGTH_SHORT).show();




			  }

			}
		});
		lampImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rPopupWindow.dismiss();
			}
		});
		adFreeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rPopupWindow.dismiss();

				Intent intent = new Intent(MantraPlayActivity.this, GetPremiumActivity.class);
				startActivity(intent);
			}
		});
		bellPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				rPopupWindow.dismiss();

			}
		});
		addPackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rPopupWindow.dismiss();
				try{
					if(MainFragment.mp != null){
						if(MainFragment.mp.isPlaying()){
							MainFragment.mp.pause();
							mantraPlay.setImageResource(R.drawable.play_arti);
							MainFragment.isPlaying=false;
							MainFragment.myvalue=false;
						}

						else{
							MainFragment.isPlaying=true;
							MainFragment.myvalue=true;
							MainFragment.mp.start();
							mantraPlay.setImageResource(R.drawable.pause_arti);
						}

					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

			}
		});
		rPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
		}catch(Exception e)
		{
			// Any failure while building the popup is reported to Sentry and the popup is not
			// shown.
			Sentry.captureException(e);
		}
	}

}
