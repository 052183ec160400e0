// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

public class TickEvent {
   public record ServerTickEvent(net.minecraft.server.MinecraftServer getServer) {
   }
}
