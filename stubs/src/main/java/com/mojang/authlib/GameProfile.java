// Stand-in for authlib's GameProfile: plain, a player's UUID and name.
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

public class GameProfile {

    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = Objects.requireNonNull(id, "Profile ID must not be null");
        this.name = Objects.requireNonNull(name, "Profile name must not be null");
    }

    public UUID getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof GameProfile other && id.equals(other.id) && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        // Unlike authlib's, whose string also lists the profile's properties, this stub's gives
        // only id and name.
        return "GameProfile{id=" + id + ", name=" + name + "}";
    }
}
