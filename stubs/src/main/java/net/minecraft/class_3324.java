// Stand-in for Minecraft's PlayerManager (1.21.1): plain, only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

/** The connected players and the operator list (empty: nothing here makes anyone an operator). */
public class class_3324 {

    private final List<class_3222> players = new ArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    /** isOperator */
    public boolean method_14569(GameProfile profile) {
        return operators.contains(profile.getId());
    }

    /** getPlayer: the connected player with that UUID, or null. */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** onPlayerConnect: the player joins the list and its world. */
    public void onPlayerConnect(class_3222 player) {
        players.add(player);
        player.method_37908().method_8649(player);
    }

    /** Forgets every player (a fresh world starts empty). */
    public void clear() {
        players.clear();
    }
}
