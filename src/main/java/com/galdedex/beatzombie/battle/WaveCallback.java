package com.galdedex.beatzombie.battle;

/**
 * Calls showMilestone on the stage's screen when run. BattleStage queues it once no waves remain
 * and getChildren() is empty.
 */
final class WaveCallback implements Runnable {
    final BattleStage stage;

    WaveCallback(BattleStage stage) {
        this.stage = stage;
    }

    @Override
    public void run() {
        stage.screen.showMilestone();
    }
}
