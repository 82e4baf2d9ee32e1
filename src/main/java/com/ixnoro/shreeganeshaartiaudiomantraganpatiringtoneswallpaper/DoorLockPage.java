/*
 * Shows a full-screen lock screen with a clock, a battery readout and two door panels over a
 * chosen background. Moving a finger on the handle starts its animation, which plays a lock sound
 * when it starts. When it ends, the open-door sound plays and both doors rotate open over two
 * seconds. When a door animation ends the activity finishes, and onDestroy then launches
 * SplashScreen. Meanwhile a background thread posts a clock refresh to the UI thread once per
 * second, and a one-shot battery receiver sets the percentage text and icon.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DoorLockPage extends Activity implements OnTouchListener {

    private RelativeLayout objLeftDoor;
    private RelativeLayout objRightDoor;
    private ImageView objHandle;
    private Animation objAnimation;
    private Vibrator mVibrator;
    private SoundPool mPool;
    /**
     * Touch coordinates: downX and downY come from the latest event that is neither a move nor an
     * up, and upY from the last ACTION_UP.
     */
    private float downX, downY, upY;
    private MediaPlayer lockSound;
    private MediaPlayer openDoorSound;
    private int doorSound1;
    private int doorSound2;
    private boolean isRun = false;
    private boolean isUpdateTime = true;
    private Time time;
    private TextView batteryPercent;
    private ImageView battery;
    private ImageView batteryText1;
    private ImageView batteryText2;
    private ImageView batteryText3;
    private int[] batteryImage;
    private int[] dataArray;
    private int[] timeArray;
    private int[] weekArray;
    private int[] num;
    private int current;
    private int status;
    private SharedPreferences mPreferences;
    TextView timeText,amPmText,dateText;
    private Handler mHandler;
    private Typeface tf;
    private Bitmap Battery_5;
    private Bitmap Battery_15;
    private Bitmap Battery_25;
    private Bitmap Battery_30;
    private Bitmap Battery_60;
    private Bitmap Battery_80;
    private Bitmap Battery_100;
    private Thread clockThread;
    int selectedDoor;
    int selectedGod;
    ImageView backgroundImage;

    /**
     * Backgrounds indexed by the saved selected_god preference, so that value must lie in 0..21;
     * some drawables repeat at later positions.
     */
    public static int[] appsBg = {
            R.drawable.wall01,
            R.drawable.wall02,
            R.drawable.wall03,
            R.drawable.wall04,
            R.drawable.wall05,
            R.drawable.wall06,
            R.drawable.wall07,
            R.drawable.wall08,
            R.drawable.wall09,
            R.drawable.wall10,
            R.drawable.wall11,
            R.drawable.wall12,
            R.drawable.wall13,
            R.drawable.wall14,
            R.drawable.wall15,
            R.drawable.wall11,
            R.drawable.wall10,
            R.drawable.wall02,
            R.drawable.wall04,
            R.drawable.wall06,
            R.drawable.wall05,
            R.drawable.wall07,
    };

    /**
     * Door panel backgrounds indexed by selected_door; with two entries each, the saved value must
     * be 0 or 1, and doorright must keep the same length as doorleft.
     */
    public static int[] doorleft = {
            R.drawable.wall01,
            R.drawable.wall01,

    };
    public static int[] doorright = {
            R.drawable.wall01,
            R.drawable.wall01,

    };
    /**
     * These gate the lock and open-door sounds and the touch vibration; both start enabled.
     */
    Boolean soundEnabled = true, hapticEnabled = true;
    SharedPreferences preferences;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, and the
     * framework creates activities on the main thread.
     */
    public DoorLockPage() {
        Log.e("0", "inside han");
        mHandler = new ClockHandler();

    }

    /**
     * Registers for the sticky battery broadcast, so the current state is delivered right away.
     * The receiver unregisters itself on that first delivery, so the readout is set once per
     * launch and does not follow later changes.
     */
    private void getBatteryPercentage() {

        BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                context.unregisterReceiver(this);
                int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int level = -1;
                // Scales the level to a percentage: level 45 with scale 100 gives 45, and level 3
                // with scale 4 gives 75. Missing or invalid extras leave -1, which shows as -1%
                // and leaves the icon unchanged.
                if (currentLevel >= 0 && scale > 0) {
                    level = (currentLevel * 100) / scale;
                }
                batteryPercent.setText(level + "%");

                // The ranges do not overlap, so at most one icon is applied: 45 falls in 31..60
                // and shows Battery_60.
                if (level >= 0 && level <= 5) {
                    battery.setImageBitmap(Battery_5);
                }
                if (level >= 6 && level <= 15) {
                    battery.setImageBitmap(Battery_15);
                }
                if (level >= 16 && level <= 25) {
                    battery.setImageBitmap(Battery_25);
                }
                if (level >= 26 && level <= 30) {
                    battery.setImageBitmap(Battery_30);
                }
                if (level >= 31 && level <= 60) {
                    battery.setImageBitmap(Battery_60);
                }
                if (level >= 61 && level <= 80) {
                    battery.setImageBitmap(Battery_80);
                }
                if (level >= 81 && level <= 100) {
                    battery.setImageBitmap(Battery_100);
                }
            }

        };
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryLevelReceiver, batteryLevelFilter);
    }

    /**
     * Must run after setContentView, since every lookup here reads the lock_screen layout. It must
     * also run after selectedDoor is loaded, since that value indexes the door arrays.
     */
    private void initilizeVars() {
        timeText = (TextView) findViewById(R.id.txtScTime);
        amPmText = (TextView) findViewById(R.id.txtScTimeAm);
        dateText = (TextView) findViewById(R.id.txtScDate);

        timeText.setTextColor(Color.WHITE);
        amPmText.setTextColor(Color.WHITE);
        dateText.setTextColor(Color.WHITE);

        battery = (ImageView) findViewById(R.id.ba_img);
        // All seven battery bitmaps are decoded up front, so the receiver only has to swap images.
        Battery_5 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_5);
        Battery_15 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_15);
        Battery_25 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_25);
        Battery_30 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_30);
        Battery_60 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_60);
        Battery_80 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_80);
        Battery_100 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_100);

        lockSound = MediaPlayer.create(getApplicationContext(),
                R.raw.lock);
        openDoorSound = MediaPlayer.create(getApplicationContext(),
                R.raw.opendoor);
        objLeftDoor = (RelativeLayout) findViewById(R.id.left_door);
        objRightDoor = (RelativeLayout) findViewById(R.id.right_door);
        objLeftDoor.setBackgroundResource(doorleft[selectedDoor]);
        objRightDoor.setBackgroundResource(doorright[selectedDoor]);

        // Fill-after keeps the handle at its final animated position. The listener attached below
        // turns the end of this animation into the door opening.
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.handle);
        objAnimation.setFillAfter(true);

        mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // SoundPool with up to 10 streams on the system stream; onDestroy releases it.
        mPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        batteryPercent = (TextView) findViewById(R.id.percentage);
        objAnimation.setAnimationListener(new HandleAnimationListener());
        objHandle = (ImageView) findViewById(R.id.handle_img);
        // The handle's touches arrive in this activity's onTouch.
        objHandle.setOnTouchListener(this);

    }


    /**
     * Called from the clock thread; the label updates must run on the UI thread, so the work is
     * posted there.
     */
    public void doWork() {
        runOnUiThread(new ClockUpdater());
    }

    /**
     * Rotates a door from rotateFrom to rotateTo degrees, passing x and y on to DoorAnimation. The
     * animation lasts 2000 ms, speeds up as it goes and holds its final pose. When it ends,
     * DisplayNextView finishes the activity.
     */
    protected void animateDoor(float rotateFrom, float rotateTo, RelativeLayout door,
                               float x, float y) {
        DoorAnimation doorAnim = new DoorAnimation(rotateFrom, rotateTo, x, y, 0.0f, true);

        doorAnim.setDuration(2000);
        doorAnim.setFillAfter(true);
        doorAnim.setInterpolator(new AccelerateInterpolator());
        doorAnim.setAnimationListener(new DisplayNextView());
        door.startAnimation(doorAnim);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lock_screen);

        backgroundImage = (ImageView) findViewById(R.id.mainimg);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both indices default to 0 when nothing has been saved.
        selectedDoor = preferences.getInt("selected_door", 0);
        selectedGod = preferences.getInt("selected_god", 0);
        backgroundImage.setImageResource(appsBg[selectedGod]);

        initilizeVars();

        // Ticks once per second until onDestroy interrupts its thread.
        clockThread = new Thread(new CountDownRunner());
        clockThread.start();
        getBatteryPercentage();
    }


    @Override
    protected void onDestroy() {
        // Stops the clock thread, releases audio and vibration, then relaunches SplashScreen. An
        // exception from any earlier step skips the launch and is swallowed.
        try {
            super.onDestroy();
            clockThread.interrupt();
            mPool.release();
            mVibrator.cancel();
            lockSound.release();
            openDoorSound.release();
            startActivity(new Intent(DoorLockPage.this, SplashScreen.class));
        } catch (Exception e) {
            e.toString();
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The action is compared whole, without masking, so pointer events from a second finger
        // fall into the default branch.
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        int top = objHandle.getTop();
        int bottom = objHandle.getBottom();
        int left = objHandle.getLeft();
        int right = objHandle.getRight();
        int height = objHandle.getHeight();

        switch (action) {
            // Each move event starts the handle animation again. Its start plays the lock sound
            // and its end opens the doors.
            case MotionEvent.ACTION_MOVE:
                objHandle.startAnimation(objAnimation);

                break;
            case MotionEvent.ACTION_UP:
                upY = y;
                break;
            // A down event, or any other action that is neither a move nor an up, vibrates for 50
            // ms when haptics are on and records the position.
            default:
                if (hapticEnabled) {
                    mVibrator.vibrate(50);
                }
                downX = x;
                downY = y;

                break;

        }
        // Returning true consumes the down event, so the move and up events of the same gesture
        // keep arriving here.
        return true;
    }


    /**
     * Back does nothing, so within this class the door animation is the only path to finish().
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Runs until interrupted. When onDestroy interrupts the thread during sleep, the sleep throws
     * and clears the flag, so the catch sets it again to end the loop. Other exceptions are
     * ignored and the loop goes on.
     */
    class CountDownRunner implements Runnable {
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    doWork();
                    Thread.sleep(1000); // Pause of 1 Second

                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();

                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Refreshes the clock labels. Hours come on a 24-hour clock and minutes are not zero-padded,
     * so 9:05:07 shows 9:5 in timeText and 7 in amPmText.
     */
    class ClockUpdater implements Runnable {
        @SuppressLint("SimpleDateFormat")
        public void run() {
            try {

				/*--------Set Time---------*/
                Date d = new Date();
                int hours = d.getHours();
                int minutes = d.getMinutes();
                int seconds = d.getSeconds();

                String curTime = "" + hours + ":" + minutes;
                String fancyTimeDisplay = "" + seconds;

                SimpleDateFormat fmtOut1 = new SimpleDateFormat("EEE, d MMM, yyyy");
                Calendar calendar = Calendar.getInstance();
                dateText.setText(fmtOut1.format(calendar.getTime()));

                timeText.setText(curTime);
                amPmText.setText(" " + fancyTimeDisplay);
            } catch (Exception e) {
            }
        }
    }

    class HandleAnimationListener implements AnimationListener {
        public void onAnimationEnd(Animation animation) {
            if (soundEnabled) {
                openDoorSound.start();
            }

            // The doors rotate in opposite directions. Each is given x as its outer edge, 0 for
            // the left door and the full width for the right, with y at half its height.
            animateDoor(0, 80, objLeftDoor, 0.0f, (float) objLeftDoor.getHeight() / 2);
            animateDoor(0, -80, objRightDoor, objRightDoor.getWidth(), (float) objRightDoor.getHeight() / 2);

        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            if (soundEnabled) {
                lockSound.start();
            }

        }
    }

    /*
     * Animation Listener class after the door animation complete
     */
    @SuppressLint("NewApi")
    private final class DisplayNextView implements AnimationListener {
        /**
         * Both doors use this listener with the same duration, so the first one to end finishes
         * the activity, which leads to onDestroy.
         */
        public void onAnimationEnd(Animation animation) {

            finish();

        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * For message code 99, splits the current time into single digits. For example, 14:37 on day 5
     * of month index 8 gives hour digits 1 and 4, minute digits 3 and 7, date digits 0 and 5, and
     * month digits 0 and 9 after adding 1 to the zero-based month.
     */
    class ClockHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 99) { // Update time

                time.setToNow();

                int hour0 = time.hour / 10;
                int hour1 = time.hour % 10;
                int min0 = time.minute / 10;
                int min1 = time.minute % 10;
                int day = time.weekDay;
                int date0 = time.monthDay / 10;
                int date1 = time.monthDay % 10;
                int month0 = (time.month + 1) / 10;
                int month1 = (time.month + 1) % 10;
                // Keeps only the last two digits of the year: a year ending in 59 gives 5 and 9.
                int year0 = time.year % 100 / 10;
                int year1 = time.year % 10;

            }
        }
    }

}
