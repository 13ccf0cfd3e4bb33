// Jade stand-in: the tags of Jade's own tooltip lines.
package snownee.jade.api;

import net.minecraft.class_2960;

public final class JadeIds {
    public static final class_2960 CORE_OBJECT_NAME = class_2960.method_60655("jade", "object_name");
    public static final class_2960 CORE_MOD_NAME = class_2960.method_60655("jade", "mod_name");
}
