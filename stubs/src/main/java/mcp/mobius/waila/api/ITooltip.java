// Stand-in for WTHIT's ITooltip (12.x, 1.21.1): plain, only the members this mod calls.
package mcp.mobius.waila.api;

import net.minecraft.class_2561;

/** The tooltip's lines; each addLine is a new line. */
public interface ITooltip {

    void addLine(class_2561 line);
}
