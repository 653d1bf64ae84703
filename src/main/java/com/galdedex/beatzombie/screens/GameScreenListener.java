/*
 * Handles every touch release on the battle screen and decides what to do from the target actor.
 * The five coin actors are removed and then open a BoxScreen numbered 1 to 5, and the stop button
 * pushes a pause screen. Buttons Button_0 to Button_4 choose a skill only if its stored count is
 * positive; the choice moves the selector frame and sets both BattleConfig.currentSkill and the
 * screen's selectedWeapon. Any other target, such as the map image, counts as a hit: an area
 * attack at the touch point whose damage grows with the stored weapon level, and then one charge
 * is taken from that weapon's count.
 */
package com.galdedex.beatzombie.screens;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.battle.BattleConfig;
import com.galdedex.beatzombie.battle.SkillType;
import com.galdedex.beatzombie.battle.TouchType;
import com.galdedex.beatzombie.screen.BoxScreen;
import com.galdedex.beatzombie.screen.PauseScreen;
import game.scene.Actor;
import game.scene.events.InputEvent;
import game.scene.listeners.InputListener;

final class GameScreenListener extends InputListener {
	final GameScreen screen;
	
	GameScreenListener(GameScreen screen) {
	   this.screen = screen;
   }

	@Override
	public void touchUp(InputEvent event, float x, float y) {
		// Stays false for coins and buttons; only the final else branch sets it.
		boolean hit = false;
		final Actor source = event.getTarget();
		final String name = source.getName();

		// 对话框提示
		if (source == screen.coinEffects.coinActor) {
			screen.coinEffects.coinActor.remove();
			screen.game.push(new BoxScreen(1));
		} else if (source == screen.coinEffects.strongCoinActor) {
			screen.coinEffects.strongCoinActor.remove();
			screen.game.push(new BoxScreen(2));
		} else if (source == screen.coinEffects.fireCoinActor) {
			screen.coinEffects.fireCoinActor.remove();
			screen.game.push(new BoxScreen(3));
		} else if (source == screen.coinEffects.coolCoinActor) {
			screen.coinEffects.coolCoinActor.remove();
			screen.game.push(new BoxScreen(4));
		} else if (source == screen.coinEffects.flashCoinActor) {
			screen.coinEffects.flashCoinActor.remove();
			screen.game.push(new BoxScreen(5));
		}

		// 暂停
		else if ("Button_stop".equals(name)) {
			screen.game.push(new PauseScreen());
		}

		// 空攻击
		else if ("Button_0".equals(name)) {
			// Button_0 needs no charges, so this branch always returns to the plain attack, and
			// the frame goes back to x 48.
			screen.selectorFrame.setPosition(48, 50);
			BattleConfig.currentSkill = SkillType.none;
			screen.selectedWeapon = TouchType.none;
		}

		// 强力攻击
		else if ("Button_1".equals(name)) {
			// With a count of zero or less the tap does nothing, and the current selection stays
			// as it was.
			if (GameApp.getPreferences().getInteger("strongcount") > 0) {
				screen.selectorFrame.setPosition(143, 50);
				BattleConfig.currentSkill = SkillType.strong;
				screen.selectedWeapon = TouchType.strong;
				screen.refreshCounts();
			}
		}

		// 火焰攻击
		else if ("Button_2".equals(name)) {
			if (GameApp.getPreferences().getInteger("firecount") > 0) {
				screen.selectorFrame.setPosition(241, 50);
				BattleConfig.currentSkill = SkillType.fire;
				// The fire skill pairs with TouchType.hot, which is the constant the hit switch
				// checks.
				screen.selectedWeapon = TouchType.hot;
				screen.refreshCounts();
			}
		}

		// 冰冻攻击
		else if ("Button_3".equals(name)) {
			if (GameApp.getPreferences().getInteger("coolcount") > 0) {
				screen.selectorFrame.setPosition(336, 50);
				BattleConfig.currentSkill = SkillType.cool;
				screen.selectedWeapon = TouchType.cool;
				screen.refreshCounts();
			}
		}

		// 闪电攻击
		else if ("Button_4".equals(name)) {
			if (GameApp.getPreferences().getInteger("flashcount") > 0) {
				screen.selectorFrame.setPosition(434, 50);
				BattleConfig.currentSkill = SkillType.flash;
				screen.selectedWeapon = TouchType.flash;
				screen.refreshCounts();
			}
		} else {
			hit = true;
		}

		if (hit) {
			// Handle Hand's Hit
			screen.soundPlayer.playSound(AudioCache.loadSound("sound/Monster1Death1.mp3"));
			switch (screen.selectedWeapon) {
			case none:
				// The damage is a base plus the level times a step; for the plain attack that is
				// 100 + nonelevel × 10, so level 3 gives 130. The radius comes from currentSkill,
				// which the buttons keep in step with selectedWeapon.
				screen.zombieSpawner.applyAreaAttack(x, y, BattleConfig.currentSkill.radius, 100 + GameApp
						.getPreferences().getInteger("nonelevel") * 10);
				screen.effects.playAt(TouchType.none, x, y);
				screen.refreshCounts();
				break;
			case strong:
				screen.zombieSpawner.applyAreaAttack(x, y, BattleConfig.currentSkill.radius, 150 + GameApp
						.getPreferences().getInteger("stronglevel") * 20);
				// Spends one charge and flushes at once, so the lowered count is saved right after
				// each use.
				GameApp.getPreferences()
						.putInteger("strongcount", GameApp.getPreferences().getInteger("strongcount") - 1)
						.flush();
				screen.effects.playAt(TouchType.strong, x, y);

				// When the last charge is used, the selection falls back to the plain attack and
				// the frame returns to x 48.
				if (GameApp.getPreferences().getInteger("strongcount") <= 0) {
					screen.selectorFrame.setPosition(48, 50);
					BattleConfig.currentSkill = SkillType.none;
					screen.selectedWeapon = TouchType.none;
				}
				break;
			case hot:
				// Fire damage is 150 + firelevel × 20; level 2, for example, gives 190.
				screen.zombieSpawner.applyAreaAttack(x, y, BattleConfig.currentSkill.radius, 150 + GameApp
						.getPreferences().getInteger("firelevel") * 20);
				GameApp.getPreferences().putInteger("firecount", GameApp.getPreferences().getInteger("firecount") - 1)
						.flush();
				screen.effects.playAt(TouchType.hot, x, y);
				screen.refreshCounts();
				if (GameApp.getPreferences().getInteger("firecount") <= 0) {
					screen.selectorFrame.setPosition(48, 50);
					BattleConfig.currentSkill = SkillType.none;
					screen.selectedWeapon = TouchType.none;
				}
				break;
			case cool:
				// Cold damage uses the same base and step as the plain attack: 100 + coollevel ×
				// 10.
				screen.zombieSpawner.applyAreaAttack(x, y, BattleConfig.currentSkill.radius, 100 + GameApp
						.getPreferences().getInteger("coollevel") * 10);
				GameApp.getPreferences()
						.putInteger("coolcount", GameApp.getPreferences().getInteger("coolcount") - 1).flush();
				screen.effects.playAt(TouchType.cool, x, y);
				screen.refreshCounts();
				if (GameApp.getPreferences().getInteger("coolcount") <= 0) {
					screen.selectorFrame.setPosition(48, 50);
					BattleConfig.currentSkill = SkillType.none;
					screen.selectedWeapon = TouchType.none;
				}
				break;
			case flash:
				// Flash damage has the largest base and step: 200 + flashlevel × 30, so level 2
				// gives 260.
				screen.zombieSpawner.applyAreaAttack(x, y, BattleConfig.currentSkill.radius, 200 + GameApp
						.getPreferences().getInteger("flashlevel") * 30);
				GameApp.getPreferences().putInteger("flashcount", GameApp.getPreferences().getInteger("flashcount") - 1)
						.flush();
				screen.effects.playAt(TouchType.flash, x, y);
				screen.refreshCounts();
				if (GameApp.getPreferences().getInteger("flashcount") <= 0) {
					screen.selectorFrame.setPosition(48, 50);
					BattleConfig.currentSkill = SkillType.none;
					screen.selectedWeapon = TouchType.none;
				}
				break;
			default:
				break;
			}

			// The labels are refreshed after every hit, so a spent charge shows on screen even in
			// the strong branch, which does not refresh them itself.
			screen.refreshCounts();
		}
	}
}
