package com.galdedex.beatzombie.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.widget.UiLoader;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.galdedex.beatzombie.Play;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Assets as the game reads them: through the EncryptedFiles that GameApp installs. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedFilesTest
{
	/** level.csv holds a row per map with the values BattleStage reads, within the map's layers. */
	private static void levelTableReadsPlain()
	{
		CsvTable table = new CsvTable(Gdx.files.internal("level.csv"));
		int layers = new TmxMapLoader().load("path/map_01.tmx").getLayers().getCount();
		for (int map = 1; map <= 3; map++)
		{
			assertTrue(table.getInt(map, 1) > 0 && table.getInt(map, 2) > 0 && table.getInt(map, 6) > 0);
			assertTrue(Float.parseFloat(table.getString(map, 4)) > 0);
			int last = table.getInt(map, 5);
			assertTrue(last >= 0 && last < layers);
		}
	}

	/** Text, map and image assets read plain; sounds are stored plain and read as stored. */
	@Test
	public void storedAssetsReadPlainAndSoundsAsStored() throws Exception
	{
		Play.start();
		levelTableReadsPlain();
		Texture texture = TextureLoader.loadTexture("ui/other/map1.png");
		assertEquals(480, texture.getWidth());
		assertEquals(800, texture.getHeight());
		assertEquals(TextureFilter.Linear, texture.getMinFilter());
		assertEquals(TextureFilter.Linear, texture.getMagFilter());

		FileHandle sound = Gdx.files.internal("sound/Click.mp3");
		assertFalse(sound instanceof EncryptedFileHandle);
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/sound/Click.mp3")), sound.readBytes());
	}

	/** Every screen's layout loads through UiLoader from its stored form. */
	@Test
	public void everyLayoutLoads() throws Exception
	{
		Play.start();
		for (String name : new String[] {"WelcomeUi/WelcomeUI", "GameUi_1/GameUi_1", "AboutUi_1/AboutUi_1",
				"BoxUi_1/BoxUi_1", "FailUi_1/FailUi_1", "LevelUi_1/LevelUi_1", "MapUi_1/MapUi_1",
				"PauseUi_1/PauseUi_1", "StoreUi_1/StoreUi_1", "UpUi_1/UpUi_1", "WinUi_1/WinUi_1"})
			assertTrue(name, new UiLoader("ui/" + name + ".json").getChildren().size > 0);
	}

	/** Android resets Gdx.files on resume; GameApp installs the key again, once. */
	@Test
	public void resumeKeepsAssetsReadable() throws Exception
	{
		Play play = Play.start();
		play.pause();
		play.resume();
		levelTableReadsPlain();
		EncryptedFiles.install("another key".getBytes());
		levelTableReadsPlain();
	}

	/** Local, external and absolute handles reach their own storage, not the assets. */
	@Test
	public void storageHandlesKeepTheirPlace() throws Exception
	{
		Play.start();
		assertEquals(FileType.Local, Gdx.files.local("save.bin").type());
		assertEquals(FileType.External, Gdx.files.external("save.bin").type());
		File file = File.createTempFile("save", ".bin");
		assertTrue(Gdx.files.absolute(file.getPath()).exists());
	}
}
