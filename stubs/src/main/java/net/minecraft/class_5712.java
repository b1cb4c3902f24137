// Stand-in for Minecraft's GameEvent (1.21.1): plain, only the members this mod calls.
package net.minecraft;

/** A game event (listened to by sculk sensors and the like), known by its id. */
public final class class_5712 {

    public static final class_6880<class_5712> field_28168 = of("block_open");
    public static final class_6880<class_5712> field_28169 = of("block_close");
    public static final class_6880<class_5712> field_28174 = of("block_activate");
    public static final class_6880<class_5712> field_28175 = of("block_deactivate");
    public static final class_6880<class_5712> field_28733 = of("block_change");
    public static final class_6880<class_5712> field_28738 = of("entity_place");

    private final String id;

    private class_5712(String id) {
        this.id = id;
    }

    private static class_6880<class_5712> of(String id) {
        return class_6880.method_40223(new class_5712(id));
    }

    @Override
    public String toString() {
        return "GameEvent[minecraft:" + id + "]";
    }

    /** GameEvent.Emitter: who caused the event and the state it concerned. */
    public record class_7397(class_1297 sourceEntity, class_2680 affectedState) {

        public static class_7397 method_43286(class_1297 sourceEntity, class_2680 affectedState) {
            return new class_7397(sourceEntity, affectedState);
        }
    }
}
