// Stand-in for Fabric API's renderer access: one renderer, the recording renderer unless another was registered first.
package net.fabricmc.fabric.impl.client;

import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;

import java.util.Objects;

public final class RendererAccessImpl implements RendererAccess {

    public static final RendererAccessImpl INSTANCE = new RendererAccessImpl();

    private Renderer renderer;

    private RendererAccessImpl() {
    }

    @Override
    public synchronized void registerRenderer(Renderer renderer) {
        Objects.requireNonNull(renderer, "Attempt to register a NULL rendering plug-in.");
        if (this.renderer != null && this.renderer != renderer) {
            throw new UnsupportedOperationException("A second rendering plug-in attempted to register. Multiple rendering"
                    + " plug-ins are not supported.");
        }
        this.renderer = renderer;
    }

    /** As Fabric's default renderer registers itself when no other one did, the recording renderer stands in. */
    @Override
    public synchronized Renderer getRenderer() {
        if (renderer == null) {
            renderer = RecordingRenderer.INSTANCE;
        }
        return renderer;
    }

    @Override
    public synchronized boolean hasRenderer() {
        return renderer != null;
    }
}
