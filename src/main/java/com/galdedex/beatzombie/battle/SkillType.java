package com.galdedex.beatzombie.battle;

/**
 * The reach of each skill's hit, a radius around the touch: none still reaches 40, and flash
 * reaches the farthest at 120.
 */
public enum SkillType {
    none(40),
    strong(80),
    fire(100),
    cool(80),
    flash(120);

    public final int radius;

    SkillType(int radius) {
        this.radius = radius;
    }
}
