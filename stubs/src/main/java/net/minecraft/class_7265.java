// Stand-in for Minecraft's VehicleInventory (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** The inventory of a vehicle entity: it answers for the entity's place in the world. */
public interface class_7265 extends class_1263 {

    class_243 method_19538();

    boolean method_31481();

    class_1937 method_37908();

    class_238 method_5829();
}
