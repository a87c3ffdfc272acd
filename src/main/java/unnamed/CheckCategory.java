/*
 * Defines three check categories, each with a display name that need not match the constant, as
 * MOVEMENT shows.
 */
package unnamed;

public enum CheckCategory {

    COMBAT("COMBAT"),
    MOVEMENT("MOVING"),
    OTHER("OTHER");

    private String name;

    CheckCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
