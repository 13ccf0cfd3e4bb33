// Jade stand-in: the client registration handed to plug-ins.
package snownee.jade.api;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import snownee.jade.api.callback.JadeRayTraceCallback;
import snownee.jade.api.callback.JadeTooltipCollectedCallback;

/**
 * Jade's interface declares more members, and only these are kept.
 */
public interface IWailaClientRegistration {
    void markAsClientFeature(class_2960 uid);

    void registerBlockIcon(IBlockComponentProvider provider, Class<? extends class_2248> blockClass);

    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends class_2248> blockClass);

    void addRayTraceCallback(JadeRayTraceCallback callback);

    void addTooltipCollectedCallback(JadeTooltipCollectedCallback callback);

    BlockAccessor.Builder blockAccessor();
}
