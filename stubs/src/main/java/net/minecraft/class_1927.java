// Stand-in for Minecraft's Explosion (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * One blast. Rays go out from the centre through the 16x16x16 cube's edge cells and lose strength to
 * the blocks they cross (vanilla's algorithm, with the world's random); the cells a ray still has
 * strength in are affected. Unless the blast keeps blocks, each affected block's onExploded runs with
 * its current state. Entities are not damaged or pushed, and no fire is lit (this world has neither
 * health nor a fire block).
 */
public class class_1927 {

    private static final class_5362 DEFAULT_BEHAVIOR = new class_5362();

    private final class_1937 world;
    private final class_1297 entity;
    private final class_5362 behavior;
    private final double x;
    private final double y;
    private final double z;
    private final float power;
    private final DestructionType destructionType;
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    class_1927(class_1937 world, class_1297 entity, class_5362 behavior, double x, double y, double z, float power,
            DestructionType destructionType) {
        this.world = world;
        this.entity = entity;
        this.behavior = behavior == null ? DEFAULT_BEHAVIOR : behavior;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.destructionType = destructionType;
    }

    /** canTriggerBlocks: a wind-charge style blast on the server. */
    public boolean method_60274() {
        return destructionType == DestructionType.TRIGGER_BLOCK && !world.field_9236;
    }

    public DestructionType getDestructionType() {
        return destructionType;
    }

    public class_1297 getEntity() {
        return entity;
    }

    public float getPower() {
        return power;
    }

    /** Casts the rays and collects the cells they reach with strength left. */
    void collectBlocks() {
        Set<class_2338> reached = new LinkedHashSet<>();
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                        continue;
                    }
                    double dx = i / 15.0F * 2.0F - 1.0F;
                    double dy = j / 15.0F * 2.0F - 1.0F;
                    double dz = k / 15.0F * 2.0F - 1.0F;
                    double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= length;
                    dy /= length;
                    dz /= length;
                    float strength = power * (0.7F + world.field_9229.method_43057() * 0.6F);
                    double px = x;
                    double py = y;
                    double pz = z;
                    for (; strength > 0.0F; strength -= 0.22500001F) {
                        class_2338 pos = class_1922.floored(px, py, pz);
                        if (world.method_31606(pos)) {
                            break;
                        }
                        class_2680 state = world.method_8320(pos);
                        class_3610 fluid = world.method_8316(pos);
                        Optional<Float> resistance = behavior.method_29555(this, world, pos, state, fluid);
                        if (resistance.isPresent()) {
                            strength -= (resistance.get() + 0.3F) * 0.3F;
                        }
                        if (strength > 0.0F) {
                            reached.add(pos);
                        }
                        px += dx * 0.3F;
                        py += dy * 0.3F;
                        pz += dz * 0.3F;
                    }
                }
            }
        }
        affectedBlocks.addAll(reached);
    }

    /** Lets each affected block react, in shuffled order, then drops what they gave. */
    void affectWorld() {
        if (destructionType == DestructionType.KEEP) {
            return;
        }
        for (int i = affectedBlocks.size(); i > 1; i--) {
            int j = Math.min(i - 1, (int) (world.field_9229.method_43057() * i));
            affectedBlocks.set(i - 1, affectedBlocks.set(j, affectedBlocks.get(i - 1)));
        }
        List<class_1799> stacks = new ArrayList<>();
        List<class_2338> stackPositions = new ArrayList<>();
        for (class_2338 pos : affectedBlocks) {
            world.method_8320(pos).onExploded(world, pos, this, (stack, at) -> {
                stacks.add(stack);
                stackPositions.add(at);
            });
        }
        for (int i = 0; i < stacks.size(); i++) {
            class_2248.method_9577(world, stackPositions.get(i), stacks.get(i));
        }
    }

    /** Explosion.DestructionType */
    public enum DestructionType {
        KEEP,
        DESTROY_WITH_DECAY,
        TRIGGER_BLOCK
    }
}
