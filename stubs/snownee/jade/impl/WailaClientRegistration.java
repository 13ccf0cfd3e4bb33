// Jade stand-in: keeps what plug-ins register and runs Jade's overlay pass for what the player looks at.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.Knot;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import snownee.jade.api.Accessor;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.JadeIds;
import snownee.jade.api.callback.JadeRayTraceCallback;
import snownee.jade.api.callback.JadeTooltipCollectedCallback;
import snownee.jade.api.ui.IBoxElement;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;
import snownee.jade.overlay.RayTracing;

public final class WailaClientRegistration implements IWailaClientRegistration {
    public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();
    public final List<class_2960> clientFeatures = new ArrayList<>();
    public final List<IBlockComponentProvider> iconProviders = new ArrayList<>();
    public final List<IBlockComponentProvider> componentProviders = new ArrayList<>();
    public final List<JadeRayTraceCallback> rayTraceCallbacks = new ArrayList<>();
    public final List<JadeTooltipCollectedCallback> tooltipCollectedCallbacks = new ArrayList<>();

    // Jade starts with the client and hands its registration to every `jade` entrypoint.
    public static void loadPlugins() {
        Knot.getEntrypoints("jade", IWailaPlugin.class).forEach(plugin -> plugin.registerClient(INSTANCE));
    }

    public void markAsClientFeature(class_2960 uid) {
        clientFeatures.add(uid);
    }

    /**
     * The block class is ignored, so every icon provider serves all blocks, while Jade applies a
     * provider only to blocks of that class.
     */
    public void registerBlockIcon(IBlockComponentProvider provider, Class<? extends class_2248> blockClass) {
        iconProviders.add(provider);
    }

    /**
     * The block class is ignored here too, so the provider runs for every block shown.
     */
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends class_2248> blockClass) {
        componentProviders.add(provider);
    }

    public void addRayTraceCallback(JadeRayTraceCallback callback) {
        rayTraceCallbacks.add(callback);
    }

    public void addTooltipCollectedCallback(JadeTooltipCollectedCallback callback) {
        tooltipCollectedCallbacks.add(callback);
    }

    public BlockAccessor.Builder blockAccessor() {
        return new Block();
    }

    // The accessor Jade takes for a hit: barriers are hidden, then the ray-trace callbacks may change it.
    public Accessor<?> accessorFor(class_239 hit) {
        Accessor<?> accessor = null;
        if (hit instanceof class_3965 blockHit) {
            class_2680 state = RayTracing.wrapBlock(class_310.method_1551().field_1687, blockHit, null);
            if (!state.method_27852(class_2246.field_10499)) accessor = blockAccessor().blockState(state).hit(blockHit).build();
        }
        Accessor<?> original = accessor;
        for (JadeRayTraceCallback callback : rayTraceCallbacks) accessor = callback.onRayTrace(hit, accessor, original);
        return accessor;
    }

    // The tooltip box Jade shows for a hit, or null when it shows none.
    public Box show(class_239 hit) {
        if (!(accessorFor(hit) instanceof BlockAccessor accessor)) return null;
        Box box = new Box();
        // The mod line is fixed to Minecraft here, while Jade names the block's own mod.
        box.tooltip.add(class_2561.method_43470(accessor.getBlockState().method_26204().name), JadeIds.CORE_OBJECT_NAME);
        box.tooltip.add(class_2561.method_43470("Minecraft"), JadeIds.CORE_MOD_NAME);
        // Providers get a null config here, while Jade passes its plug-in config.
        componentProviders.forEach(provider -> provider.appendTooltip(box.tooltip, accessor, null));
        box.icon = IElementHelper.get().item(new class_1799(accessor.getBlockState().method_26204(), 1), 1);
        for (IBlockComponentProvider provider : iconProviders) box.icon = provider.getIcon(accessor, null, box.icon);
        tooltipCollectedCallbacks.forEach(callback -> callback.onTooltipCollected(box, accessor));
        return box;
    }

    public static final class Box implements IBoxElement {
        public final Tooltip tooltip = new Tooltip();
        public IElement icon;

        public ITooltip getTooltip() {
            return tooltip;
        }

        public IElement getIcon() {
            return icon;
        }

        public void setIcon(IElement icon) {
            this.icon = icon;
        }
    }

    public static final class Tooltip implements ITooltip {
        public final List<Map.Entry<class_2960, class_2561>> lines = new ArrayList<>();

        public void add(class_2561 line, class_2960 tag) {
            lines.add(Map.entry(tag, line));
        }

        public boolean replace(class_2960 tag, class_2561 line) {
            lines.replaceAll(entry -> entry.getKey().equals(tag) ? Map.entry(tag, line) : entry);
            return !get(tag).isEmpty();
        }

        public void remove(class_2960 tag) {
            lines.removeIf(entry -> entry.getKey().equals(tag));
        }

        public List<class_2561> get(class_2960 tag) {
            return lines.stream().filter(entry -> entry.getKey().equals(tag)).map(Map.Entry::getValue).toList();
        }
    }

    private static final class Block implements BlockAccessor, BlockAccessor.Builder {
        private class_2680 state;
        private class_3965 hit;

        public Block blockState(class_2680 state) {
            this.state = state;
            return this;
        }

        /**
         * The block entity is dropped, while Jade's accessor keeps it for getBlockEntity.
         */
        public Block blockEntity(class_2586 blockEntity) {
            return this;
        }

        public Block hit(class_3965 hit) {
            this.hit = hit;
            return this;
        }

        /**
         * Returns the builder itself rather than a new accessor, so later setter calls change what
         * was built.
         */
        public BlockAccessor build() {
            return this;
        }

        public class_2338 getPosition() {
            return hit.method_17777();
        }

        public class_2680 getBlockState() {
            return state;
        }
    }
}
