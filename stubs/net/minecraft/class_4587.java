// Minecraft stand-in: the matrix stack; it keeps only the translation in force.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_243> stack = new ArrayDeque<>();
    private class_243 translation = new class_243(0, 0, 0);

    public void method_22903() {
        stack.push(translation);
    }

    /**
     * Offsets add straight onto the translation, while Minecraft's stack transforms them by the
     * full current matrix.
     */
    public void method_22904(double x, double y, double z) {
        translation = new class_243(translation.method_10216() + x, translation.method_10214() + y, translation.method_10215() + z);
    }

    public void method_22909() {
        translation = stack.pop();
    }

    public class_243 translation() {
        return translation;
    }
}
