// Stand-in for Minecraft's DamageSources (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The stand-in names damage types instead of looking them up in the registries. */
public class class_8109 {

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282("player", attacker);
    }

    /** badRespawnPoint: a bed's blast (where it went off is not kept; nothing reads it). */
    public class_1282 method_48808(class_243 position) {
        return new class_1282("bad_respawn_point", null);
    }
}
