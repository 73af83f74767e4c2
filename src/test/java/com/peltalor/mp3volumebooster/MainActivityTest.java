/*
 * Robolectric tests that launch MainActivity through the package's launch intent, then check how
 * its buttons move the music stream volume and the progress bar. setUp gives each test a fresh
 * activity and caches the AudioManager and the bar. The helpers turn the live music volume into
 * the percentage the bar should show, so assertions follow the stream's actual state rather than
 * fixed numbers.
 */
package com.peltalor.mp3volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Intent launch;
	private MainActivity activity;
	private AudioManager audioManager;
	private ProgressBar progressBar;

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		// Started as the launcher starts it, from the manifest's MAIN / LAUNCHER entry
		launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs the activity through create, start and resume, so any volume changes made
		// on start are done before a test reads them.
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		progressBar = activity.findViewById(R.id.progress);
	}

	private int music() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Computed in double, then truncated: music 7 of maximum 15 gives 46.67, cast to 46.
	 */
	private int expectedBar() {
		return (int) (100.0 * music() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void startFromLauncherSetsBothStreamsToMaximumAndBarTo100() {
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), music());
		assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM),
				audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
		assertEquals(100, progressBar.getProgress());
	}

	@Test
	public void minusLowersAndPlusRaisesMusicVolumeAndBar() {
		// setUp leaves the stream at its maximum, as the first test asserts, so this is the top
		// value.
		int max = music();
		activity.findViewById(R.id.min_button).performClick();
		int lowered = music();
		assertTrue(lowered < max);
		assertEquals(expectedBar(), progressBar.getProgress());
		assertTrue(progressBar.getProgress() < 100);

		activity.findViewById(R.id.add_button).performClick();
		assertTrue(music() > lowered);
		assertEquals(expectedBar(), progressBar.getProgress());
	}

	@Test
	public void speakerClickChangesNeitherVolumeNorBar() {
		// Lowering first means a speaker click that raised the volume would show, which it could
		// not at the maximum.
		activity.findViewById(R.id.min_button).performClick();
		int volume = music();
		int bar = progressBar.getProgress();
		activity.findViewById(R.id.steo).performClick();
		assertEquals(volume, music());
		assertEquals(bar, progressBar.getProgress());
	}

	@Test
	public void backEndsActivity() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
