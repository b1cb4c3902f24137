// Stand-in for Fabric API's RenderMaterial (renderer v1): a material found through a MaterialFinder.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface RenderMaterial extends MaterialView {
}
