/*
 * Keeps one libGDX Music or Sound per internal asset path, so each file is opened once and every
 * later load of the same path returns the same object. clearCache disposes every cached object and
 * empties both maps; the next load of a path then opens the file again.
 */
package com.galdedex.beatzombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public final class AudioCache
{
	private static ObjectMap<String, Music> musicCache = new ObjectMap<String, Music>();
	private static ObjectMap<String, Sound> soundCache = new ObjectMap<String, Sound>();
	
	public static Music loadMusic(String path)
	{
		Music music = musicCache.get(path);
		if (music == null)
		{
			// Only reached on a cache miss; storing under the same path is what makes a second
			// loadMusic("a.mp3") return this instance.
			music = Gdx.audio.newMusic(Gdx.files.internal(path));
			musicCache.put(path, music);
		}
		return music;
	}
	
	/** Disposes every cached music and sound, then forgets them. */
	public static void clearCache()
	{
		for (Music music : musicCache.values())
			music.dispose();
		for (Sound sound : soundCache.values())
			sound.dispose();
		musicCache.clear();
		soundCache.clear();
	}

	public static Sound loadSound(String path)
	{
		Sound sound = soundCache.get(path);
		if (sound == null)
		{
			sound = Gdx.audio.newSound(Gdx.files.internal(path));
			soundCache.put(path, sound);
		}
		return sound;
	}
}
