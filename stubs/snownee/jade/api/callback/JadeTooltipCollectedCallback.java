// Jade stand-in: a callback run once the tooltip is collected.
package snownee.jade.api.callback;

import snownee.jade.api.Accessor;
import snownee.jade.api.ui.IBoxElement;

public interface JadeTooltipCollectedCallback {
    void onTooltipCollected(IBoxElement box, Accessor<?> accessor);
}
