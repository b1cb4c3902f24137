// Stand-in for Jade's ITooltip (15.x, 1.21.1): plain, only the members this mod calls.
package snownee.jade.api;

import net.minecraft.class_2561;

/** The tooltip's lines; each add is a new line. */
public interface ITooltip {

    void add(class_2561 line);
}
