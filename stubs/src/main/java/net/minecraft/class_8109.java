// Stand-in for Minecraft's DamageSources (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public class class_8109 {

    /** The stand-in names damage types instead of looking them up in the registries. */
    public class_8109(class_5455 registryManager) {
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282("player", attacker, attacker, null);
    }

    public class_1282 method_48808(class_243 position) {
        return new class_1282("bad_respawn_point", null, null, position);
    }
}
