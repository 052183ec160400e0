// Stand-in for Forge's ForgeGui.
package net.minecraftforge.client.gui.overlay;

public record ForgeGui(net.minecraft.client.gui.Font m_93082_) {
}
