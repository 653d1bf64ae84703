package com.galdedex.beatzombie.battle;

/**
 * Damage is fixed per skill; none still deals 40, and flash deals the most at 120.
 */
public enum SkillType {
    none(40),
    strong(80),
    fire(100),
    cool(80),
    flash(120);

    public final int damage;

    SkillType(int dmg) {
        this.damage = dmg;
    }
}
