// Stand-in for Fabric API's RendererAccess (renderer v1): the one active renderer.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.impl.client.RendererAccessImpl;

public interface RendererAccess {

    RendererAccess INSTANCE = RendererAccessImpl.INSTANCE;

    /** Only one renderer can be registered. */
    void registerRenderer(Renderer renderer);

    /** The registered renderer; the stand-in's recording renderer when no other was registered. */
    Renderer getRenderer();

    boolean hasRenderer();
}
