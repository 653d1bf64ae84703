package com.galdedex.beatzombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public final class AudioCache
{
	private static ObjectMap musicCache = new ObjectMap();
	private static ObjectMap soundCache = new ObjectMap();
	
	public static Music loadMusic(String path)
	{
		Music music = (Music) musicCache.get(path);
		if (music == null)
		{
			music = Gdx.audio.newMusic(Gdx.files.internal(path));
			musicCache.put(path, music);
		}
		return music;
	}
	
	/** Disposes every cached music and sound, then forgets them. */
	public static void clearCache()
	{
		for (Object music : musicCache.values())
			((Music) music).dispose();
		for (Object sound : soundCache.values())
			((Sound) sound).dispose();
		musicCache.clear();
		soundCache.clear();
	}

	public static Sound loadSound(String path)
	{
		Sound music = (Sound) soundCache.get(path);
		if (music == null)
		{
			music = Gdx.audio.newSound(Gdx.files.internal(path));
			soundCache.put(path, music);
		}
		return music;
	}
}
