/*
 * Builds the level-select panel: nine animated eye buttons placed over the layout's Image_eye
 * placeholders, plus star panels for stages already passed. Progress comes from the record
 * preference and from per-stage star preferences. Once record passes 9, BattleConfig.mapNumber
 * picks which set of nine stages is shown. The branch taken also sets starOffset, which
 * LevelClickListener adds to an eye's index to choose the stage, so the offset must match the set
 * on display. Field initializers parse the animation, build the sprite loader and create the
 * listener before the constructor body runs, and every eye relies on all three.
 */
package com.galdedex.beatzombie.screen;

import com.animation.skeletal.SpriteLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.SCMLReader;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import com.galdedex.beatzombie.battle.BattleConfig;
import game.scene.Parent;
import game.scene.listeners.ClickListener;
import app.ui.widget.UiLoader;

public final class LevelScreen extends UiLoader {
    /**
     * The same file is parsed for the shared data below and also passed as a File to spriteLoader.load in
     * the constructor.
     */
    private final FileHandle animFile = Gdx.files.internal("anim/003.scml");

    /**
     * Built once per screen and shared by every EyeButton, each of which takes its animation from
     * skeleton.getEntity(0).
     */
    final Data skeleton = new SCMLReader(animFile.read()).getData();
    /**
     * Each eye's SpriteRenderer is built on this loader, and the constructor loads it before any
     * eye is made.
     */
    final SpriteLoader spriteLoader = new SpriteLoader(skeleton);
    private Preferences prefs = GameApp.getPreferences();
    SoundManager audio = GameApp.getAudioController();
    /**
     * Copy of record taken at construction. The third-set branch subtracts 18 from it, after which
     * it no longer equals the saved value.
     */
    private int recordCount = GameApp.getPreferences().getInteger("record");
    ClickListener listener = new LevelClickListener(this);
    /**
     * Stays 0 for the first set and becomes 9 or 18 for the second or third; it shifts both the
     * star keys read here and the stage number chosen on click.
     */
    int starOffset;

