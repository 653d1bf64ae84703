/*
 * Ten effect kinds; each selects one animation in TouchAnimation.
 */
package com.galdedex.beatzombie.battle;

public enum TouchType {
    none,
    strong,
    hot,
    cool,
    flash,
    zomblood,
    zombloodboom,
    zomfire,
    zomcool,
    zomflash
}
