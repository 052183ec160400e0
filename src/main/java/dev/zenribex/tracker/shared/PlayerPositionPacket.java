/*
 * Carries one player's id, name and coordinates to the client: encode writes the fields, decode
 * reads them back in the same order, and handle passes the rebuilt packet to the client tracker
 * through the context's work queue.
 */
package dev.zenribex.tracker.shared;

import dev.zenribex.tracker.client.PlayerTracker;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PlayerPositionPacket {

   public final UUID uuid;
   public final String playerName;
   public final double x, y, z;

   public PlayerPositionPacket(UUID uuid, String playerName, double x, double y, double z) {
      this.uuid = uuid;
      this.playerName = playerName;
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public void encode(FriendlyByteBuf buf) {
      buf.m_130077_(uuid);
      buf.m_130070_(playerName);
      buf.writeDouble(x);
      buf.writeDouble(y);
      buf.writeDouble(z);
   }

   public static PlayerPositionPacket decode(FriendlyByteBuf buf) {
      // Java evaluates the arguments left to right, so the reads follow encode's order; changing
      // either order alone corrupts every field after the first mismatch.
      return new PlayerPositionPacket(buf.m_130259_(), buf.m_130277_(), buf.readDouble(), buf.readDouble(), buf.readDouble());
   }

   public void handle(Supplier<NetworkEvent.Context> context) {
      context.get().enqueueWork(() -> PlayerTracker.onPlayerPositionReceived(this, context));
      context.get().setPacketHandled(true);
   }
}
