package com.galdedex.beatzombie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import app.ui.widget.ImageFrame;
import app.ui.widget.LabelAtlas;
import app.ui.widget.LabelBMFont;
import app.ui.widget.LayeredGroup;
import app.ui.widget.RevealImage;
import app.ui.widget.ScrollContainer;
import app.ui.widget.UiLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.galdedex.beatzombie.battle.Zombie;
import com.galdedex.beatzombie.screens.GameScreen;
import game.scene.Actor;
import game.scene.Parent;
import game.scene.Scene;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MainActivity under Robolectric on the GPU stand-in (stubs/gpu) and drives the game as a
 * player would: taps on the 480x800 screen, the back key, frames, pause and resume. Used by the
 * launcher and by the game tests (call from a Robolectric test).
 */
public final class Play
{
	public static final int WIDTH = 480, HEIGHT = 800;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final AndroidGraphics graphics;
	private final GL10 gl;
	private int toastsSeen;

	private Play() throws Exception
	{
		// A fresh process would start with empty caches; Robolectric keeps statics between tests.
		AudioCache.clearCache();
		// An hour long: Robolectric's looping player doubles its pending messages at each loop.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glGetString"))
						return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "";
					Class<?> type = method.getReturnType();
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					return null;
				});
		// onSurfaceCreated would ask EGL, which cannot load here: set GL up directly.
		Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		frames(1);
	}

	/** Starts the game: GameApp.create() has run and one frame was drawn. */
	public static Play start() throws Exception
	{
		return new Play();
	}

	/** Runs n frames of 1/60 s each, with Android's pending messages (dialogs, toasts) in between. */
	public void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			graphics.onDrawFrame(gl);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches and releases the point x, y of the screen (y counted from the top). */
	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Taps the middle of the named widget on the top panel, or on the scene when it has none. */
	public void tap(String name)
	{
		Actor actor = top().findActor(name);
		if (actor == null) throw new AssertionError("no widget " + name + "\n" + screen());
		Vector2 point = toStage(actor, actor.getWidth() / 2, actor.getHeight() / 2);
		tap(point.x, HEIGHT - point.y);
	}

	/** Presses at the first point, moves to the second in a few moves, rests there (no fling) and lifts. */
	public void drag(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 5; i++)
		{
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * Math.min(i, 4) / 4, y1 + (y2 - y1) * Math.min(i, 4) / 4);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	/** Shows the layout at the asset path as a panel over the current scene. */
	public void show(String path)
	{
		GameApp.getInstance().push(new UiLoader(path));
		frames(1);
	}

	/** Clicks the button that shows the word on the Android dialog on show, then runs a frame. */
	public void press(String word)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		View button = dialog != null && dialog.isShowing() ? button(dialog.getWindow().getDecorView(), word) : null;
		if (button == null) throw new AssertionError("no button " + word + "\n" + screen());
		button.performClick();
		frames(1);
	}

	public void back()
	{
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** Pauses the activity and waits until the game's pause() ran on the GL thread. */
	public void pause() throws InterruptedException
	{
		controller.pause();
		CountDownLatch done = new CountDownLatch(1);
		((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
		if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("pause did not finish");
	}

	public void resume()
	{
		controller.resume();
		frames(1);
	}

	public Scene scene()
	{
		return (Scene) GameApp.getInstance().getScreen();
	}

	/** The names of the visible widgets that take touches: those of the top panel, or of the scene. */
	public List<String> touchable()
	{
		List<String> names = new ArrayList<>();
		collect(top(), names);
		return names;
	}

	private Parent top()
	{
		Array<UiLoader> panels = scene().uiStack;
		return panels.size > 0 ? panels.peek() : scene().stage.getRoot();
	}

	/** What is on the screen: the scene, its panels, the widgets that take touches, any dialog and new toast. */
	public String screen()
	{
		StringBuilder text = new StringBuilder("scene: " + scene().getClass().getSimpleName());
		Array<UiLoader> panels = scene().uiStack;
		if (panels.size > 0)
		{
			text.append("\npanels:");
			for (UiLoader panel : panels) text.append(' ').append(panel.getClass().getSimpleName());
		}
		text.append("\ntouch: ").append(String.join(" ", touchable()));
		text.append("\nshown:");
		for (Actor child : top().getChildren()) shown(child, "", text);
		if (scene() instanceof GameScreen)
		{
			GameScreen battle = (GameScreen) scene();
			text.append("\nzombies:");
			for (Actor zombie : battle.getZombieSpawner().getChildren())
				text.append(' ').append(point(zombie.getX(), zombie.getY() + 60))
						.append(" hp ").append(field(Zombie.class, zombie, "health"));
			text.append("\ndrops:");
			for (Actor drop : battle.getCoinEffects().getChildren())
			{
				Vector2 middle = toStage(drop, drop.getWidth() / 2, drop.getHeight() / 2);
				if (battle.stage.getRoot().hit(middle.x, middle.y, true) == drop)
					text.append(' ').append(point(middle.x, middle.y));
			}
		}
		Music music = (Music) field(SoundManager.class, GameApp.getAudioController(), "currentMusic");
		ObjectMap<?, ?> tracks = (ObjectMap<?, ?>) field(AudioCache.class, null, "musicCache");
		text.append("\nmusic: ").append(music == null || !music.isPlaying() ? "none"
				: tracks.findKey(music, true).toString().replaceAll(".*/|\\.mp3", "") + " volume " + music.getVolume());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			text.append("\ndialog:").append(texts(dialog.getWindow().getDecorView(), new StringBuilder()));
		if (ShadowToast.shownToastCount() > toastsSeen)
		{
			toastsSeen = ShadowToast.shownToastCount();
			text.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
		}
		return text.toString();
	}

	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	private static void collect(Actor actor, List<String> names)
	{
		if (!(Boolean) field(actor, "visible")) return;
		if (actor.getName() != null && (Boolean) field(actor, "touchable")
				&& (((Array<?>) field(actor, "bubbleListeners")).size > 0
						|| ((Array<?>) field(actor, "captureListeners")).size > 0))
			names.add(actor.getName());
		if (actor instanceof Parent)
		{
			Array<?> children = ((Parent) actor).getChildren();
			for (int i = 0; i < children.size; i++) collect((Actor) children.get(i), names);
		}
	}

	/** Each visible widget with a name, its named groups (not layouts) before it, as NAME@X,Y: its middle and state. */
	private static void shown(Actor actor, String path, StringBuilder text)
	{
		if (!(Boolean) field(actor, "visible")) return;
		if (actor.getName() != null && !(actor instanceof UiLoader))
		{
			Vector2 middle = toStage(actor, actor.getWidth() / 2, actor.getHeight() / 2);
			text.append(' ').append(path).append(actor.getName()).append('@').append(point(middle.x, middle.y));
			if (actor instanceof LabelAtlas) text.append('=').append(field(LabelAtlas.class, actor, "stringValue"));
			if (actor instanceof LabelBMFont) text.append('=').append(field(LabelBMFont.class, actor, "text"));
			if (actor instanceof LayeredGroup) text.append(((LayeredGroup) actor).isActive() ? "=active" : "=inactive");
			if (actor instanceof RevealImage) text.append('=').append(percent(field(RevealImage.class, actor, "fraction")));
			if (actor instanceof ImageFrame) text.append('=').append(percent(field(ImageFrame.class, actor, "progress")));
			path += actor.getName() + "/";
		}
		if (actor instanceof Parent)
			for (Actor child : ((Parent) actor).getChildren()) shown(child, path, text);
	}

	private static String percent(Object fraction)
	{
		return Math.round((Float) fraction * 100) + "%";
	}

	/** A point of the stage as `tap X Y` takes it: y from the top of the screen. */
	private static String point(float x, float y)
	{
		return Math.round(x) + "," + Math.round(HEIGHT - y);
	}

	/** The inverse of Actor.stageToLocal: from the actor's own point to the stage. */
	private static Vector2 toStage(Actor actor, float x, float y)
	{
		Vector2 point = new Vector2(x, y);
		for (Actor a = actor; a != null; a = a.getParent())
		{
			point.sub(a.getOriginX(), a.getOriginY()).scl(a.getScaleX(), a.getScaleY());
			point.rotateDeg(a.getRotation()).add(a.getX(), a.getY());
			if (a.getParent() != null) point.add(a.getParent().getOriginX(), a.getParent().getOriginY());
			// A scroll view moves its content by its offsets, the top of its inner size at its own top.
			if (a.getParent() instanceof ScrollContainer)
				point.add((Float) field(ScrollContainer.class, a.getParent(), "offsetX"), a.getParent().getHeight()
						- (Float) field(ScrollContainer.class, a.getParent(), "virtualHeight")
						+ (Float) field(ScrollContainer.class, a.getParent(), "offsetY"));
		}
		return point;
	}

	private static Object field(Actor actor, String name)
	{
		return field(Actor.class, actor, name);
	}

	private static Object field(Class<?> type, Object owner, String name)
	{
		try
		{
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	private static View button(View view, String word)
	{
		if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().trim().equals(word))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View button = button(((ViewGroup) view).getChildAt(i), word);
				if (button != null) return button;
			}
		return null;
	}

	private static StringBuilder texts(View view, StringBuilder text)
	{
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
		{
			String words = ((TextView) view).getText().toString().trim();
			text.append(' ').append(view instanceof Button ? "[" + words + "]" : words);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), text);
		return text;
	}
}
