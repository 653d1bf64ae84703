package com.galdedex.beatzombie.battle;

/**
 * Static and mutable. BattleStage copies mapNumber when it is built, so later changes apply only
 * to the next stage.
 */
public final class BattleConfig {
    public static int stageLevel = 1;  //关卡等级
    public static int mapNumber = 1;  //选择的地图

    public static SkillType currentSkill = SkillType.none;  //选择的技能类型
}
