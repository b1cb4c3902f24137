// Stand-in for Jade's IWailaClientRegistration (15.x, 1.21.1): plain, only the members this mod calls.
package snownee.jade.api;

import net.minecraft.class_1297;
import net.minecraft.class_2248;

public interface IWailaClientRegistration {

    /** The provider adds lines when the block looked at is a {@code blockClass}. */
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends class_2248> blockClass);

    /** The provider adds lines when the entity looked at is an {@code entityClass}. */
    void registerEntityComponent(IEntityComponentProvider provider, Class<? extends class_1297> entityClass);
}
