/*
 * Zombie actor for the battle stage that plays a Spriter animation, takes damage from touches and
 * leaves the stage either by dying or by walking out of bounds, which costs a life. Health is
 * fixed in the constructor. act advances the actor's actions unless frozen, then checks bounds.
 * hit plays sounds, subtracts damage and, on death, shows blood, rolls a coin drop and removes
 * itself. Lives, audio and effects all come from the shared BattleStage.
 */
package com.galdedex.beatzombie.battle;

import com.brashmonkey.spriter.Player;
import com.brashmonkey.spriter.Drawer;
import com.animation.skeletal.SpriteRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.screen.FailScreen;
import game.scene.Actor;

public final class Zombie extends Actor {
	/**
	 * Seconds left frozen; while positive, act holds both actions and animation still.
	 */
	private float freezeTimer;
	
	private final Player sprite;
	private int level, health;
	private Drawer<?> renderer;
	
	private float scale = 1;
	
	final BattleStage battleStage;
	
	public Zombie(BattleStage stage, int level, float x, float y) {
		battleStage = stage;
		this.level = level;
		if (level < 4) {
			// Levels below 4 grow per stage by 5*(level+2), higher levels by 10*(level-1). For
			// example, level 2 at stageLevel 3 gives 100+10+5*4*2 = 150, and level 5 at stageLevel
			// 3 gives 100+40+10*4*2 = 220.
			health = 100 + (level - 1) * 10 + 5 * (level + 2) * (BattleConfig.stageLevel - 1);
		} else {
			health = 100 + (level - 1) * 10 + 10 * (level - 1) * (BattleConfig.stageLevel - 1);
		}
		setPosition(x, y);
		
		Batch batch = stage.getStage().getBatch();
		ShapeRenderer debugRenderer = stage.getStage().getShapeRenderer();
		
		// The entity index is level - 1, so level must be at least 1 and within the Spriter data's
		// entity count.
		sprite = new Player(stage.spriterData.getEntity(level - 1));
		renderer = new SpriteRenderer(stage.spriteLoader, batch, debugRenderer);
		sprite.setAnimation("1");
		sprite.setPosition(x, y);
		sprite.update();
		// Animation speed is a random integer from 12 to 15, and it is rolled again on every
		// unfrozen frame in act.
		sprite.speed = MathUtils.random(12, 15);
		sprite.update();
		
		setOrigin(0.5f, 0f);
		scale = 0.5f;
	}
	
	public void freeze() {
		freezeTimer = 3;
	}
	
    @Override
    public void act(float delta) {
        
    	// Acting with zero delta keeps actions from advancing while the timer runs down; a
    	// slightly negative timer counts as thawed.
    	if (freezeTimer > 0) {
    		freezeTimer -= delta;
    		super.act(0);
    		sprite.speed = 0;
    	} else {
    		sprite.speed = MathUtils.random(12, 15);
    		super.act(delta);
    	}
		sprite.update();
		
		// the zombie left the playfield: costs one life
		if (getActions().size == 0) {
        	if (sprite.getX() > 500 || sprite.getX() < -80 || sprite.getY() > 840 || getY() < -120) {
        		remove();
        		
				// hideBlood gets the life count before the decrement.
				battleStage.screen.hideBlood(battleStage.lives);
        		battleStage.audio.playSound(AudioCache.loadSound("sound/miss.mp3"));
				battleStage.lives--;
				if (battleStage.lives <= 0) {
					battleStage.audio.playSound(AudioCache.loadSound("sound/LevelFailed.mp3"));
					battleStage.screen.game.push(new FailScreen());
				}
			}
		}
	}
	
	public void hit(int damage, TouchType touchType) {
		// Each hit plays one sound chosen by touch type; other types play none, and a lethal hit
		// adds a second sound below.
		if (touchType == TouchType.zomblood) {
			battleStage.audio.playSound(AudioCache.loadSound("sound/Monster1Death1.mp3"));
		} else if (touchType == TouchType.zombloodboom) {
			battleStage.audio.playSound(AudioCache.loadSound("sound/Monster1Death2.mp3"));
		} else if (touchType == TouchType.zomfire) {
			battleStage.audio.playSound(AudioCache.loadSound("sound/Monster1Hit1.mp3"));
		} else if (touchType == TouchType.zomcool) {
			battleStage.audio.playSound(AudioCache.loadSound("sound/Monster2Death1.mp3"));
		} else if (touchType == TouchType.zomflash) {
			battleStage.audio.playSound(AudioCache.loadSound("sound/Monster2Hit1.mp3"));
		}
		
		health -= damage;
		if (health <= 0) {
			if (touchType == TouchType.zomblood) {
				battleStage.audio.playSound(AudioCache.loadSound("sound/Monster1Death2.mp3"));
			} else if (touchType == TouchType.zombloodboom) {
				battleStage.audio.playSound(AudioCache.loadSound("sound/Monster1Death2.mp3"));
			} else if (touchType == TouchType.zomfire) {
				battleStage.audio.playSound(AudioCache.loadSound("sound/Monster1Hit2.mp3"));
			} else if (touchType == TouchType.zomcool) {
				battleStage.audio.playSound(AudioCache.loadSound("sound/Monster2Death2.mp3"));
			} else if (touchType == TouchType.zomflash) {
				battleStage.audio.playSound(AudioCache.loadSound("sound/Monster2Hit2.mp3"));
			}
			
			battleStage.screen.getBloodEffect().show(this);
			// roll for an item drop
			int chance = MathUtils.random(1, 100);
			if (chance > 35) {
				if (chance <= 45) {
					battleStage.screen.getCoinEffects().showStrong10(this);
				} else if (chance <= 52) {
					battleStage.screen.getCoinEffects().showFire10(this);
				} else if (chance <= 57) {
					battleStage.screen.getCoinEffects().showCool10(this);
				} else if (chance <= 68) {
					battleStage.screen.getCoinEffects().showFlash10(this);
				} else if (chance <= 76) {
					battleStage.screen.getCoinEffects().showStrong100(this);
				} else if (chance <= 84) {
					battleStage.screen.getCoinEffects().showFire100(this);
				} else if (chance <= 92) {
					battleStage.screen.getCoinEffects().showCool100(this);
				} else {
					battleStage.screen.getCoinEffects().showFlash100(this);
				}
			}

			remove();
		} else {
			battleStage.screen.getEffects().playOn(touchType, this);
			// A surviving zomcool hit restarts the three-second freeze, the same as freeze().
			if (touchType == TouchType.zomcool) {
				freezeTimer = 3;
			}
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(battleStage.yyRegion, sprite.getX() - 45, sprite.getY() - 30);
		sprite.setPosition(getX(), getY());
		renderer.draw(sprite);
	}
	
	public int getLevel() {
		return level;
	}
}
