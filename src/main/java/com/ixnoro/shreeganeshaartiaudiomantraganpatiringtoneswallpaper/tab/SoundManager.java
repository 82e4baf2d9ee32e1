package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Short sounds such as the bell, loaded once and played on each tap.
 */
public class SoundManager {

    private final Context context;
    private final SoundPool soundPool;

    public SoundManager(Context context) {
        this.context = context;
        this.soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
    }

    /**
     * Loads a raw resource and returns its sound id for play.
     */
    public int load(int rawId) {
        return soundPool.load(context, rawId, 1);
    }

    public void play(int soundId) {
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
