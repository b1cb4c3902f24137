// Stand-in for Fabric API's TriState: true, false or left to the default.
package net.fabricmc.fabric.api.util;

public enum TriState {
    FALSE,
    DEFAULT,
    TRUE;

    public static TriState of(boolean value) {
        return value ? TRUE : FALSE;
    }

    /** TRUE is true; FALSE and DEFAULT are false. */
    public boolean get() {
        return this == TRUE;
    }
}
