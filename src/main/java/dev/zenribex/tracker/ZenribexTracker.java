/*
 * Mod entry point: the constructor attaches client setup, dedicated-server setup and GUI overlay
 * registration to the mod event bus, then registers the player position packet on the server
 * class's shared network channel.
 */
package dev.zenribex.tracker;

import dev.zenribex.tracker.server.PlayerTracker;
import dev.zenribex.tracker.shared.PlayerPositionPacket;

import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ZenribexTracker.MODID)
public class ZenribexTracker {

   public static final String MODID = "laamhtracker";

   public ZenribexTracker() {
      final IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();
      eventBus.addListener(ZenribexTracker::onClientSetup);
      eventBus.addListener(ZenribexTracker::onServerSetup);
      eventBus.addListener(ZenribexTracker::onRegisterGuiOverlays);
      // netMsgId++ uses the current id and then advances it, so each message on the channel gets
      // its own discriminator; client and server must register in the same order to agree on it.
      PlayerTracker.NETCHANNEL.registerMessage(
            PlayerTracker.netMsgId++,
            PlayerPositionPacket.class,
            PlayerPositionPacket::encode,
            PlayerPositionPacket::decode,
            PlayerPositionPacket::handle);
   }

   public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent e) {
      // The overlay is drawn above all others; this instance only renders, while the tracked
      // players live in static state of the same class.
      e.registerAboveAll("laamhtrackeroverlay", new dev.zenribex.tracker.client.PlayerTracker());
   }

   private static void onClientSetup(final FMLClientSetupEvent event) {
   }

   private static void onServerSetup(final FMLDedicatedServerSetupEvent event) {
   }

   private static void onCommonSetup(final FMLCommonSetupEvent event) {
   }
}
