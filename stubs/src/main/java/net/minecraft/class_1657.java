// Stand-in for Minecraft's PlayerEntity (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Unit;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {

    private final GameProfile gameProfile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    /** The player's own inventory menu, open whenever no other menu is. */
    final class_1703 playerScreenHandler = new class_1703() { };
    /** PlayerEntity.currentScreenHandler */
    public class_1703 field_7512;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.PLAYER, world);
        setUuid(gameProfile.getId());
        this.gameProfile = gameProfile;
        this.field_7512 = playerScreenHandler;
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
    }

    public abstract boolean method_7325();

    public abstract boolean method_7337();

    public GameProfile method_7334() {
        return gameProfile;
    }

    /** Operators get level 4, as on a dedicated server. */
    @Override
    int getPermissionLevel() {
        return method_5682().method_3760().method_14569(gameProfile) ? 4 : 0;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public boolean isInCreativeMode() {
        return abilities.field_7477;
    }

    /**
     * Only the main and off hand are served here; armor slots give an empty stack and are ignored
     * by equipStack, unlike Minecraft's PlayerEntity, which reads and writes the armor inventory
     * for them.
     */
    @Override
    public class_1799 getEquippedStack(class_1304 slot) {
        if (slot == class_1304.field_6173) {
            return inventory.getMainHandStack();
        }
        return slot == class_1304.field_6171 ? inventory.offHand.get(0) : class_1799.field_8037;
    }

    @Override
    public void equipStack(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.main.set(inventory.field_7545, stack);
        } else if (slot == class_1304.field_6171) {
            inventory.offHand.set(0, stack);
        }
    }

    public boolean method_21823() {
        return method_5715();
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    /**
     * A fixed 4.5 in this stub, where Minecraft reads the player's block interaction range
     * attribute, so any change to that attribute has no effect on reach here.
     */
    public double method_55754() {
        return 4.5;
    }

    /** Whether the block is within reach: the distance from the eyes to the block's cube. */
    public boolean method_56093(class_2338 pos, double additionalRange) {
        double range = method_55754() + additionalRange;
        class_243 eye = getEyePos();
        double dx = Math.max(Math.max(pos.method_10263() - eye.field_1352, eye.field_1352 - (pos.method_10263() + 1)), 0.0);
        double dy = Math.max(Math.max(pos.method_10264() - eye.field_1351, eye.field_1351 - (pos.method_10264() + 1)), 0.0);
        double dz = Math.max(Math.max(pos.method_10260() - eye.field_1350, eye.field_1350 - (pos.method_10260() + 1)), 0.0);
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    public boolean method_7343(class_2338 pos, class_2350 facing, class_1799 stack) {
        // Vanilla falls back to the stack's can_place_on predicate, which no stack here carries.
        return abilities.allowModifyWorld;
    }

    // ---------------------------------------------------------------- menus

    /** A plain player opens no menus; the server player overrides this. */
    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public void method_7346() {
        field_7512 = playerScreenHandler;
    }

    // ---------------------------------------------------------------- sleeping

    public Either<class_1658, Unit> method_7269(class_2338 pos) {
        sleep(pos);
        return Either.right(Unit.INSTANCE);
    }

    /** PlayerEntity.SleepFailureReason */
    public enum class_1658 {
        NOT_POSSIBLE_HERE(null),
        NOT_POSSIBLE_NOW("block.minecraft.bed.no_sleep"),
        TOO_FAR_AWAY("block.minecraft.bed.too_far_away"),
        OBSTRUCTED("block.minecraft.bed.obstructed"),
        OTHER_PROBLEM(null),
        NOT_SAFE("block.minecraft.bed.not_safe");

        private final String messageKey;

        class_1658(String messageKey) {
            this.messageKey = messageKey;
        }

        public class_2561 method_19206() {
            return messageKey == null ? null : class_2561.method_43471(messageKey);
        }
    }
}
