// Stand-in for WTHIT's IClientRegistrar (12.x, 1.21.1): plain, only the body registrations this mod calls.
package mcp.mobius.waila.api;

public interface IClientRegistrar {

    /** The provider adds body lines when the block or block entity looked at is a {@code clazz}. */
    <T> void body(IBlockComponentProvider provider, Class<T> clazz);

    /** The provider adds body lines when the entity looked at is a {@code clazz}. */
    <T> void body(IEntityComponentProvider provider, Class<T> clazz);
}
