package com.galdedex.beatzombie.battle;

/**
 * Static and mutable. BattleStage copies playerLevel when it is built, so later changes apply only
 * to the next stage.
 */
public final class BattleConfig {
    public static int stageLevel = 1;  //关卡等级
    public static int playerLevel = 1;  //玩家等级

    public static SkillType currentSkill = SkillType.none;  //选择的技能类型
}
