/*
 * Hooks the return of Jade's block-wrapping step in its ray tracer and changes the block state
 * Jade sees at a raid crystal position. The target is named by string and marked pseudo, so the
 * mixin applies only when that class is present.
 */
package io.github.bratatix.raiddensclient.mixin;

import io.github.bratatix.raiddensclient.client.RaidCrystalSummaryCache;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "snownee/jade/overlay/RayTracing", remap = false)
public final class JadeRayTracingMixin {

    // Jade hides barrier blocks; swap in a visible block when the barrier belongs to a raid crystal
    @Inject(method = "wrapBlock", at = @At("RETURN"), cancellable = true, remap = false)
    private static void raiddensclient$unhideRaidCrystalBarrier(
            class_1922 level,
            class_3965 hitResult,
            class_3726 context,
            CallbackInfoReturnable<class_2680> cir
    ) {
        class_2680 blockState = cir.getReturnValue();
        // Only a state matching field_10499 at a position with a cached crystal summary is
        // replaced; any other state, including null, is returned as Jade produced it.
        if (blockState == null || !blockState.method_27852(class_2246.field_10499)) return;
        if (RaidCrystalSummaryCache.get(hitResult.method_17777()).isEmpty()) return;

        // The default state of field_27159 is reported instead, so Jade goes on to show a tooltip
        // for the crystal position.
        cir.setReturnValue(class_2246.field_27159.method_9564());
    }

}
