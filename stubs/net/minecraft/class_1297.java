// Minecraft stand-in: an entity (type, UUID, position).
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299 type;
    private final UUID uuid;
    private final class_243 pos;

    /**
     * Minecraft's entity is built from a type and a world, and its position is not fixed at
     * construction.
     */
    public class_1297(class_1299 type, UUID uuid, class_243 pos) {
        this.type = type;
        this.uuid = uuid;
        this.pos = pos;
    }

    public class_1299 method_5864() {
        return type;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_5707(class_243 other) {
        return pos.method_1025(other);
    }
}
