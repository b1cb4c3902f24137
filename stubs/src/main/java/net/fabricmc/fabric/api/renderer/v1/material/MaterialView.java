// Stand-in for Fabric API's MaterialView (renderer v1): a material's properties.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface MaterialView {

    BlendMode blendMode();
}
