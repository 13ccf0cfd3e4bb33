// Jade stand-in: Jade's ray tracing; wrapBlock gives the block state that Jade shows for a block hit.
package snownee.jade.overlay;

import net.minecraft.class_1922;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;

public final class RayTracing {
    public static class_2680 wrapBlock(class_1922 level, class_3965 hit, class_3726 context) {
        return level.method_8320(hit.method_17777());
    }
}
