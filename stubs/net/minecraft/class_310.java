// Minecraft stand-in: the client singleton (MinecraftClient) with its world, player and window.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    private final class_1041 window = new class_1041(854, 480);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    // The stand-in has a single thread: work handed to the client runs at once.
    public void execute(Runnable task) {
        task.run();
    }
}
