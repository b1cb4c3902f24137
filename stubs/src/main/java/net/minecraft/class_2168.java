// Stand-in for Minecraft's ServerCommandSource (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** Who runs a command: the world and position, the entity if any, the permission level. */
public class class_2168 {

    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;
    private final int level;
    private final boolean silent;

    public class_2168(class_3218 world, class_243 position, class_1297 entity, int level, boolean silent) {
        this.world = world;
        this.position = position;
        this.entity = entity;
        this.level = level;
        this.silent = silent;
    }

    /** withLevel */
    public class_2168 method_9206(int level) {
        return level == this.level ? this : new class_2168(world, position, entity, level, silent);
    }

    /** withSilent */
    public class_2168 method_9217() {
        return silent ? this : new class_2168(world, position, entity, level, true);
    }

    public class_3218 getWorld() {
        return world;
    }

    public class_243 getPosition() {
        return position;
    }

    public boolean hasPermissionLevel(int required) {
        return level >= required;
    }

    /** Tells the source a command's result, unless silent. */
    public void sendFeedback(class_2561 message) {
        if (!silent) {
            send(message);
        }
    }

    /** Tells the source a command failed (vanilla shows errors even to silent sources' outputs). */
    public void sendError(class_2561 message) {
        send(message);
    }

    private void send(class_2561 message) {
        if (entity instanceof class_1657 player) {
            player.method_7353(message, false);
        } else {
            System.out.println("[command] " + message.getString());
        }
    }
}
