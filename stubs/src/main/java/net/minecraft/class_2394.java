// Stand-in for Minecraft's ParticleEffect (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A particle to show. */
public interface class_2394 {
}
