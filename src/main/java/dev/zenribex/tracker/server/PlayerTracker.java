/*
 * Every server tick, each online player's UUID, name and coordinates are broadcast over the mod's
 * network channel; on logout a packet with an empty name is broadcast so clients drop that player.
 */
package dev.zenribex.tracker.server;

import dev.zenribex.tracker.ZenribexTracker;
import dev.zenribex.tracker.shared.PlayerPositionPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = ZenribexTracker.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerTracker {

   private static final String PROTOCOL_VERSION = "1";
   /**
    * A peer is accepted only if its channel version string equals "1", checked the same way for
    * client and server.
    */
   public static final SimpleChannel NETCHANNEL = NetworkRegistry.newSimpleChannel(
         new ResourceLocation(ZenribexTracker.MODID, "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

   public static int netMsgId = 0;

   @SubscribeEvent
   public static void onServerTick(TickEvent.ServerTickEvent ev) {

      List<ServerPlayer> players = ev.getServer().m_6846_().m_11314_();
      // One packet carrying the second player's position goes to all clients for every ordered
      // pair of distinct players, so 3 players give 6 packets per tick, each position sent twice;
      // a lone player sends nothing.
      for (ServerPlayer p1 : players) {
         for (ServerPlayer p2 : players) {
            if (p1.m_20148_().equals(p2.m_20148_()))
               continue;

            PlayerPositionPacket packet = new PlayerPositionPacket(p2.m_20148_(), p2.m_7755_().getString(), p2.m_20185_(), p2.m_20186_(), p2.m_20189_());

            NETCHANNEL.send(PacketDistributor.ALL.noArg(), packet);
         }
      }
   }

   @SubscribeEvent
   public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
      UUID uuid = event.getEntity().m_20148_();
      // The coordinates are ignored, because the client treats an empty name as removal.
      PlayerPositionPacket packet = new PlayerPositionPacket(uuid, "", 0.0, 0.0, 0.0);
      NETCHANNEL.send(PacketDistributor.ALL.noArg(), packet);
   }
}
