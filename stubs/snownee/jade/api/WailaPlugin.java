// Jade stand-in: marks a Jade plug-in.
package snownee.jade.api;

public @interface WailaPlugin {
}
