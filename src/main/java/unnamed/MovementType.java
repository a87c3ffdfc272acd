/*
 * Six constants naming kinds of player position, look, flying, arm swing and use actions.
 */
package unnamed;

public enum MovementType {
    POSLOOK,
    POSITION,
    LOOK,
    FLYING,
    ARM_SWING,
    USE;
}
