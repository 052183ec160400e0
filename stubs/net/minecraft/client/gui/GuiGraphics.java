// Stand-in for Minecraft's renderer: keeps each drawn string as "x y colour-in-hex text".
package net.minecraft.client.gui;

public record GuiGraphics(java.util.List<String> lines) {
   public void m_280137_(Font font, String text, int x, int y, int colour) {
      lines.add(x + " " + y + " " + Integer.toHexString(colour) + " " + text);
   }
}
