// Cobblemon stand-in: a gimmick move offered in battle.
package com.cobblemon.mod.common.battles;

public class InBattleGimmickMove {
}
