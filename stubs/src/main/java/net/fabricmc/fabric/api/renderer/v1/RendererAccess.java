// Stand-in for Fabric API's RendererAccess (renderer v1): the one active renderer.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.impl.client.RecordingRenderer;

public interface RendererAccess {

    /** As Fabric's default renderer registers itself when no other one did, the recording renderer stands in. */
    RendererAccess INSTANCE = () -> RecordingRenderer.INSTANCE;

    Renderer getRenderer();
}
