/*
 * Manages app-wide sound through static state: one cached MediaPlayer per sound id, plus
 * currentMusic and previousMusic, where -1 means nothing is current. Background music and effects
 * both go through start. start creates a player lazily from a raw resource, sets its volume from
 * the ring stream and starts it. pause and release record what was current so that a later start
 * with MUSIC_PREVIOUS can resume it.
 */
package com.torretia.puzzlelynio.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.torretia.ourworld.lib.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MusicManager {
  public static final int MUSIC_PREVIOUS = -1;
  public static final int MUSIC_GAME = 1;
  public static final int MUSIC_END_GAME = 2;
  public static final int MUSIC_SHAPE_BACK = 3;
  public static final int MUSIC_SHAPE_MATCH = 4;

  private static final String TAG = "MusicManager";

  private static Map<Integer, MediaPlayer> players = new HashMap<Integer, MediaPlayer>();
  private static int currentMusic = MUSIC_PREVIOUS;
  private static int previousMusic = MUSIC_PREVIOUS;

  /**
   * Volume is the ring-stream level over the ring-stream maximum, e.g. 5 / 7 ≈ 0.71.
   */
  public static float getMusicVolume(Context context) {
    AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    int currentRingerVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
    int maxRingerVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
    return ((float) currentRingerVolume) / maxRingerVolume;
  }

  public static void playBackgroundMusic(Context context, int music) {
    start(context, music, false, true);
  }

  public static void playSoundEffect(Context context, int music) {
    start(context, music, true, false);
  }

  /**
   * Without force, the call is ignored while any sound id above -1 is current. Effects pass force,
   * so they always get past this check.
   */
  public static void start(Context context, int music, boolean force, boolean loop) {
    if (!force && currentMusic > MUSIC_PREVIOUS) {
      return;
    }
    // Resolving -1 to previousMusic resumes whatever pause or release last recorded. If nothing
    // was recorded, the value stays -1 and reaches the unsupported-number branch.
    if (music == MUSIC_PREVIOUS) {
      Log.d(TAG, "Using previous music [" + previousMusic + "]");
      music = previousMusic;
    }
    if (currentMusic == music && currentMusic == MUSIC_GAME) {
      //do not reset game music
      return;
    }
    currentMusic = music;
    // For game music, pause() pauses every playing player and records the just-set id as
    // previousMusic. It also resets currentMusic to -1, so after game music starts, currentMusic
    // reads -1.
    if (currentMusic != MUSIC_PREVIOUS && currentMusic == MUSIC_GAME) {
      previousMusic = currentMusic;
      Log.d(TAG, "Previous music was [" + previousMusic + "]");
      pause();
    }
    Log.d(TAG, "Current music is now [" + currentMusic + "]");
    // A cached player is started again only if it is idle, and it keeps the looping setting it was
    // created with.
    MediaPlayer mp = players.get(music);
    if (mp != null) {
      if (!mp.isPlaying()) {
        adjustVolume(context, mp);
        mp.start();
      }
      return;
    }

    if (music == MUSIC_GAME) {
      mp = MediaPlayer.create(context, R.raw.our_gathering);
    } else if (music == MUSIC_END_GAME) {
      mp = MediaPlayer.create(context, R.raw.hooray);
    } else if (music == MUSIC_SHAPE_BACK) {
      mp = MediaPlayer.create(context, R.raw.woosh);
    } else if (music == MUSIC_SHAPE_MATCH) {
      mp = MediaPlayer.create(context, R.raw.blop);
    } else {
      Log.e(TAG, "unsupported music number - " + music);
      return;
    }

    // MediaPlayer.create returns null when it cannot prepare the player. Nothing is cached in that
    // case, so a later call tries again.
    if (mp == null) {
      Log.e(TAG, "player was not created successfully");
      return;
    }

    players.put(music, mp);
    adjustVolume(context, mp);

    try {
      mp.setLooping(loop);
      mp.start();
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
    }
  }

  private static void adjustVolume(Context context, MediaPlayer mp) {
    float vol = getMusicVolume(context);
    mp.setVolume(vol, vol);
  }

  /**
   * Only stops the player; the player stays cached, and currentMusic and previousMusic are left
   * unchanged.
   */
  public static void stopMusic(int music) {
    MediaPlayer mediaPlayer = players.get(music);
    if (mediaPlayer != null) {
      mediaPlayer.stop();
    }
  }


  public static void pause() {
    final Collection<MediaPlayer> mps = players.values();
    for (MediaPlayer p : mps) {
      if (p.isPlaying()) {
        p.pause();
      }
    }
    if (currentMusic != MUSIC_PREVIOUS) {
      previousMusic = currentMusic;
      Log.d(TAG, "Previous music was [" + previousMusic + "]");
    }
    currentMusic = MUSIC_PREVIOUS;
    Log.d(TAG, "Current music is now [" + currentMusic + "]");

  }

  public static void updateVolumeFromPrefs(Context context) {
    try {
      float vol = getMusicVolume(context);
      Log.d(TAG, "Setting music volume to " + vol);
      final Collection<MediaPlayer> mps = players.values();
      for (MediaPlayer p : mps) {
        p.setVolume(vol, vol);
      }
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
    }
  }

  /**
   * Releases every cached player, logging and moving on past any that throw. It then empties the
   * cache so the next start creates fresh players.
   */
  public static void release() {
    Log.d(TAG, "Releasing media players");
    final Collection<MediaPlayer> mps = players.values();
    for (MediaPlayer mp : mps) {
      if (mp != null) {
        try {
          if (mp.isPlaying()) {
            mp.stop();
          }
          mp.release();
        } catch (Exception e) {
          Log.e(TAG, e.getMessage(), e);
        }
      }
    }
    // clearing the values view empties the players map
    mps.clear();
    if (currentMusic != MUSIC_PREVIOUS) {
      previousMusic = currentMusic;
      Log.d(TAG, "Previous music was [" + previousMusic + "]");
    }
    currentMusic = MUSIC_PREVIOUS;
    Log.d(TAG, "Current music is now [" + currentMusic + "]");
  }
}
