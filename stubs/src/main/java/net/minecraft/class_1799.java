// Stand-in for Minecraft's ItemStack (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** A count of an item with its own data components (changes over the item's defaults). */
public final class class_1799 implements class_9322 {

    /** ItemStack.CODEC: {"id", "count", "components"}. */
    static final Codec<class_1799> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_7923.field_41178.getCodec().fieldOf("id").forGetter(class_1799::method_7909),
            Codec.intRange(1, 99).fieldOf("count").orElse(1).forGetter(class_1799::method_7947),
            class_9326.CODEC.optionalFieldOf("components", class_9326.EMPTY).forGetter(class_1799::method_57380)
    ).apply(instance, (item, count, changes) -> new class_1799(item, count, changes)));

    /** The codec of recipe results and other data: also refuses air and counts above the stack size. */
    public static final Codec<class_1799> field_51397 = CODEC.flatXmap(class_1799::validate, class_1799::validate);

    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0, class_9326.EMPTY);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Optional<?>> changes = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this(item == null ? null : item.method_8389(), count, class_9326.EMPTY);
    }

    private class_1799(class_1792 item, int count, class_9326 changes) {
        this.item = item;
        this.count = count;
        this.changes.putAll(changes.entries());
    }

    private static DataResult<class_1799> validate(class_1799 stack) {
        if (stack.method_7909() == class_1802.AIR) {
            return DataResult.error(() -> "Item must not be minecraft:air");
        }
        if (stack.count > stack.method_7914()) {
            return DataResult.error(() -> "Item stack with stack size of " + stack.count + " was larger than maximum: "
                    + stack.method_7914());
        }
        return DataResult.success(stack);
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.isIn(tag, method_7909());
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        return getOrDefault(class_9334.MAX_STACK_SIZE, 1);
    }

    /** Splits off up to amount items into a new stack. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, method_57380());
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** Removes amount unless the entity is a player in creative mode. */
    public void method_57008(int amount, class_1309 entity) {
        if (entity == null || !entity.isInCreativeMode()) {
            method_7934(amount);
        }
    }

    // ---- components ----

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        Optional<?> changed = changes.get(type);
        if (changed != null) {
            return (T) changed.orElse(null);
        }
        return method_7960() ? null : (T) item.getComponents().get(type);
    }

    /** getOrDefault */
    <T> T getOrDefault(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    /** Sets the component and returns its previous value (null when absent). */
    public <T> T method_57379(class_9331<? super T> type, T value) {
        Object previous = method_57824(type);
        Object base = method_7960() ? null : item.getComponents().get(type);
        if (Objects.equals(value, base)) {
            changes.remove(type);
        } else {
            changes.put(type, Optional.ofNullable(value));
        }
        @SuppressWarnings("unchecked")
        T result = (T) previous;
        return result;
    }

    /** remove: drops the component and returns its previous value. */
    <T> T remove(class_9331<? extends T> type) {
        T previous = method_57824(type);
        if (!method_7960() && item.getComponents().containsKey(type)) {
            changes.put(type, Optional.empty());
        } else {
            changes.remove(type);
        }
        return previous;
    }

    public class_9326 method_57380() {
        return changes.isEmpty() ? class_9326.EMPTY : new class_9326(changes);
    }

    // ---- damage ----

    /** isDamageable: has a maximum damage and no unbreakable component (none exists here). */
    boolean isDamageable() {
        return method_57824(class_9334.MAX_DAMAGE) != null;
    }

    public int method_7919() {
        return Math.clamp(getOrDefault(class_9334.DAMAGE, 0), 0, getMaxDamage());
    }

    int getMaxDamage() {
        return getOrDefault(class_9334.MAX_DAMAGE, 0);
    }

    void setDamage(int damage) {
        method_57379(class_9334.DAMAGE, Math.clamp(damage, 0, getMaxDamage()));
    }

    /**
     * Damages the stack by amount on the server, unless a server player in creative mode holds it; a stack
     * worn out is used up (decremented). Enchantments do not exist here, so the amount is not reduced.
     */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!(entity.method_37908() instanceof class_3218) || !isDamageable()) {
            return;
        }
        if (entity instanceof class_3222 player && player.isInCreativeMode()) {
            return;
        }
        if (amount <= 0) {
            return;
        }
        int damage = method_7919() + amount;
        setDamage(damage);
        if (damage >= getMaxDamage()) {
            method_7934(1);
        }
    }

    // ---- comparison ----

    public static boolean method_7973(class_1799 left, class_1799 right) {
        return left == right || left.method_7947() == right.method_7947() && method_31577(left, right);
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (!left.method_31574(right.method_7909())) {
            return false;
        }
        if (left.method_7960() && right.method_7960()) {
            return true;
        }
        return left.method_57380().equals(right.method_57380());
    }

    // ---- use ----

    /** Uses the stack on a block: the item decides. */
    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    // ---- saving ----

    /** The stack as NBT: {"id", "count", "components"}. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        return CODEC.encodeStart(registries.method_57093(class_2509.field_11560), this).getOrThrow();
    }

    /** The stack saved in the compound, or the empty stack when the compound is empty or not a valid stack. */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        if (nbt.method_33133()) {
            return field_8037;
        }
        return CODEC.parse(registries.method_57093(class_2509.field_11560), nbt).result().orElse(field_8037);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
