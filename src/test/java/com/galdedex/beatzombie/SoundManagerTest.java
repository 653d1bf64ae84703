/*
 * SoundManager is checked against Music and Sound proxies that log every call, so each assertion
 * reads the exact call sequence since the previous one. Turning sound off makes playSound do
 * nothing. Turning music off mutes the current track without stopping it, and turning music back
 * on restores its volume. A further check shows that clearing AudioCache disposes the music and
 * the sound it loaded.
 */
package com.galdedex.beatzombie;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** SoundManager's switches: what play calls do with sound or music turned off; AudioCache's release. */
public class SoundManagerTest
{
	/**
	 * Shared by every proxy made by track; calls() empties it after each read.
	 */
	private final List<String> calls = new ArrayList<>();

	/** A Music or Sound that writes down each call with its first argument. */
	private <T> T track(Class<T> type, String name)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> {
					// Object methods such as equals and toString run on the test instance and are
					// not logged.
					if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
					calls.add(name + "." + method.getName() + (args == null ? "" : " " + args[0]));
					// Returns 1L for long-returning methods such as Sound.play, which yields an
					// id. Every other method gets null.
					return method.getReturnType() == long.class ? 1L : null;
				}));
	}

	private String calls()
	{
		// Clearing after joining makes each assertion cover only the calls made since the previous
		// one.
		String text = String.join(", ", calls);
		calls.clear();
		return text;
	}

	@Test
	public void soundOffMeansPlaySoundPlaysNothing()
	{
		SoundManager audio = new SoundManager();
		Sound click = track(Sound.class, "click");
		audio.playSound(click);
		assertEquals("click.play 1.0", calls());
		audio.setSoundEnabled(false);
		audio.playSound(click);
		// The null sound is only passed while sound is off, and it logs nothing.
		audio.playSound(null);
		assertEquals("", calls());
		audio.setSoundEnabled(true);
		audio.playSound(click);
		assertEquals("click.play 1.0", calls());
	}

	@Test
	public void musicOffMutesTheTrackAndOnGivesItsVolumeBack()
	{
		SoundManager audio = new SoundManager();
		Music menu = track(Music.class, "menu"), game = track(Music.class, "game");
		// Called before the first playMusic, this gives the 0.5 volume that the next assertion
		// expects.
		audio.updateVolume();
		audio.playMusic(menu);
		assertEquals("menu.setVolume 0.5, menu.setLooping true, menu.play", calls());
		audio.playMusic(menu);
		// Playing the track that is already current logs no calls.
		assertEquals("", calls());

		audio.setEnabled(false);
		// Turning music off only sets the current track's volume to 0.0. It does not stop the
		// track.
		assertEquals("menu.setVolume 0.0", calls());
		audio.playMusic(game);
		// Switching tracks stops the old one, and the new one starts at volume 0.0 while music is
		// off.
		assertEquals("menu.stop, game.setVolume 0.0, game.setLooping true, game.play", calls());
		audio.setMusicEnabled(true);
		assertEquals("game.setVolume 0.5", calls());

		audio.stopAll();
		assertEquals("game.stop", calls());
	}

	@Test
	public void clearingTheAudioCacheDisposesWhatItHeld()
	{
		Music menu = track(Music.class, "menu");
		Sound click = track(Sound.class, "click");
		// Every Files call returns null. Audio hands out the logged menu track for newMusic and
		// the click sound for anything else, so both loads below return these proxies.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
				(proxy, method, args) -> null);
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class},
				(proxy, method, args) -> method.getName().equals("newMusic") ? menu : click);
		try
		{
			AudioCache.loadMusic("sound/MenuMusic.mp3");
			AudioCache.loadSound("sound/Click.mp3");
			AudioCache.clearCache();
		}
		finally
		{
			// Reset in finally so the proxies do not outlive this test even if a load throws.
			Gdx.files = null;
			Gdx.audio = null;
		}
		// Music is disposed before sounds, in load order.
		assertEquals("menu.dispose, click.dispose", calls());
	}
}
