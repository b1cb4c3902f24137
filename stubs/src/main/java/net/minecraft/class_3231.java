// Stand-in for Minecraft's EntityTrackerEntry (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The server's record of an entity it sends to clients; the stand-in has no clients, so it only names the type. */
public class class_3231 {
}
