// Jade stand-in: a callback that may change what the player is taken to look at.
package snownee.jade.api.callback;

import net.minecraft.class_239;
import snownee.jade.api.Accessor;

public interface JadeRayTraceCallback {
    Accessor<?> onRayTrace(class_239 hitResult, Accessor<?> accessor, Accessor<?> originalAccessor);
}
