package app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdedex.beatzombie.Play;
import game.scene.Actor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example layout with one widget of each kind no game screen holds, stored as the game stores
 * its layouts and shown as a panel over the game; touches go through the scene's Stage.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest
{
	private Play play;
	private UiLoader ui;
	private InputProcessor input;

	@Before
	public void showLayout() throws Exception
	{
		play = Play.start();
		play.show("ui/Widgets/Widgets.json");
		ui = play.scene().uiStack.peek();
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
		find("LoadingBar_load", RevealImage.class);
		find("Label_text", Label.class);
		find("TextField_name", PlainGroup.class);
		find("Panel_content", ActionActor.class);
		find("CustomImageView_icon", CustomImageView.class);
		find("CustomParticleWidget_sparks", CustomParticleWidget.class);
		find("Slider_volume", ImageFrame.class);
		find("ScrollView_map", ScrollContainer.class);
		find("ListView_items", ListView.class);
		find("PageView_pages", HorizontalList.class);
		// The drawn label takes the size of its text in the copied font.
		LabelBMFont label = find("LabelBMFont_title", LabelBMFont.class);
		GlyphLayout text = new GlyphLayout(new BitmapFont(), "Widgets");
		assertEquals(text.width, label.getWidth(), 0.01f);
		assertEquals(text.height, label.getHeight(), 0.01f);
	}

	@Test
	public void draggingTheSliderKnobSetsItsValue()
	{
		ImageFrame slider = find("Slider_volume", ImageFrame.class);
		assertEquals(0.5f, slider.progress, 0.01f);
		down(140, 650);
		move(190, 650);
		assertEquals(0.75f, slider.progress, 0.01f);
		// The bar shows that share of its image.
		List<Integer> widths = new ArrayList<>();
		slider.draw((Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
				(proxy, method, args) -> {
					if (args != null && args[0] instanceof TextureRegion)
						widths.add(((TextureRegion) args[0]).getRegionWidth());
					return null;
				}), 1);
		assertEquals(Arrays.asList(200 * 3 / 4), widths);
		move(290, 650);
		assertEquals(1, slider.progress, 0.01f);
		up(290, 650);
	}

	@Test
	public void panningTheScrollViewStaysWithinItsInnerSize()
	{
		ScrollContainer scroll = find("ScrollView_map", ScrollContainer.class);
		// The content reaches below the view, where it is not drawn: a drag there does not pan it.
		down(100, 300);
		move(100, 330);
		up(100, 330);
		assertEquals(0, scroll.offsetY, 0.01f);
		down(200, 400);
		move(170, 480);
		assertEquals(80, scroll.offsetY, 0.01f);
		// The content follows the finger left, showing more of its right part.
		assertEquals(-30, scroll.offsetX, 0.01f);
		move(0, 700);
		assertEquals(250 - 150, scroll.offsetY, 0.01f);
		assertEquals(200 - 300, scroll.offsetX, 0.01f);
		up(0, 700);
	}

	@Test
	public void aListScrolledPastItsEndSnapsBackOnRelease()
	{
		ListView list = find("ListView_items", ListView.class);
		down(400, 400);
		move(400, 550);
		assertEquals(150, list.scrollOffset, 0.01f);
		// The finger rests before it lifts, so the list does not fling.
		move(400, 550);
		up(400, 550);
		play.scene().stage.act(1);
		// Four rows of 40 with 10 between fill 190, in a list 150 high.
		assertEquals(190 - 150, list.scrollOffset, 0.01f);
		play.frames(1);
		assertEquals(150 + 40 - 40, list.getChildren().first().getY(), 0.01f);
	}

	/** Rows hang from the list's top edge, and centred ones sit on its middle, whatever its origin. */
	@Test
	public void aListLaysItsRowsOutFromItsOwnEdges()
	{
		ListView list = find("ListView_items", ListView.class);
		list.setOrigin(0.5f, 0.5f);
		Actor row = list.getChildren().first();
		list.refresh();
		play.frames(1);
		// The list is 150 high: its top edge is 75 above its origin, and a row is 40 high.
		assertEquals(75 - 40, row.getY() - row.getOriginY(), 0.01f);
		list.setAlignment(ScrollAlignment.horizontal_center);
		list.refresh();
		play.frames(1);
		assertEquals(-40 / 2, row.getY() - row.getOriginY(), 0.01f);
	}

	/** A solid colour fades with the group it stands in. */
	@Test
	public void aSolidColourTakesItsParentsAlpha()
	{
		List<Float> alphas = new ArrayList<>();
		new SolidColorWidget(0, 0, 0, 0.6f).draw((Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(),
				new Class<?>[] {Batch.class}, (proxy, method, args) -> {
					if (method.getName().equals("setColor") && args.length == 4) alphas.add((Float) args[3]);
					return null;
				}), 0.5f);
		assertEquals(Arrays.asList(0.3f), alphas);
	}

	@Test
	public void aSwipeTurnsOnePageUpToTheLast()
	{
		HorizontalList pages = find("PageView_pages", HorizontalList.class);
		for (int page = 1; page <= 3; page++)
		{
			down(300, 120);
			move(240, 120);
			assertEquals(Math.max(-880, -440 * (page - 1) - 60), pages.scrollOffset, 0.01f);
			up(240, 120);
			play.scene().stage.act(1);
			assertEquals(-440 * Math.min(page, 2), pages.scrollOffset, 0.01f);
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
		assertTrue(calls.toString(), calls.indexOf("glEnable[20, 350, 200, 150]drawglDisable") >= 0);
	}
}
