/*
 * Two constants, SERVER and CLIENT, naming a side.
 */
package unnamed;

public enum Side {

    SERVER,
    CLIENT;
}
