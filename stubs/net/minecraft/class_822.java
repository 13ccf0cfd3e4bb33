// Minecraft stand-in: the beacon renderer; a renderer is not rebuilt, so it records each beam it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_822 {
    public static final List<Beam> BEAMS = new ArrayList<>();

    public record Beam(class_243 translation, class_2960 texture, int maxY, int color) {
    }

    public static void method_3545(class_4587 matrices, class_4597 consumers, class_2960 texture, float tickDelta,
            float heightScale, long worldTime, int yOffset, int maxY, int color, float innerRadius, float outerRadius) {
        BEAMS.add(new Beam(matrices.translation(), texture, maxY, color));
    }
}
