package app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.Play;
import com.galdedex.beatzombie.util.DecryptingInputStream;
import com.galdedex.beatzombie.util.EncryptedFiles;
import game.scene.Actor;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A layout with one widget of each kind UiLoader reads, stored as the game stores its assets and
 * shown as a panel over the game; touches go through the scene's Stage.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest
{
	/** GameApp's asset key. */
	private static final byte[] KEY = "YOUR_SECRET_KEY".getBytes();
	private static final String IMAGE = "{'path':'lsans-15.png'}";

	private Play play;
	private UiLoader ui;
	private InputProcessor input;

	/** A layout node; anchors are 0, so a child's local point is the parent's point less x, y. */
	private static String node(String kind, String name, int x, int y, int width, int height, String options,
			String... children)
	{
		return "{'classname':'" + kind + "','name':'" + name + "','children':[" + String.join(",", children)
				+ "],'options':{'classname':'" + kind + "','name':'" + name + "','x':" + x + ",'y':" + y + ",'width':"
				+ width + ",'height':" + height + ",'tag':0,'ZOrder':0,'flipX':false,'flipY':false,'scaleX':1,"
				+ "'scaleY':1,'rotation':0,'anchorPointX':0,'anchorPointY':0,'editorClipAble':true" + options + "}}";
	}

	private static String panel(int x, int y, int width, int height)
	{
		return node("Panel", "p" + x + y, x, y, width, height, "");
	}

	/** Writes the stored form of the plain bytes (the cipher is its own inverse). */
	private static void store(File dir, String name, byte[] plain) throws Exception
	{
		try (OutputStream out = new FileOutputStream(new File(dir, name)))
		{
			out.write(new DecryptingInputStream(new ByteArrayInputStream(plain), KEY).readAllBytes());
		}
	}

	@Before
	public void showLayout() throws Exception
	{
		play = Play.start();
		String layout = "{'widgetTree':" + node("Panel", "root", 0, 0, 480, 800, "",
				node("LabelBMFont", "font", 10, 760, 1, 1, ",'fileNameData':{'path':'lsans-15.fnt'},'text':'Hello'"),
				node("LoadingBar", "bar", 10, 730, 100, 10, ",'direction':1,'percent':40,'textureData':" + IMAGE),
				node("Label", "label", 200, 760, 10, 10, ""),
				node("TextField", "field", 220, 760, 10, 10, ""),
				node("Panel", "panel", 240, 760, 10, 10, ",'backGroundImageData':" + IMAGE),
				node("CustomImageView", "custom", 260, 760, 10, 10, ",'fileNameData':" + IMAGE),
				node("CustomParticleWidget", "particles", 280, 760, 10, 10, ""),
				node("Slider", "slider", 40, 600, 200, 20, ",'percent':50,'barFileNameData':" + IMAGE
						+ ",'progressBarData':" + IMAGE + ",'ballNormalData':" + IMAGE),
				node("ScrollView", "scroll", 10, 400, 200, 100, ",'direction':3,'innerWidth':300,'innerHeight':300,"
						+ "'bounceEnable':false",
						node("Panel", "content", 0, 0, 200, 300, ",'backGroundImageData':" + IMAGE)),
				node("ListView", "list", 260, 400, 200, 100, ",'gravity':0,'itemMargin':10,'bounceEnable':true",
						panel(0, 0, 200, 60), panel(0, 1, 200, 60), panel(0, 2, 200, 60)),
				node("PageView", "pages", 10, 100, 200, 200, "", panel(0, 0, 1, 1), panel(1, 0, 1, 1), panel(2, 0, 1, 1)))
				+ "}";
		File dir = java.nio.file.Files.createTempDirectory("ui").toFile();
		store(dir, "test.json", layout.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
		for (String name : new String[] {"lsans-15.fnt", "lsans-15.png"})
			store(dir, name, BitmapFont.class.getResourceAsStream("/com/badlogic/gdx/utils/" + name).readAllBytes());
		// The game's files read the packed assets; here EncryptedFiles reads the folder instead.
		Files game = Gdx.files;
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
				(proxy, method, args) -> new FileHandle(new File(dir, ((String) args[0]).replace(dir.getPath(), ""))));
		EncryptedFiles.install(KEY);
		try
		{
			ui = new UiLoader("test.json");
		}
		finally
		{
			Gdx.files = game;
		}
		GameApp.getInstance().push(ui);
		play.frames(1);
		input = Gdx.input.getInputProcessor();
	}

	private void down(float x, float y)
	{
		input.touchDown((int) x, Play.HEIGHT - (int) y, 0, 0);
	}

	private void move(float x, float y)
	{
		input.touchDragged((int) x, Play.HEIGHT - (int) y, 0);
	}

	/** Lifts the finger where it is: a finger still moving flings. */
	private void up(float x, float y)
	{
		input.touchUp((int) x, Play.HEIGHT - (int) y, 0, 0);
	}

	private <T> T find(String name, Class<T> kind)
	{
		Actor actor = ui.findActor(name);
		assertSame(name, kind, actor.getClass());
		return kind.cast(actor);
	}

	@Test
	public void theLayoutLoadsEachKindAndTheFontSizesItsLabel()
	{
		find("bar", RevealImage.class);
		find("label", Label.class);
		find("field", PlainGroup.class);
		find("panel", ActionActor.class);
		find("custom", CustomImageView.class);
		find("particles", CustomParticleWidget.class);
		find("slider", ImageFrame.class);
		find("scroll", ScrollContainer.class);
		find("list", ListView.class);
		find("pages", HorizontalList.class);
		// The drawn label takes the size of its text in the copied font.
		LabelBMFont label = find("font", LabelBMFont.class);
		GlyphLayout text = new GlyphLayout(new BitmapFont(), "Hello");
		assertEquals(text.width, label.getWidth(), 0.01f);
		assertEquals(text.height, label.getHeight(), 0.01f);
	}

	@Test
	public void draggingTheSliderKnobSetsItsValue()
	{
		ImageFrame slider = find("slider", ImageFrame.class);
		assertEquals(0.5f, slider.scale, 0.01f);
		// The scroll view's content reaches up under the slider but is not drawn there.
		down(140, 610);
		move(190, 610);
		assertEquals(0.75f, slider.scale, 0.01f);
		// The bar shows that share of its image.
		List<Integer> widths = new ArrayList<>();
		slider.draw((Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
				(proxy, method, args) -> {
					if (args != null && args[0] instanceof TextureRegion)
						widths.add(((TextureRegion) args[0]).getRegionWidth());
					return null;
				}), 1);
		assertEquals(Arrays.asList(256 * 3 / 4), widths);
		move(290, 610);
		assertEquals(1, slider.scale, 0.01f);
		up(290, 610);
	}

	@Test
	public void panningTheScrollViewStaysWithinItsInnerSize()
	{
		ScrollContainer scroll = find("scroll", ScrollContainer.class);
		// The content reaches below the view, where it is not drawn: a drag there does not pan it.
		down(100, 350);
		move(100, 380);
		up(100, 380);
		assertEquals(0, scroll.offsetY, 0.01f);
		down(200, 450);
		move(170, 530);
		assertEquals(80, scroll.offsetY, 0.01f);
		// The content follows the finger left, showing more of its right part.
		assertEquals(-30, scroll.offsetX, 0.01f);
		move(0, 700);
		assertEquals(300 - 100, scroll.offsetY, 0.01f);
		assertEquals(200 - 300, scroll.offsetX, 0.01f);
		up(0, 700);
	}

	@Test
	public void aListScrolledPastItsEndSnapsBackOnRelease()
	{
		ListView list = find("list", ListView.class);
		down(360, 450);
		move(360, 600);
		assertEquals(150, list.topPadding, 0.01f);
		// The finger rests before it lifts, so the list does not fling.
		move(360, 600);
		up(360, 600);
		play.scene().stage.act(1);
		// Three rows of 60 with 10 between fill 200, in a list 100 high.
		assertEquals(200 - 100, list.topPadding, 0.01f);
		play.frames(1);
		assertEquals(100 + 100 - 60, list.getChildren().first().getY(), 0.01f);
	}

	@Test
	public void aSwipeTurnsOnePageUpToTheLast()
	{
		HorizontalList pages = find("pages", HorizontalList.class);
		for (int page = 1; page <= 3; page++)
		{
			down(110, 200);
			move(50, 200);
			assertEquals(Math.max(-400, -200 * (page - 1) - 60), pages.scrollOffset, 0.01f);
			up(50, 200);
			play.scene().stage.act(1);
			assertEquals(-200 * Math.min(page, 2), pages.scrollOffset, 0.01f);
		}
	}

	@Test
	public void theScrollViewDrawsItsContentWithinItsBounds()
	{
		GL20 gl = Gdx.gl20;
		StringBuilder calls = new StringBuilder();
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glScissor")) calls.append(Arrays.toString(args));
					if (name.equals("glDrawElements")) calls.append("draw");
					if (args != null && Arrays.asList(args).equals(Arrays.asList(GL20.GL_SCISSOR_TEST))) calls.append(name);
					return method.invoke(gl, args);
				});
		try
		{
			play.scene().stage.draw();
		}
		finally
		{
			Gdx.gl = Gdx.gl20 = gl;
		}
		assertTrue(calls.toString(), calls.indexOf("glEnable[10, 400, 200, 100]drawglDisable") >= 0);
	}
}
