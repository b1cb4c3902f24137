package com.telsadex.block.coverable;

import com.telsadex.config.CBConfig;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public final class Permissions {

    private Permissions() {}

    /**
     * Returns whether the player has elevated permissions.
     *
     * @param blockEntity    Coverable BE
     * @param player         Requesting player
     * @param ownerOnly      If {@code true}, then only the owner has elevated permissions
     * @return {@code true} if player has elevated permissions
     */
    public static boolean hasElevatedPermission(final CoverableBlockEntity blockEntity, final class_1657 player, final boolean ownerOnly) {
        return hasElevatedPermission(blockEntity.getOwner(), player, ownerOnly);
    }

    /**
     * Returns whether the player has elevated permissions.
     *
     * @param owner          Owner UUID
     * @param player         Requesting player
     * @param ownerOnly      If {@code true}, then only the owner has elevated permissions
     * @return {@code true} if player has elevated permissions
     */
    public static boolean hasElevatedPermission(@Nullable final UUID owner, final class_1657 player, final boolean ownerOnly) {

        MinecraftServer server = player.method_5682();

        // Default to true on single player or when no server is present.
        if (server != null && !server.method_3724()) {

            // Operators always have rights.
            if (server.method_3760().method_14569(player.method_7334())) {
                // Operators return here before any ownership check, so ownerOnly never restricts
                // them.
                return true;
            }

            // Only owner has rights.
            if (ownerOnly || CBConfig.enableOwnership) {
                // A null owner grants rights to every player, so unowned blocks stay editable even
                // when ownership is enforced.
                return owner == null || owner.equals(player.method_5667());
            }
        }

        // Reached when the first check fails, or when neither ownerOnly nor
        // CBConfig.enableOwnership asks for ownership.
        return true;
    }

    /**
     * Returns whether player is owner of block.
     *
     * @param blockEntity  Coverable BE
     * @param player       Requesting player
     * @return {@code true} if player is owner of block
     */
    public static boolean isOwner(final CoverableBlockEntity blockEntity, final class_1657 player) {

        UUID owner = blockEntity.getOwner();

        // Default to ownership when no owner UUID is present.
        return owner == null || owner.equals(player.method_5667());
    }

}
