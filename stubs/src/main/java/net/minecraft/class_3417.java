// Stand-in for Minecraft's SoundEvents (1.21.1): plain, only the members this mod calls.
package net.minecraft;

public final class class_3417 {

    /**
     * Each sound here is only built from its id and goes into no registry, unlike vanilla's
     * SoundEvents, which registers every one in the sound event registry.
     */
    public static final class_3414 field_14541 = class_3414.of("block.wooden_door.close");
    public static final class_3414 field_14664 = class_3414.of("block.wooden_door.open");
    public static final class_3414 field_14675 = class_3414.of("item.axe.strip");
    public static final class_3414 field_14766 = class_3414.of("block.fence_gate.open");
    public static final class_3414 field_14861 = class_3414.of("block.fence_gate.close");
    public static final class_3414 field_14791 = class_3414.of("block.stone_button.click_on");
    public static final class_3414 field_14954 = class_3414.of("block.stone_button.click_off");
    public static final class_3414 field_14962 = class_3414.of("block.lever.click");
    public static final class_3414 field_15102 = class_3414.of("block.fire.extinguish");
    public static final class_3414 field_15217 = class_3414.of("block.stone_pressure_plate.click_on");
    public static final class_3414 field_15116 = class_3414.of("block.stone_pressure_plate.click_off");
    public static final class_3414 field_29541 = class_3414.of("item.axe.scrape");
    public static final class_3414 field_29542 = class_3414.of("item.axe.wax_off");
    public static final class_3414 field_29543 = class_3414.of("item.honeycomb.wax_on");
    public static final class_6880<class_3414> field_49044 = class_6880.method_40223(class_3414.of("entity.wind_charge.wind_burst"));

    private class_3417() {
    }
}
