// Stand-in for Minecraft's DamageSource (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** What hurt an entity: a damage type name, the direct source, the entity to blame, and where it happened. */
public class class_1282 {

    private final String type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    class_1282(String type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
