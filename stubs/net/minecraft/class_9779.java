// Minecraft stand-in: the render tick counter.
package net.minecraft;

public record class_9779(float tickDelta) {
    /**
     * ignoreFreeze is unused here; Minecraft may give another delta when frozen.
     */
    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
