/*
 * Input routing on a scene's stage is exercised. A GL proxy and a 480x800 size are injected into
 * the activity's graphics so a Game and Scene can be built. Taps then show a capture listener on
 * the group first, followed by the hit child and the group. After a UiLoader panel is pushed, taps
 * go to the panel alone, and once it is removed the original routing returns. Separate tests cover
 * an event fired from inside a listener and frame requests for running actions when rendering is
 * not continuous.
 */
package game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.ui.widget.UiLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.MainActivity;
import com.galdedex.beatzombie.Play;
import game.scene.actions.Actions;
import game.scene.events.Event;
import game.scene.events.InputEvent;
import game.scene.listeners.EventListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Touches on a scene's stage, and a panel shown over the scene with Game.push. */
@RunWith(RobolectricTestRunner.class)
public class StageTest
{
    /**
     * Written by every record listener and by the group listener of the nested-event test; a fresh
     * list exists for each test method.
     */
    private final List<String> calls = new ArrayList<String>();

    private EventListener record(String name)
    {
        // The listener returns the result of ArrayList.add, which is true.
        return event -> calls.add(name + " " + ((InputEvent) event).getType());
    }

    /** Taps the stage at x, y (y from the bottom of the 480x800 stage). */
    private List<String> tap(Stage stage, int x, int y)
    {
        calls.clear();
        // Touch coordinates count y from the top, so stage y 100 becomes 700.
        stage.touchDown(x, 800 - y, 0, 0);
        stage.touchUp(x, 800 - y, 0, 0);
        // Copied, because the next tap clears the shared list.
        return new ArrayList<String>(calls);
    }

    @Test
    public void touchesGoToTheChildThenToAPanelUntilItIsRemoved() throws Exception
    {
        // The GL stand-in of stubs/gpu, set up as the launcher does, for the stage's batch.
        AndroidGraphics graphics = (AndroidGraphics) Robolectric.buildActivity(MainActivity.class).setup().get().getGraphics();
        // setupGL is private, so it is invoked by reflection with a GL10 proxy. glGetString
        // returns a version text, int methods return 0, and everything else returns null.
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(graphics, Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 stand-in"
                        : method.getReturnType() == int.class ? (Object) 0 : null));
        for (String side : new String[] {"width", "height"})
        {
            // Both private size fields are set to the 480x800 stage size, so touch coordinates map
            // one to one.
            Field size = AndroidGraphics.class.getDeclaredField(side);
            size.setAccessible(true);
            size.setInt(graphics, side.equals("width") ? 480 : 800);
        }

        // The empty create keeps Game from building anything of its own.
        Game game = new Game()
        {
            @Override
            public void create()
            {
            }
        };
        Scene scene = new Scene();
        game.setScreen(scene);
        // Set again, the scene stays bound and takes the input.
        game.setScreen(scene);
        // Binding the scene gives its stage the game as uiManager, and the stage becomes the input
        // processor.
        assertSame(game, scene.stage.uiManager);
        assertSame(scene.stage, Gdx.input.getInputProcessor());

        // A group spanning 0..200 with a 50x50 child at its centre, 75..125.
        Parent group = new Parent();
        group.setSize(200, 200);
        group.setPosition(100, 100);
        Actor child = new Actor();
        child.setSize(50, 50);
        group.addActor(child);
        scene.addActor(group);
        // captureListeners is not public, so it is reached by reflection. Listeners in it run
        // before the hit actor's own listeners.
        Field capture = Actor.class.getDeclaredField("captureListeners");
        capture.setAccessible(true);
        ((Array) capture.get(group)).add(record("group capture"));
        group.addListener(record("group"));
        child.addListener(record("child"));

        // For both down and up, the group's capture listener runs first, then the child that was
        // hit, then the group on the way back up.
        List<String> onChild = Arrays.asList("group capture touchDown", "child touchDown", "group touchDown",
                "group capture touchUp", "child touchUp", "group touchUp");
        assertEquals(onChild, tap(scene.stage, 100, 100));
        // This tap misses the child, so only the group's capture and normal listeners log.
        assertEquals(Arrays.asList("group capture touchDown", "group touchDown", "group capture touchUp", "group touchUp"),
                tap(scene.stage, 20, 20));

        // The panel is a UiLoader of one 480x800 panel widget, read from a plain file.
        File layout = File.createTempFile("panel", ".json");
        Files.write(layout.toPath(), ("{widgetTree: {classname: Panel, name: panel, children: [], options: {width: 480,"
                + " height: 800, tag: 0, name: panel, ZOrder: 0, x: 0, y: 0, flipX: false, flipY: false, scaleX: 1,"
                + " scaleY: 1, rotation: 0, anchorPointX: 0, anchorPointY: 0}}}").getBytes());
        // Every Files call becomes a FileHandle on the given string, so UiLoader reads the
        // temporary file by its path.
        Gdx.files = (com.badlogic.gdx.Files) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {com.badlogic.gdx.Files.class}, (proxy, method, args) -> new FileHandle((String) args[0]));
        UiLoader panel = new UiLoader(layout.getPath());
        panel.addListener(record("panel"));
        game.push(panel);
        // While the panel is pushed it takes the tap, and neither the group nor the child sees it.
        assertEquals(Arrays.asList("panel touchDown", "panel touchUp"), tap(scene.stage, 100, 100));

        panel.remove();
        assertEquals(0, scene.uiStack.size);
        // After remove, the uiStack is empty and the same tap reaches the child and group again.
        assertEquals(onChild, tap(scene.stage, 100, 100));
    }

    /** A listener that fires another event meanwhile leaves the outer event's way up whole. */
    @Test
    public void anEventFiredByAListenerLeavesTheOuterOneReachingItsAncestors()
    {
        Parent group = new Parent(), other = new Parent();
        Actor child = new Actor(), elsewhere = new Actor();
        group.addActor(child);
        other.addActor(elsewhere);
        child.addListener(event -> {
            elsewhere.fire(new Event());
            return true;
        });
        // Logs whether the event reaching the group still has the child as its target.
        group.addListener(event -> calls.add("group " + (event.getTarget() == child)));
        child.fire(new Event());
        // A single entry with true shows that the nested event on the other tree neither reached
        // the group nor replaced the outer event's target.
        assertEquals(Arrays.asList("group true"), calls);
    }

    /** Without continuous rendering, an actor with a running action asks for each frame. */
    @Test
    public void runningActionsAskForFramesWhenRenderingIsNotContinuous() throws Exception
    {
        Play.start();
        Graphics graphics = Gdx.graphics;
        int[] requests = {0};
        // Reports rendering as not continuous, counts requestRendering calls, and passes every
        // other call to the real graphics.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("requestRendering")) requests[0]++;
                    return method.getName().equals("isContinuousRendering") ? false : method.invoke(graphics, args);
                });
        try
        {
            Actor actor = new Actor();
            GameApp.getInstance().getCurrentStage().addActor(actor);
            actor.addAction(Actions.delay(1));
            actor.act(0.5f);
        }
        finally
        {
            // Restored in finally so later tests get the real graphics.
            Gdx.graphics = graphics;
        }
        // Two requests are expected over addAction and one act of 0.5 s, after which the 1 s delay
        // is still running.
        assertEquals(2, requests[0]);
    }
}
