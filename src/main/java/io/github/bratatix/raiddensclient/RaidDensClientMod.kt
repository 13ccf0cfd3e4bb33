/*
 * Implements Fabric's client initializer, passing client startup work to
 * RaidDensClientEntrypoints.initialize when Fabric calls it.
 */
package io.github.bratatix.raiddensclient

import io.github.bratatix.raiddensclient.client.RaidDensClientEntrypoints
import net.fabricmc.api.ClientModInitializer

class RaidDensClientMod : ClientModInitializer {
    override fun onInitializeClient() {
        RaidDensClientEntrypoints.initialize()
    }
}
