/*
 * Manages two banks of MediaPlayer slots, an ordinary bank sized NBSOUND and a HYMNE bank sized
 * NBSOUNDHYMNE, each slot with a resource id, a volume factor and a play-state flag. initSounds
 * must run first because it creates every array, and addSound and addSoundHYMNE then fill resource
 * ids by index. Playing a slot releases any earlier player there and creates a new one at mVolume
 * times the slot factor. Stopping releases the player and nulls the slot, which the state queries
 * then read as not playing.
 */
package com.lorvoTor.Athletics2;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.yd.sdk.api.AdApi;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class SoundManagerMP {
	/**
	 * Sizes of the two banks, read only by initSounds, so changing them later does not resize
	 * arrays already built.
	 */
	int NBSOUNDHYMNE=30;
	int NBSOUND=16;
	
	/**
	 * Master level in the 0..1 range MediaPlayer.setVolume takes; each player runs at this times
	 * its slot factor.
	 */
	private float mVolume =0.3f;
	private MediaPlayer[] mPlayer;
	private float[] mVolumeFactor;
	/**
	 * Reused output buffer: getIsPlaying returns this same array and overwrites it on every call.
	 */
	private int[] mIsPlaying;
	private int soundID[];
	private Context mContext;
	
	private MediaPlayer[] mPlayerHYMNE;
	private float[] mVolumeFactorHYMNE;
	private int[] mIsPlayingHYMNE;
	private int soundIDHYMNE[];

    private int lastSound=0;
	/**
	 * No bounds check, so index must be below NBSOUND; the id is only used when playSound next
	 * creates a player for that slot.
	 */
	public void addSound(int index, int SoundID){
		soundID[index] = SoundID;
	}
	public void addSoundHYMNE(int index, int SoundID){
		soundIDHYMNE[index] = SoundID;
	}
	/**
	 * Stops and releases every player of both banks; initSounds must have run, since the player
	 * arrays are read here.
	 */
	public void cleanup() {
		int i,i2;
		for(i=0;i<mPlayer.length;i++){
			stopSound(i);
		}
		for(i2=0;i2<mPlayerHYMNE.length;i2++){
			stopSoundHYMNE(i2);
		}
	}
	
	
	public float[] getFactorVolume(){
		return mVolumeFactor;
	}
	public float[] getFactorVolumeHYMNE(){
		return mVolumeFactorHYMNE;
	}
	
	/**
	 * Copies values into the existing array instead of keeping the caller's, so volumeFactor needs
	 * at least NBSOUND entries. Running players keep their old level until setVolume or the next
	 * playSound for that slot.
	 */
	public void setFactorVolume(float[] volumeFactor){
		int i;
		for(i=0;i<mVolumeFactor.length;i++){
			mVolumeFactor[i]=volumeFactor[i];
		}
	}
	/**
	 * Each slot scores 1 for having a player, +10 if isPlaying() is true, and +100 from the
	 * finally block, and only 111 maps to 1. Example: a player whose isPlaying throws
	 * IllegalStateException scores 1+100=101 and reports 0, and an empty slot stays 0.
	 */
	public int[] getIsPlaying(){
		int i;
		for(i=0;i<mIsPlaying.length;i++){
			mIsPlaying[i]=0;
			if( i<mPlayer.length){
				if (mPlayer[i] != null) {
					mIsPlaying[i]=1;
					try {
						if(mPlayer[i].isPlaying()){
							mIsPlaying[i]=mIsPlaying[i]+10;
						}
					} catch (IllegalStateException ise) {
						// a player in an invalid state counts as not playing
					}finally{
						mIsPlaying[i]=mIsPlaying[i]+100;
					}
				}
			}
			if(mIsPlaying[i]==111){
				mIsPlaying[i]=1;
			}else{
				mIsPlaying[i]=0;
			}
		}
		return mIsPlaying;
	}
	
	/**
	 * Same scoring as getIsPlaying, applied to the HYMNE bank.
	 */
	public int[] getIsPlayingHYMNE(){
		int i;
		for(i=0;i<mIsPlayingHYMNE.length;i++){
			mIsPlayingHYMNE[i]=0;
			if( i<mPlayerHYMNE.length ){
				if ( mPlayerHYMNE[i] != null) {
					mIsPlayingHYMNE[i]=1;
					try {
						if ( mPlayerHYMNE[i].isPlaying()) {
								mIsPlayingHYMNE[i]=mIsPlayingHYMNE[i]+10;
						}
					} catch (IllegalStateException ise) {
						// a player in an invalid state counts as not playing
					}finally{
						mIsPlayingHYMNE[i]=mIsPlayingHYMNE[i]+100;
					}
				}
			}
		
			if(mIsPlayingHYMNE[i]==111){
				mIsPlayingHYMNE[i]=1;
			}else{
				mIsPlayingHYMNE[i]=0;
			}
		}

		return mIsPlayingHYMNE;
	}
	//métod qui initialize tout les son sans lancer la lecture
	public void initSounds(Context context) {
		mContext = context;
		mPlayer = new MediaPlayer[NBSOUND];
		soundID = new int[NBSOUND];
		mVolumeFactor = new float[NBSOUND];
		int i;
		for(i=0;i<NBSOUND;i++){
			mVolumeFactor[i]=1.0f;
		}
		mIsPlaying = new int[NBSOUND];
		for(i=0;i<NBSOUND;i++){
			mIsPlaying[i]=0;
		}
		
		mPlayerHYMNE = new MediaPlayer[NBSOUNDHYMNE];
		soundIDHYMNE = new int[NBSOUNDHYMNE];
		mVolumeFactorHYMNE = new float[NBSOUNDHYMNE];
		for(i=0;i<NBSOUNDHYMNE;i++){
			mVolumeFactorHYMNE[i]=1.0f;
		}
		mIsPlayingHYMNE = new int[NBSOUNDHYMNE];
		for(i=0;i<NBSOUNDHYMNE;i++){
			mIsPlayingHYMNE[i]=0;
		}
		
	}
	
	/**
	 * Unlike getIsPlaying, an IllegalStateException from the player is not caught here.
	 */
	public boolean isPlaying(int index) {
		if (mPlayer[index] != null) {
			return mPlayer[index].isPlaying();
		}else{
		return false;}
	}
	//metod to play the looped sounds
	public void playLoopedSound(int index) {
		// Looping is switched on after start(), on the player playSound has just stored in the
		// slot.
		playSound(index);
		mPlayer[index].setLooping(true);
	}
	public void playLoopedSoundHYMNE(int index) {
		playSoundHYMNE(index);
		mPlayerHYMNE[index].setLooping(true);
	}
	
	/**
	 * Reads the framework's ActivityThread through reflection and returns the activity of the
	 * first record whose paused flag is false, so map order decides when several are unpaused. Any
	 * reflection failure is printed and yields null, as does finding no unpaused record.
	 */
	public Activity getCurrentActivity() {
		try {
			Class activityThreadClass = Class.forName("android.app.ActivityThread");
			Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
			Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);
			Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
			for (Object activityRecord : activities.values()) {
				Class activityRecordClass = activityRecord.getClass();
				Field pausedField = activityRecordClass.getDeclaredField("paused");
				pausedField.setAccessible(true);
				if (!pausedField.getBoolean(activityRecord)) {
					Field activityField = activityRecordClass.getDeclaredField("activity");
					activityField.setAccessible(true);
					return (Activity) activityField.get(activityRecord);
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	//plays a sound; sound 8 also shows a full-screen ad
	public void playSound(final int index) {
		Log.i("ydgame", "xxxx" +index);
		// Index 8 also asks for a full-screen ad, shown on the UI thread, before the sound starts;
		// with no resumed activity found, no ad is shown and the sound still plays.
		if(index==8){
			//开始广告位
			Activity activity = getCurrentActivity();
			if (activity != null) {
				AdApi.showFullVideo(activity,null);
			}
		}

		lastSound=index;
		// Any earlier player in this slot is stopped and released first, so a slot never holds two
		// players.
		if (mPlayer[index] != null) {
			stopSound(index);
		}
		final MediaPlayer targetMediaPlayer = MediaPlayer.create(mContext,
				soundID[index]);
		mPlayer[index] = targetMediaPlayer;
		// Both channels get mVolume times the slot factor, e.g. 0.3 * 1.0 = 0.3 with the defaults.
		targetMediaPlayer.setVolume(mVolume * mVolumeFactor[index], mVolume
				* mVolumeFactor[index]);
		mPlayer[index].start();

	}

	public void playSoundHYMNE(final int index) {

		Log.i("ydgame", "playSoundHYMNE" +index);
		if (mPlayerHYMNE[index] != null) {
			stopSoundHYMNE(index);
		}
		final MediaPlayer targetMediaPlayer = MediaPlayer.create(mContext,
				soundIDHYMNE[index]);
		mPlayerHYMNE[index] = targetMediaPlayer;
		targetMediaPlayer.setVolume(mVolume * mVolumeFactorHYMNE[index], mVolume
				* mVolumeFactorHYMNE[index]);
		mPlayerHYMNE[index].start();

	}

	/**
	 * Only slots that currently hold a player take the new factor; empty slots keep their old
	 * factor and play at it next time.
	 */
	public void setFactorVolumeHYMNE(float volumeFactorHYMNEAll){
		int i;
		for(i=0;i<mPlayerHYMNE.length;i++){
			if(mPlayerHYMNE[i] != null ){
				if(mVolumeFactorHYMNE[i]!=volumeFactorHYMNEAll){
					mVolumeFactorHYMNE[i]=volumeFactorHYMNEAll;
					mPlayerHYMNE[i].setVolume(mVolume * mVolumeFactorHYMNE[i], mVolume
							* mVolumeFactorHYMNE[i]);
				}

			}
		}
	}
	
	/**
	 * Reapplies mVolume * factor to every live player of both banks, and empty slots pick up the
	 * new level when next played.
	 */
	public void setVolume(float maxVolume) {
		mVolume = maxVolume;
		int i;
		for (i = 0; i < mPlayer.length; i++) {
			if (mPlayer[i] != null) {
				mPlayer[i].setVolume(mVolume * mVolumeFactor[i], mVolume
						* mVolumeFactor[i]);
			}
		}
		for (i = 0; i < mPlayerHYMNE.length; i++) {
			if (mPlayerHYMNE[i] != null) {
				mPlayerHYMNE[i].setVolume(mVolume * mVolumeFactorHYMNE[i], mVolume
						* mVolumeFactorHYMNE[i]);
			}
		}
	}

	/**
	 * Does nothing for an empty slot; otherwise stop, release and null it so the slot reads as not
	 * playing.
	 */
	public void stopSound(int index) {
		if (mPlayer[index] != null) {
			mPlayer[index].stop();
			mPlayer[index].release();
			mPlayer[index] = null;
		}
	}
	
	public void stopSoundHYMNE(int index) {
		if (mPlayerHYMNE[index] != null) {
			mPlayerHYMNE[index].stop();
			mPlayerHYMNE[index].release();
			mPlayerHYMNE[index] = null;
		}
	}
}
