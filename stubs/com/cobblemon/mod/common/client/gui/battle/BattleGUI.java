// Cobblemon stand-in: the battle screen.
package com.cobblemon.mod.common.client.gui.battle;

public class BattleGUI {
}
