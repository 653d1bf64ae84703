/*
 * Runs one battle: it reads the chosen map's row from level.csv, sends waves of zombies along
 * polylines taken from a Tiled map, and re-sorts its children by y every frame. Each act call
 * turns the screen's selected weapon into a zombie-hit type, and applyAreaAttack later uses that
 * type. Waves start only when the field is empty and the timer has passed spawnDelay, and
 * spawnQueue then releases one zombie per frame. After the last wave is cleared, a WaveCallback is
 * queued to run after one second.
 */
package com.galdedex.beatzombie.battle;

import game.scene.actions.Actions;
import game.scene.actions.SequenceAction;
import game.scene.actions.Tween;
import game.scene.Actor;
import game.scene.Parent;
import app.ui.widget.ImageView;
import game.scene.TouchMode;

import com.animation.skeletal.SpriteLoader;
import com.brashmonkey.spriter.SCMLReader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import com.galdedex.beatzombie.screens.GameScreen;
import com.galdedex.beatzombie.util.CsvTable;

import java.util.Comparator;

public final class BattleStage extends Parent implements Disposable,
        Comparator<Actor> {

    final GameScreen screen;
    SoundManager audio = GameApp.getAudioController();
    private final TiledMap map;
    private final FileHandle monsterFile = Gdx.files.internal("monster/monster_1.scml");
    /**
     * Field initializers run in declaration order, so monsterFile must stay above this line and
     * spriteLoader below it.
     */
    final com.brashmonkey.spriter.Data spriterData = new SCMLReader(monsterFile.read()).getData();
    final SpriteLoader spriteLoader = new SpriteLoader(spriterData);
    private final CsvTable levelTable = new CsvTable(Gdx.files.internal("level.csv"));

    /**
     * The row is the chosen map. Columns read: 1 waves, 2 zombies per wave, 4 speed scale (text
     * that must parse as a float), 5 layer count, 6 zombie types.
     */
    private int mapNumber = BattleConfig.mapNumber;
    /**
     * Declaration order matters here: levelTable and mapNumber must be initialized above these
     * reads, or the table would be null and the row would be 0.
     */
    private int waveCount = levelTable.getInt(mapNumber, 1);
    private int monstersPerSpawn = levelTable.getInt(mapNumber, 2);
    /**
     * Minimum seconds between wave starts. Timer also counts while zombies are alive, so the next
     * wave can start as soon as the field clears.
     */
    private float spawnDelay = 3;//创建僵尸的时间
    private float speedScale = Float.valueOf(levelTable.getString(mapNumber, 4));
    private int layerCount = levelTable.getInt(mapNumber, 5);
    private int typeCount = levelTable.getInt(mapNumber, 6);

    private int spawnQueue; //刷出僵尸数量
    /**
     * Starting above spawnDelay (10 > 3) lets the first wave begin on the first frame getChildren() is
     * empty.
     */
    private float timer = 10;
    /**
     * Flips on each spawn, so consecutive zombies alternate between the upper and lower halves of
     * the layer range.
     */
    private boolean useUpperLayers = true;
    /**
     * Cleared once the final-wave banner has been shown, so the sound and banner play only once.
     */
    private boolean waveAnnounced = true;

    int lives = 3;
    private TouchType selectedType;
    private Texture finalTexture = new Texture("ui/GameUi_1/final.png");
    private Texture yyTexture = new Texture("ui/GameUi_1/yy.png");
    TextureRegion yyRegion = new TextureRegion(yyTexture);

    private ImageView nextWaveBanner = new ImageView(new TextureRegion(finalTexture));

    public BattleStage(GameScreen screen) {
        this.screen = screen;

        setTouchMode(TouchMode.children);

        map = new TmxMapLoader().load("path/map_01.tmx");   // 加载地图

        // the loader reads the images beside the .scml file
        spriteLoader.load(monsterFile.file());

        // The banner is built hidden here and is attached to screen.stage only when the final wave
        // is announced.
        nextWaveBanner.setOrigin(0, 0);
        nextWaveBanner.setPosition(0.0f, 380.0f);
        nextWaveBanner.setVisible(false);
    }

    public final int getLives() {
        return lives;
    }

    @Override
    public final void act(float delta) { //根据当前设置的武器改变僵尸的类型
        super.act(delta);

        selectedType = screen.getSelectedWeapon();
        // Turns a touch weapon into the matching zombie-hit type; for example, hot becomes
        // zomfire. A value that is already a zom type is left as it is.
        switch (selectedType) {
            case none:
                selectedType = TouchType.zomblood;
                break;

            case strong:
                selectedType = TouchType.zombloodboom;
                break;

            case hot:
                selectedType = TouchType.zomfire;
                break;

            case cool:
                selectedType = TouchType.zomcool;
                break;

            case flash:
                selectedType = TouchType.zomflash;
                break;
        }

        if (waveCount > 0) {
            // A wave starts only when no zombie remains and more than spawnDelay seconds have
            // passed. With monstersPerSpawn 5, spawnQueue gains 5 and waveCount drops by one.
            if (getChildren().size == 0 && timer > spawnDelay) {
                timer = 0;
                waveCount--;
                spawnQueue += monstersPerSpawn;
            } else {
                timer += delta;
            }
        } else if (waveCount == 0 && getChildren().size == 0) {
            // Queued once: waveCount then drops to -1 and no branch here runs again.
            waveCount--;
            addAction(Actions.sequence(Actions.delay(1.0f),
                    Actions.run(new WaveCallback(BattleStage.this))));
        } else if (waveCount == 0) {
            if (waveAnnounced) {
                audio.playSound(AudioCache.loadSound("sound/NextWave.mp3"));

                nextWaveBanner.setVisible(true);
                screen.stage.addActor(nextWaveBanner);

                nextWaveBanner.addAction(Actions.sequence(Actions.delay(1.0f),
                        Actions.removeActor()));

                waveAnnounced = false;
            }
        }

        //产生僵尸
        if (spawnQueue > 0) {
            // At most one zombie is spawned per act call, so a queue of 5 enters over 5 frames.
            spawnQueue--;

            // 随机确定怪物出现的地方

            int index = 0;
            if (useUpperLayers) {
                // MathUtils.random is inclusive at both ends. With layerCount 6 the upper pick is
                // 0–3 and the lower pick is 3–6, so index 3 can come from either.
                index = MathUtils.random(0, layerCount / 2);

                useUpperLayers = false;
            } else {
                index = MathUtils.random(layerCount / 2, layerCount);

                useUpperLayers = true;
            }

            float[] vs = null;
            // Each object in the layer is cast to PolylineMapObject, and only the last one's
            // transformed vertices are kept.
            for (MapObject obj : map.getLayers().get(index).getObjects()) {
                PolylineMapObject polyline = (PolylineMapObject) obj;
                vs = polyline.getPolyline().getTransformedVertices();
            }

            // The zombie starts at the path's first vertex (vs[0], vs[1]), with a type drawn from
            // 1 to typeCount.
            Zombie zombie = new Zombie(this,
                    MathUtils.random(1, typeCount), vs[0], vs[1]);
            zombie.setSize(100.0f, 120.0f);
            addActor(zombie);

            //设置僵尸的移动路径vs
            SequenceAction actions = Tween.obtain(SequenceAction.class);

            // A whole-second start delay from 1 to 9 staggers zombies of the same wave.
            actions.addAction(Actions.delay(MathUtils.random(1, 9)));

            // i advances by two inside the body, stepping from each vertex pair to the next.
            for (int i = 2; i < vs.length; ) {
                float preX = vs[i - 2];
                float preY = vs[i - 1];

                final float x = vs[i++], y = vs[i++];

                //移动时间
                float duration = Vector2.dst(preX, preY, x, y)
                        / (MathUtils.random(100, 150) * speedScale);

                // Duration is distance over speed, and the speed is re-rolled for every leg. A
                // 300-unit leg with a rolled speed of 120 and speedScale 1.5 takes 300 / 180 ≈
                // 1.67 s.
                actions.addAction(Actions.moveTo(x, y, duration));
            }
            // The delay and all legs sit in one sequence, so they run one after another.
            zombie.addAction(actions);
        }

        // 按y排序
        getChildren().sort(this);
    }

    // * 爆炸检测 *
    public final void applyAreaAttack(float cx, float cy, int radius, int damage) {
        // The zombie-hit type comes from the latest act call, not from the weapon selected at this
        // moment.
        TouchType hit = selectedType;

        Actor[] actors = getChildren().begin();
        // size is read once before the loop, so only the children present at the start are
        // visited. Every child is cast to Zombie, which matches the only addActor call in this
        // class.
        final int size = getChildren().size;

        for (int i = 0; i < size; i++) {
            Zombie zombie = (Zombie) actors[i];

            // Measured from getY()+60, the same lift the touch effects use. A zombie exactly at
            // radius is not hit.
            float d = Vector2.dst(cx, cy, zombie.getX(), zombie.getY() + 60);
            // Example: a touch at (200,300) with radius 80 hits a zombie at (200,200), because its
            // measured point (200,260) is 40 away.
            if (d < radius) {
                zombie.getLevel();//获取僵尸的等级（类型）

                zombie.hit(damage, hit);//计算伤害
            }
        }
        getChildren().end();
    }

    @Override
    public final int compare(Actor a, Actor b) {
        // Orders by largest getY() first. The difference is truncated to int, so values less than 1
        // apart compare equal.
        return (int) (b.getY() - a.getY());
    }

    @Override
    public final void dispose() {
        // Releases the banner texture, the map and the yy texture. yyRegion and nextWaveBanner
        // draw from these and must not be used afterwards.
        finalTexture.dispose();
        map.dispose();
        yyTexture.dispose();
    }
}
