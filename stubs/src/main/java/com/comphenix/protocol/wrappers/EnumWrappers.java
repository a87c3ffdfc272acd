// Stand-in for ProtocolLib (not the real one): packets of the stand-in server pass through the listeners registered for their type.
package com.comphenix.protocol.wrappers;

public final class EnumWrappers {

    private EnumWrappers() {
    }

    public enum EntityUseAction {
        INTERACT, ATTACK
    }
}
