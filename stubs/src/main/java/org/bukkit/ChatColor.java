// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit;

public enum ChatColor {
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
