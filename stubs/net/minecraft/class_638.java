// Minecraft stand-in: the client world (block states by position, game time, dimension key).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 implements class_1922 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final class_5321 dimension;
    public long time;

    public class_638(class_2960 dimension) {
        this.dimension = new class_5321(dimension);
    }

    public long method_8510() {
        return time;
    }

    public class_5321 method_27983() {
        return dimension;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    // The stand-in world holds no block entities.
    public class_2586 method_8321(class_2338 pos) {
        return null;
    }
}
