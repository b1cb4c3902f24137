// Stand-in for Minecraft's DamageSource (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** What hurt an entity: a damage type name and the entity to blame. */
public class class_1282 {

    private final String type;
    private final class_1297 attacker;

    class_1282(String type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