    /**
     * Builds nine eye buttons over the Image_eye placeholders and shows star panels for cleared
     * stages. Which set of nine is shown depends on record and BattleConfig.mapNumber.
     */
    public LevelScreen() {
        super("ui/LevelUi_1/LevelUi_1.json");
        int mapNumber = BattleConfig.mapNumber;
        // Runs before the eye loops below, which create renderers on this loader.
        spriteLoader.load(animFile.file());
        setSize(480,800);

        // Back shares the same listener that every eye receives in its constructor.
        findActor("Button_back").addListener(listener);

        //隐藏两个无法点击的Actor
        findActor("Image_4").setVisible(false);
        findActor("AtlasLabel_coin").setVisible(false);

        // For record 0 to 9, including exactly 9, only the first set is used and mapNumber is
        // ignored. Eye i opens when i < record, and stars show for i < record - 1. For example,
        // record 4 opens eyes 0-3 and gives stars to eyes 0-2. A record of 0 leaves every eye
        // locked.
        if (GameApp.getPreferences().getInteger("record") <= 9){
            for (int i = 0; i < 9; i++) {
                boolean unlocked;
                if(i < GameApp.getPreferences().getInteger("record"))unlocked = true;
                else unlocked = false;
                // Only the placeholder's position is used. The eye takes the same name so that
                // LevelClickListener's prefix check recognises it.
                EyeButton eyeButton = new EyeButton(this, unlocked, i, findActor("Image_eye"+i).getX(), findActor("Image_eye"+i).getY());
                eyeButton.setName("Image_eye"+i);
                // The size sets the actor's bounds only; drawing is placed by position alone.
                eyeButton.setSize(120,120);
                addActor(eyeButton);

                if(!unlocked || i >= ((recordCount - 1))){
                    continue;
                }
                // The panels are brought to the front because the eye just added would otherwise
                // sit above them.
                findActor("Panel_startbg" + i).setVisible(true);
                findActor("Panel_startbg" + i).toFront();
                Parent panel1 = (Parent) findActor("Panel_start" + i);
                findActor("Panel_start" + i).setVisible(true);
                findActor("Panel_start" + i).toFront();
                // Every star panel shows Image_start2. A star value above 1 adds Image_start3 and
                // above 2 adds Image_start1, so a value of 3 shows all three, while a missing key
                // (0) still shows one.
                panel1.findActor("Image_start2").setVisible(true);

                // Star keys use the global stage index i + starOffset; the offset is 0 here, so
                // eye 2 reads star2.
                if(prefs.getInteger("star" + (i + starOffset)) > 1){
                    Parent panel2 = (Parent) findActor("Panel_start" + i);
                    findActor("Panel_start" + i).setVisible(true);
                    findActor("Panel_start" + i).toFront();
                    panel2.findActor("Image_start3").setVisible(true);

                    if(prefs.getInteger("star" + (i + starOffset)) > 2){
                        Parent panel3 = (Parent) findActor("Panel_start" + i);
                        findActor("Panel_start" + i).setVisible(true);
                        findActor("Panel_start" + i).toFront();
                        panel3.findActor("Image_start1").setVisible(true);
                    }
                }
            }
        }
        else if(GameApp.getPreferences().getInteger("record") > 18){
            // record above 18 means all three sets are reached. mapNumber below 2 shows stages
            // 1-9 fully open, 2 shows stages 10-18 fully open, and any higher value shows stages
            // 19-27.
            if(mapNumber < 2){
                for (int i = 0; i < 9; i++) {
                    boolean unlocked = true;

                    EyeButton eyeButton = new EyeButton(this, unlocked, i, findActor("Image_eye"+i).getX(), findActor("Image_eye"+i).getY());
                    eyeButton.setName("Image_eye"+i);
                    eyeButton.setSize(120,120);
                    addActor(eyeButton);

                    // Every eye here is open and every one gets a star panel, with no record
                    // check.
                    findActor("Panel_startbg" + i).setVisible(true);
                    findActor("Panel_startbg" + i).toFront();
                    Parent panel1 = (Parent) findActor("Panel_start" + i);
                    findActor("Panel_start" + i).setVisible(true);
                    findActor("Panel_start" + i).toFront();
                    panel1.findActor("Image_start2").setVisible(true);

                    if(prefs.getInteger("star" + (i + starOffset)) > 1){
                        Parent panel2 = (Parent) findActor("Panel_start" + i);
                        findActor("Panel_start" + i).setVisible(true);
                        findActor("Panel_start" + i).toFront();
                        panel2.findActor("Image_start3").setVisible(true);

                        if(prefs.getInteger("star" + (i + starOffset)) > 2){
                            Parent panel3 = (Parent) findActor("Panel_start" + i);
                            findActor("Panel_start" + i).setVisible(true);
                            findActor("Panel_start" + i).toFront();
                            panel3.findActor("Image_start1").setVisible(true);
                        }
                    }
                }
            }else if(mapNumber == 2){
                System.out.println(mapNumber);
                // Set before the loop so every star lookup and later click uses the second set:
                // eye 0 reads star9 and starts stage 10.
                starOffset = 9;
                for (int i = 0; i < 9; i++) {
                    boolean unlocked = true;
                    EyeButton eyeButton = new EyeButton(this, unlocked, i, findActor("Image_eye"+i).getX(), findActor("Image_eye"+i).getY());
                    eyeButton.setName("Image_eye"+i);
                    eyeButton.setSize(120,120);
                    addActor(eyeButton);

                    findActor("Panel_startbg" + i).setVisible(true);
                    findActor("Panel_startbg" + i).toFront();
                    Parent panel1 = (Parent) findActor("Panel_start" + i);
                    findActor("Panel_start" + i).setVisible(true);
                    findActor("Panel_start" + i).toFront();
                    panel1.findActor("Image_start2").setVisible(true);

                    if(prefs.getInteger("star" + (i + starOffset)) > 1){
                        Parent panel2 = (Parent) findActor("Panel_start" + i);
                        findActor("Panel_start" + i).setVisible(true);
                        findActor("Panel_start" + i).toFront();
                        panel2.findActor("Image_start3").setVisible(true);

                        if(prefs.getInteger("star" + (i + starOffset)) > 2){
                            Parent panel3 = (Parent) findActor("Panel_start" + i);
                            findActor("Panel_start" + i).setVisible(true);
                            findActor("Panel_start" + i).toFront();
                            panel3.findActor("Image_start1").setVisible(true);
                        }
                    }
                }
            }else {
                // recordCount now counts stages reached in the third set. Record 22 leaves 4,
                // which opens eyes 0-3 and gives panels to eyes 0-2, whose stars come from
                // star18-star20. A record of 28 or more opens all nine and gives every one a
                // panel.
                recordCount -= 18;
                starOffset = 18;
                for (int i = 0; i < 9; i++) {
                    boolean unlocked;
                    if(i < recordCount)unlocked = true;
                    else unlocked = false;

                    EyeButton eyeButton = new EyeButton(this, unlocked, i, findActor("Image_eye" + i).getX(), findActor("Image_eye" + i).getY());
                    eyeButton.setName("Image_eye" + i);
                    eyeButton.setSize(120, 120);
                    addActor(eyeButton);

                    if(!unlocked || i >= (recordCount - 1)){
                        continue;
                    }
                    findActor("Panel_startbg" + i).setVisible(true);
                    findActor("Panel_startbg" + i).toFront();
                    Parent panel1 = (Parent) findActor("Panel_start" + i);
                    findActor("Panel_start" + i).setVisible(true);
                    findActor("Panel_start" + i).toFront();
                    panel1.findActor("Image_start2").setVisible(true);

                    if (prefs.getInteger("star" + (i + starOffset)) > 1) {
                        Parent panel2 = (Parent) findActor("Panel_start" + i);
                        findActor("Panel_start" + i).setVisible(true);
                        findActor("Panel_start" + i).toFront();
                        panel2.findActor("Image_start3").setVisible(true);

                        if (prefs.getInteger("star" + (i + starOffset)) > 2) {
                            Parent panel3 = (Parent) findActor("Panel_start" + i);
                            findActor("Panel_start" + i).setVisible(true);
                            findActor("Panel_start" + i).toFront();
                            panel3.findActor("Image_start1").setVisible(true);
                        }
                    }
                }
            }
        }
        else if(GameApp.getPreferences().getInteger("record") > 9) {
            // record 10 to 18 means the second set is partly open. mapNumber above 1 shows that
            // set; otherwise the first set is shown fully open.
            if(mapNumber > 1){
                for (int i = 0; i < 9; i++) {
                    boolean unlocked;
                    // Record 13 gives 13 - 9 = 4, opening eyes 0-3 of the second set.
                    if(i < recordCount - 9)unlocked = true;
                    else unlocked = false;
                    // Assigned inside the loop but before the first star lookup, so every key is
                    // read with offset 9.
                    starOffset = 9;
                    EyeButton eyeButton = new EyeButton(this, unlocked, i, findActor("Image_eye"+i).getX(), findActor("Image_eye"+i).getY());
                    eyeButton.setName("Image_eye"+i);
                    eyeButton.setSize(120,120);
                    addActor(eyeButton);
                    // record - 10 is one less than the open count. With record 13, eyes 0-2 get
                    // panels from star9-star11 and eye 3 gets none. Record 10 opens eye 0 with no
                    // panel.
                    if(!unlocked || i >= (recordCount - 10)){
                        continue;
                    }
                    findActor("Panel_startbg" + i).setVisible(true);
                    findActor("Panel_startbg" + i).toFront();
                    Parent panel1 = (Parent) findActor("Panel_start" + i);
                    findActor("Panel_start" + i).setVisible(true);
                    findActor("Panel_start" + i).toFront();
                    panel1.findActor("Image_start2").setVisible(true);

                    if(prefs.getInteger("star" + (i + starOffset)) > 1){
                        Parent panel2 = (Parent) findActor("Panel_start" + i);
                        findActor("Panel_start" + i).setVisible(true);
                        findActor("Panel_start" + i).toFront();
                        panel2.findActor("Image_start3").setVisible(true);

                        if(prefs.getInteger("star" + (i + starOffset)) > 2){
                            Parent panel3 = (Parent) findActor("Panel_start" + i);
                            findActor("Panel_start" + i).setVisible(true);
                            findActor("Panel_start" + i).toFront();
                            panel3.findActor("Image_start1").setVisible(true);
                        }
                    }
                }
            }else{
                // starOffset is still 0 here, so these open eyes start stages 1-9 and read
                // star0-star8.
                for (int i = 0; i < 9; i++) {
                    boolean unlocked = true;
                    EyeButton eyeButton = new EyeButton(this, unlocked, i, findActor("Image_eye"+i).getX(), findActor("Image_eye"+i).getY());
                    eyeButton.setName("Image_eye"+i);
                    eyeButton.setSize(120,120);
                    addActor(eyeButton);

                    findActor("Panel_startbg" + i).setVisible(true);
                    findActor("Panel_startbg" + i).toFront();
                    Parent panel1 = (Parent) findActor("Panel_start" + i);
                    findActor("Panel_start" + i).setVisible(true);
                    findActor("Panel_start" + i).toFront();
                    panel1.findActor("Image_start2").setVisible(true);

                    if(prefs.getInteger("star" + (i + starOffset)) > 1){
                        Parent panel2 = (Parent) findActor("Panel_start" + i);
                        findActor("Panel_start" + i).setVisible(true);
                        findActor("Panel_start" + i).toFront();
                        panel2.findActor("Image_start3").setVisible(true);

                        if(prefs.getInteger("star" + (i + starOffset)) > 2){
                            Parent panel3 = (Parent) findActor("Panel_start" + i);
                            findActor("Panel_start" + i).setVisible(true);
                            findActor("Panel_start" + i).toFront();
                            panel3.findActor("Image_start1").setVisible(true);
                        }
                    }
                }
            }
        }
    }
}
