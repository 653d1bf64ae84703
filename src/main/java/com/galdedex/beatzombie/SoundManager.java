package com.galdedex.beatzombie;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public final class SoundManager
{
	private int soundIntervalMs;
	private Music currentMusic;
	private final Array<Music> musicList = new Array<Music>();
	private final ObjectMap<Sound, Long> playingSounds = new ObjectMap<Sound, Long>();
	private final ObjectMap<Sound, Long> lastPlayTimes = new ObjectMap<Sound, Long>();
	private boolean musicEnabled = true;
	private boolean soundEnabled = true;
	private float musicVolumeLevel = 1f;
	private float soundVolumeLevel = 1f;

    /**
     * Sets the music volume to half and applies it to the music that is playing.
     */
	public final void updateVolume()
	{
		float volume = Math.max(0f, Math.min(1f, 0.5f));
		if (musicVolumeLevel != volume)
		{
			musicVolumeLevel = volume;
			if (musicEnabled)
			{
				if (currentMusic != null)
					currentMusic.setVolume(volume);
				for (Music m : musicList)
					m.setVolume(volume);
			}
		}
	}

	/**
	 * Stops the current music and plays the new music track in a loop.
	 * @param music The music to play, or null to stop the current music.
	 */
	public final void playMusic(Music music)
	{
		if (currentMusic != null)
		{
			if (currentMusic == music)
				return;
			currentMusic.stop();
		}

		currentMusic = music;
		if (currentMusic != null)
		{
			currentMusic.setVolume(musicEnabled ? musicVolumeLevel : 0f);
			currentMusic.setLooping(true);
			currentMusic.play();
		}
	}

	/**
	 * Plays the specified sound once.
	 * @param sound The sound to play.
	 */
	public final void playSound(Sound sound)
	{
		if (sound == null || !soundEnabled)
			return;
		if (soundIntervalMs <= 0)
		{
			sound.play(soundVolumeLevel);
			return;
		}
		long time = System.currentTimeMillis();
		if ((time - lastPlayTimes.get(sound, 0L) > soundIntervalMs))
		{
			lastPlayTimes.put(sound, time);
			sound.play(soundVolumeLevel);
		}
	}

	/**
	 * Turns music on or off.
	 * @param enabled If False, music won't play.
	 */
	public final void setMusicEnabled(boolean enabled)
	{
		if (musicEnabled != enabled)
		{
			float volume = enabled ? musicVolumeLevel : 0f;
			if (currentMusic != null)
				currentMusic.setVolume(volume);
			for (Music m : musicList)
				m.setVolume(volume);
			musicEnabled = enabled;
		}
	}

	/**
	 * Stops all music and sounds that are playing.
	 */
	public final void stopAll()
	{
		playMusic(null);

		for (Music effect : musicList)
			effect.stop();
		musicList.clear();

		for (ObjectMap.Entry<Sound, Long> entry : playingSounds)
			entry.key.stop(entry.value);
		playingSounds.clear();
	}

	/**
	 * Turns sounds on or off.
	 * @param enabled If False, sounds won't play.
	 */
	public final void setSoundEnabled(boolean enabled)
	{
		if (soundEnabled != enabled)
		{
			float volume = enabled ? soundVolumeLevel : 0f;
			for (ObjectMap.Entry<Sound, Long> entry : playingSounds)
				entry.key.setVolume(entry.value, volume);
			soundEnabled = enabled;
		}
	}

	/**
	 * Turns both music and sounds on or off.
	 * @param enabled If False, neither music nor sounds will play.
	 */
	public final void setEnabled(boolean enabled)
	{
		setMusicEnabled(enabled);
		setSoundEnabled(enabled);
	}
}
