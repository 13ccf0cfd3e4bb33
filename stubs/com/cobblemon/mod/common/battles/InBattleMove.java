// Cobblemon stand-in: a move offered in battle.
package com.cobblemon.mod.common.battles;

public class InBattleMove {
}
