/*
 * Singleton libGDX application that sets up saved state, audio and the first screen. create
 * installs the EncryptedFiles key, opens the "save" preferences and seeds defaults on the first
 * run. It then applies the stored music and sound switches to a new SoundManager, preloads the
 * audio files into AudioCache, and shows WelcomeScreen. resume reinstalls the key before the
 * normal resume, and dispose frees the cached audio, stops playback and exits the process.
 */
package com.galdedex.beatzombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import com.galdedex.beatzombie.util.EncryptedFiles;
import com.galdedex.beatzombie.screens.WelcomeScreen;

import game.scene.Game;

public final class GameApp extends Game
{
    /**
     * Created eagerly when the class loads; MainActivity hands this one object to initialize.
     */
    private static final GameApp instance = new GameApp();
    
    // key handed to EncryptedFiles on create and resume
    String secretKey = "YOUR_SECRET_KEY";

    private GameApp() { super(); }

    public final static GameApp getInstance() { return instance; }

	/**
	 * Both statics stay null until create runs, so getPreferences and getAudioController return
	 * null before that.
	 */
	private static Preferences preferences;
	public static Preferences getPreferences() { return preferences; }
	private static SoundManager audioController;
	public static SoundManager getAudioController() { return audioController; }
	
    @Override public final void create()
    {
    	EncryptedFiles.install(secretKey.getBytes());
    	
		Gdx.input.setCatchBackKey(true);
		
		preferences = Gdx.app.getPreferences("save");
		audioController = new SoundManager();

		// firstRun defaults to true while the key is missing, so this block runs until the single
		// flush below stores false together with every default.
		if (preferences.getBoolean("firstRun", true))
		{
			// Whole days since the Unix epoch in UTC: 1700000000000 ms / 86400000 gives 19675. The
			// divisor fits in an int.
			final int today = (int) (System.currentTimeMillis() / (1000 * 60 * 60 * 24));
			for (int i = 0; i < 27; i++)
				preferences.putInteger("star" + i, 0);
			preferences.putInteger("coin", 9999);
			preferences.putInteger("record", 1);
			preferences.putInteger("nonelevel", 1);             //拳头等级
			preferences.putInteger("stronglevel", 1);
			preferences.putInteger("firelevel", 1);
			preferences.putInteger("coollevel", 1);
			preferences.putInteger("flashlevel", 1);

			preferences.putInteger("day", today);
			preferences.putInteger("nextday", 1);

			preferences.putInteger("strongcount", 3);
			preferences.putInteger("firecount", 3);
			preferences.putInteger("coolcount", 3);
			preferences.putInteger("flashcount", 3);
			
			preferences.putInteger("vip", 99);
			preferences.putBoolean("viptui", true);
			preferences.putBoolean("meiri", true);

			preferences.putBoolean("sound", true);
			preferences.putBoolean("music", true);
			preferences.putBoolean("firstRun", false);
			preferences.flush();
		}

		// Read with no default, which relies on the first-run block having stored both switches.
		audioController.setMusicEnabled(preferences.getBoolean("music"));
		// Sets the music volume level to 0.5 and applies it to loaded tracks while music is
		// enabled.
		audioController.updateVolume();// 设置声音大小

		audioController.setSoundEnabled(preferences.getBoolean("sound"));
    	
    	// Only fills the cache and plays nothing; later loads of these paths return the same
    	// instances.
    	AudioCache.loadMusic("sound/GameMusic.mp3");
    	AudioCache.loadMusic("sound/MenuMusic.mp3");
    	AudioCache.loadSound("sound/Buy.mp3");
    	AudioCache.loadSound("sound/Click.mp3");
    	AudioCache.loadSound("sound/Coin.mp3");
    	AudioCache.loadSound("sound/LevelFailed.mp3");
    	AudioCache.loadSound("sound/Monster1Death1.mp3");
    	AudioCache.loadSound("sound/Monster1Death2.mp3");
    	AudioCache.loadSound("sound/Monster1Hit1.mp3");
    	AudioCache.loadSound("sound/Monster1Hit2.mp3");
    	AudioCache.loadSound("sound/Monster2Death1.mp3");
    	AudioCache.loadSound("sound/Monster2Death2.mp3");
    	AudioCache.loadSound("sound/Monster2Hit1.mp3");
    	AudioCache.loadSound("sound/Monster2Hit2.mp3");
    	AudioCache.loadSound("sound/NextWave.mp3");
    	AudioCache.loadSound("sound/miss.mp3");
    	AudioCache.loadSound("sound/sndMilestone.mp3");
    	
        setScreen(new WelcomeScreen());
        ShopAction.getInstance().onOpen();
    }

    @Override public final void dispose()
    {
    	AudioCache.clearCache();
    	audioController.stopAll();
    	System.exit(0);
    }
    
    @Override public final void resume()
    {
    	// Installed on every resume, not only in create.
    	EncryptedFiles.install(secretKey.getBytes());
    	super.resume();
    }
}
