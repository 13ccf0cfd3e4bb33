// Jade stand-in: an element of the tooltip box (here: its icon).
package snownee.jade.api.ui;

public interface IElement {
}
