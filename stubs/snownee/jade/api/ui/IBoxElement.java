// Jade stand-in: the tooltip box (its tooltip and icon).
package snownee.jade.api.ui;

import snownee.jade.api.ITooltip;

public interface IBoxElement {
    ITooltip getTooltip();

    IElement getIcon();

    void setIcon(IElement icon);
}
