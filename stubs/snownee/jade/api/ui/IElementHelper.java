// Jade stand-in: makes tooltip elements.
package snownee.jade.api.ui;

import net.minecraft.class_1799;

public interface IElementHelper {
    IElement item(class_1799 stack, float scale);

    static IElementHelper get() {
        // Builds no drawable element, unlike Jade's helper.
        return ItemElement::new;
    }

    record ItemElement(class_1799 stack, float scale) implements IElement {
    }
}
