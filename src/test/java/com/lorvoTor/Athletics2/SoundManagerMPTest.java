/*
 * Robolectric tests of the SoundManagerMP that MainActivity builds, driven through its public
 * field. The shadow player treats every source as one second long, and each MediaPlayer the
 * manager makes is recorded in creation order, so player(i) is the i-th one. Before each test,
 * slot 2 is mapped to resource 102 for plain sounds and 202 for the HYMNE set.
 */
package com.lorvoTor.Athletics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import cn.m4399.ad.AdNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerMPTest {
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private SoundManagerMP sounds;

	@Before
	public void start() {
		// The host plays any sound id for a second; every player made is kept.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		sounds = controller.get().mSoundManager;
		sounds.addSound(2, 102);
		sounds.addSoundHYMNE(2, 202);
	}

	private ShadowMediaPlayer player(int i) {
		return shadowOf(players.get(i));
	}

	@Test
	public void playSetsGainAndReplacesTheSlotsPlayer() {
		sounds.playSound(2);
		sounds.playSoundHYMNE(2);
		// The plain and HYMNE calls each make one player, in call order, with an android.resource
		// URI of the package and resource id.
		assertEquals(DataSource.toDataSource("android.resource://com.lorvoTor.Athletics2/102"), player(0).getDataSource());
		assertEquals(DataSource.toDataSource("android.resource://com.lorvoTor.Athletics2/202"), player(1).getDataSource());
		for (int i = 0; i < 2; i++) {
			assertEquals(State.STARTED, player(i).getState());
			// A new player starts at gain 0.3.
			assertEquals(0.3f, player(i).getLeftVolume(), 1e-6f);
		}
		sounds.playSound(2);
		sounds.playSoundHYMNE(2);
		// Replaying a slot ends its old player and starts a new one, here players 2 and 3.
		assertEquals(State.END, player(0).getState());
		assertEquals(State.END, player(1).getState());
		assertEquals(State.STARTED, player(3).getState());
	}

	@Test
	public void loopedPlayLoops() {
		sounds.playLoopedSound(2);
		sounds.playLoopedSoundHYMNE(2);
		assertTrue(players.get(0).isLooping());
		assertTrue(players.get(1).isLooping());
	}

	@Test
	public void stopAndCleanupReleasePlayers() {
		sounds.playSound(2);
		sounds.playSoundHYMNE(2);
		sounds.stopSound(2);
		sounds.stopSoundHYMNE(2);
		sounds.playSound(2);
		sounds.playSoundHYMNE(2);
		sounds.cleanup();
		for (int i = 0; i < 4; i++) {
			assertEquals(State.END, player(i).getState());
		}
		// After cleanup a slot still plays, on a fifth player.
		sounds.playSound(2);
		assertEquals(State.STARTED, player(4).getState());
	}

	@Test
	public void isPlayingOnlyForAPlayingSlot() {
		sounds.addSound(3, 103);
		sounds.playSound(2);
		sounds.playSoundHYMNE(2);
		assertEquals(1, sounds.getIsPlaying()[2]);
		assertEquals(0, sounds.getIsPlaying()[3]);
		assertTrue(sounds.isPlaying(2));
		assertFalse(sounds.isPlaying(3));
		assertEquals(1, sounds.getIsPlayingHYMNE()[2]);
		assertEquals(0, sounds.getIsPlayingHYMNE()[3]);
		sounds.stopSoundHYMNE(2);
		assertEquals(0, sounds.getIsPlayingHYMNE()[2]);
		// a sound that has played to its end keeps its player but no longer counts
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(0, sounds.getIsPlaying()[2]);
		assertFalse(sounds.isPlaying(2));
	}

	@Test
	public void volumeAndFactors() {
		sounds.playSound(2);
		sounds.playSoundHYMNE(2);
		sounds.setVolume(0.5f);
		assertEquals(0.5f, player(0).getLeftVolume(), 1e-6f);
		assertEquals(0.5f, player(1).getLeftVolume(), 1e-6f);
		sounds.setFactorVolumeHYMNE(0.4f);
		// The HYMNE factor multiplies the gain of playing HYMNE players, 0.5 times 0.4 = 0.2,
		// while the per-slot HYMNE factors stay at 1.0.
		assertEquals(0.2f, player(1).getLeftVolume(), 1e-6f);
		assertEquals(1.0f, sounds.getFactorVolumeHYMNE()[3], 0f);
		float[] factors = new float[16];
		Arrays.fill(factors, 0.8f);
		sounds.setFactorVolume(factors);
		// New per-slot factors leave the playing player at 0.5 and apply from the next play: 0.5
		// times 0.8 = 0.4.
		assertEquals(0.5f, player(0).getLeftVolume(), 1e-6f);
		sounds.playSound(2);
		assertEquals(0.4f, player(2).getLeftVolume(), 1e-6f);
	}

	@Test
	public void soundEightShowsAFullScreenAd() {
		// shown is static and keeps ids from earlier tests.
		AdNetwork.shown.clear();
		sounds.playSound(8);
		assertEquals(Arrays.asList("FULL_SCREEN_ID"), AdNetwork.shown);
		// with no activity left there is no ad, but the sound still plays
		controller.pause().stop().destroy();
		sounds.playSound(8);
		assertEquals(1, AdNetwork.shown.size());
		// Each play of sound 8 made a player, so the second one is player 1.
		assertEquals(State.STARTED, player(1).getState());
	}
}
