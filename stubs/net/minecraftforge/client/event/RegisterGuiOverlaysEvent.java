// Stand-in for Forge's RegisterGuiOverlaysEvent.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public record RegisterGuiOverlaysEvent(List<IGuiOverlay> overlays) {
   /**
    * This stub ignores the id, unlike Forge, which registers each overlay under it.
    */
   public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.add(overlay); }
}
