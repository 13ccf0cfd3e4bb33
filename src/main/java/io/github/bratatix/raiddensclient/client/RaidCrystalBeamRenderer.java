/*
 * Draws a beam with the beacon beam texture at each crystal summary cached for the current
 * dimension, once per world render pass. For each summary from RaidCrystalSummaryCache it skips
 * entries whose beam height is not positive or that are too far from the player. It then moves the
 * pose stack from the camera to the block and draws the beam in the summary's colour.
 */
package io.github.bratatix.raiddensclient.client;

import io.github.bratatix.raiddensclient.network.CrystalSummaryPayload;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_822;

public final class RaidCrystalBeamRenderer {
    private static final class_2960 BEACON_BEAM_TEXTURE =
            class_2960.method_60656("textures/entity/beacon_beam.png");
    /**
     * Every beam is drawn this tall; a summary's beamHeight only decides whether its beam is drawn
     * at all.
     */
    private static final int BEAM_HEIGHT = 1024;

    private RaidCrystalBeamRenderer() {
    }

    public static void render(WorldRenderContext context) {
        class_310 minecraft = class_310.method_1551();
        class_4587 poseStack = context.matrixStack();
        class_4597 consumers = context.consumers();
        class_4184 camera = context.camera();
        // Nothing is drawn on a frame where the world, the player, or any of the render context
        // objects is missing.
        if (minecraft.field_1687 == null
                || minecraft.field_1724 == null
                || poseStack == null
                || consumers == null
                || camera == null) {
            return;
        }

        for (CrystalSummaryPayload summary : RaidCrystalSummaryCache.visibleSummaries()) {
            if (summary.beamHeight() <= 0) {
                continue;
            }

            // Skip beams farther than 256 blocks away.
            if (minecraft.field_1724.method_5707(summary.pos().method_46558()) > 256.0 * 256.0) {
                continue;
            }

            // Each push is matched by the pop below, so one beam's translation never carries into
            // the next beam or into other renderers; the continue statements come before the push,
            // which keeps the stack balanced.
            poseStack.method_22903();
            // Subtracting the camera position from the block coordinates gives the beam's offset
            // relative to the camera.
            poseStack.method_22904(
                    summary.pos().method_10263() - camera.method_19326().method_10216(),
                    summary.pos().method_10264() - camera.method_19326().method_10214(),
                    summary.pos().method_10260() - camera.method_19326().method_10215()
            );
            class_822.method_3545(
                    poseStack,
                    consumers,
                    BEACON_BEAM_TEXTURE,
                    context.tickCounter().method_60637(false),
                    1.0f,
                    minecraft.field_1687.method_8510(),
                    0,
                    BEAM_HEIGHT,
                    summary.beamColor(),
                    0.2f,
                    0.25f
            );
            poseStack.method_22909();
        }
    }
}
