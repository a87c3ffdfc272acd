// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit.util;

/**
 * Mutable 3D vector. `subtract` changes this vector in place, while `distance` subtracts from a
 * copy.
 */
public class Vector {

    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public double getZ() {
        return z;
    }

    public Vector subtract(Vector other) {
        x -= other.x;
        y -= other.y;
        z -= other.z;
        return this;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public double distance(Vector other) {
        return new Vector(x, y, z).subtract(other).length();
    }

    public float angle(Vector other) {
        return (float) Math.acos((x * other.x + y * other.y + z * other.z) / (length() * other.length()));
    }
}
