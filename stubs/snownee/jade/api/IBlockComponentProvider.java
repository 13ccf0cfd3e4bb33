// Jade stand-in: a provider of tooltip lines and an icon for blocks.
package snownee.jade.api;

import net.minecraft.class_2960;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

public interface IBlockComponentProvider {
    void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config);

    default IElement getIcon(BlockAccessor accessor, IPluginConfig config, IElement currentIcon) {
        return null;
    }

    class_2960 getUid();
}
