// Minecraft stand-in: a 3D vector.
package net.minecraft;

public record class_243(double method_10216, double method_10214, double method_10215) {
    public double method_1025(class_243 other) {
        double x = method_10216 - other.method_10216, y = method_10214 - other.method_10214, z = method_10215 - other.method_10215;
        return x * x + y * y + z * z;
    }

    @Override
    public String toString() {
        // Rounds each coordinate to two decimals, unlike Minecraft's vector, which prints the full
        // doubles.
        return String.format("(%.2f, %.2f, %.2f)", method_10216, method_10214, method_10215);
    }
}
