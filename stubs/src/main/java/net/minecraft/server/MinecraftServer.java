// Stand-in for Minecraft's MinecraftServer (1.21.1): plain, only the members this mod calls.
package net.minecraft.server;

public class MinecraftServer {
}
