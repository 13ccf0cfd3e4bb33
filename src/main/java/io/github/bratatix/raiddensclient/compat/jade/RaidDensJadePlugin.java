/*
 * Registers the raid crystal provider with Jade as a client-side feature for the icon and tooltip
 * of every block class, and adds two callbacks. The ray-trace callback re-targets hits near a
 * crystal onto its block. The collected-tooltip callback appends the crystal lines and icon when
 * the provider's own lines are missing.
 */
package io.github.bratatix.raiddensclient.compat.jade;

import net.minecraft.class_2248;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public final class RaidDensJadePlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.markAsClientFeature(RaidCrystalComponentProvider.INSTANCE.getUid());
        registration.registerBlockIcon(RaidCrystalComponentProvider.INSTANCE, class_2248.class);
        registration.registerBlockComponent(RaidCrystalComponentProvider.INSTANCE, class_2248.class);
        registration.addRayTraceCallback((hitResult, accessor, originalAccessor) ->
                RaidCrystalJadeTargeting.remapRayTrace(registration, hitResult, accessor));
        // Fallback for when the provider was not invoked for this block
        registration.addTooltipCollectedCallback((box, accessor) -> {
            if (!(accessor instanceof BlockAccessor blockAccessor)) return;
            // If lines under the provider uid already exist, nothing is added, so the crystal
            // lines never appear twice; getIcon gets a null config, which it does not read.
            if (!box.getTooltip().get(RaidCrystalComponentProvider.INSTANCE.getUid()).isEmpty()) {
                return;
            }
            RaidCrystalComponentProvider.INSTANCE.appendRaidTooltip(box.getTooltip(), blockAccessor);
            box.setIcon(RaidCrystalComponentProvider.INSTANCE.getIcon(blockAccessor, null, box.getIcon()));
        });
    }
}
