/*
 * Position packets from the server fill a static map keyed by player UUID, and the overlay reads
 * that map each frame to draw every other player's name, horizontal distance and a direction arrow
 * near the bottom of the screen. A packet with an empty name removes that player, and the whole
 * map is cleared when the local player logs out.
 */
package dev.zenribex.tracker.client;

import dev.zenribex.tracker.ZenribexTracker;
import dev.zenribex.tracker.shared.PlayerPositionPacket;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = ZenribexTracker.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PlayerTracker implements IGuiOverlay {

   /**
    * Holds only the most recent position per UUID, since each new packet replaces the earlier
    * entry.
    */
   private static HashMap<UUID, PlayerInfo> knownPlayers = new HashMap<>();

   private static class PlayerInfo {
      String playerName;
      String uuid;
      Vec3 position;

      PlayerInfo(String playerName, String uuid, Vec3 position) {
         this.playerName = playerName;
         this.uuid = uuid;
         this.position = position;
      }
   }

   /**
    * An empty name is the removal signal the server sends on logout; any other packet overwrites
    * the stored entry, so repeated packets are harmless.
    */
   public static void onPlayerPositionReceived(PlayerPositionPacket packet, Supplier<NetworkEvent.Context> context) {
      if (packet.playerName.isEmpty())
         knownPlayers.remove(packet.uuid);
      else
         knownPlayers.put(packet.uuid, new PlayerInfo(packet.playerName, packet.uuid.toString(), new Vec3(packet.x, packet.y, packet.z)));
   }

   public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
      LocalPlayer myPlayer = Minecraft.m_91087_().f_91074_;
      if (myPlayer == null)
         return;

      var trackerInfoFirstLine = new StringBuilder();
      var trackerInfoSecondLine = new StringBuilder();

      int playerCount = 0;
      // The first seven listed players go on the first line and all later ones on the second.
      int maxPerLine = 7;
      for (Map.Entry<UUID, PlayerInfo> otherPlayer : knownPlayers.entrySet()) {
         // The server also sends the local player's own position, so that entry is skipped here.
         if (myPlayer.m_20148_().equals(otherPlayer.getKey()))
            continue;

         var pInfo = otherPlayer.getValue();

         // Y is zeroed on both positions so distance and direction ignore height; players at
         // (0,64,0) and (3,10,4) come out 5 apart.
         var otherPlayerPosFlat = new Vec3(pInfo.position.f_82479_, 0, pInfo.position.f_82481_);
         var myPlayerPosFlat = new Vec3(myPlayer.m_20182_().f_82479_, 0, myPlayer.m_20182_().f_82481_);

         double distance = myPlayerPosFlat.m_82554_(otherPlayerPosFlat);

         String arrow = getArrow(myPlayer, otherPlayerPosFlat);

         // §6 colours the name and §r resets formatting; the distance is truncated to whole
         // blocks, so 5.9 shows as 5.
         String playerInfo = "§6" + pInfo.playerName + "§r " + (int) distance + " " + arrow + " ";

         if (playerCount < maxPerLine)
            trackerInfoFirstLine.append(playerInfo);
         else
            trackerInfoSecondLine.append(playerInfo);

         playerCount++;
      }

      // Lines are centred horizontally, the first 65 pixels above the bottom edge and the second
      // 10 pixels below it, drawn only when more than seven players are listed.
      int yOffset = screenHeight - 65;
      guiGraphics.m_280137_(gui.m_93082_(), trackerInfoFirstLine.toString(), screenWidth / 2, yOffset, Color.WHITE.getRGB());

      if (trackerInfoSecondLine.length() > 0)
         guiGraphics.m_280137_(gui.m_93082_(), trackerInfoSecondLine.toString(), screenWidth / 2, yOffset + 10, Color.WHITE.getRGB());
   }

   /**
    * Picks one of eight arrows from the horizontal angle between the look direction and the
    * direction to the target; a positive angle means the target lies to the right.
    */
   public static String getArrow(Player currentPlayer, Vec3 targetPosition) {
      // Check player's position and view direction
      Vec3 currentPos = new Vec3(
            currentPlayer.m_20182_().f_82479_,
            0,
            currentPlayer.m_20182_().f_82481_);

      // Vector from player to target
      Vec3 targetPos = new Vec3(targetPosition.f_82479_, 0, targetPosition.f_82481_);
      Vec3 directionToTarget = targetPos.m_82546_(currentPos).m_82541_();

      // Player's view direction
      Vec3 lookVector = currentPlayer.m_20154_();

      // Calculate angle between player's view and target direction
      double angle = Math.atan2(directionToTarget.f_82481_, directionToTarget.f_82479_) - Math.atan2(lookVector.f_82481_, lookVector.f_82479_);
      // A difference of two atan2 values can lie outside [-π, π]; one wrap brings it back, so a
      // target at 170° with a look angle of -170° gives 340°, wrapped to -20°, which selects the
      // ahead arrow.
      if (angle > Math.PI)
         angle -= 2 * Math.PI;
      if (angle < -Math.PI)
         angle += 2 * Math.PI;

      // Determine arrow direction
      String arrow;
      // Looking along +X puts the look angle at atan2(0,1)=0; a target along +Z gives
      // atan2(1,0)=90°, which falls in the right sector.
      if (Math.abs(angle) < Math.toRadians(22.5))
         arrow = "↑"; // Straight ahead
      else if (angle > Math.toRadians(22.5) && angle < Math.toRadians(67.5))
         arrow = "↗"; // Right front
      else if (angle >= Math.toRadians(67.5) && angle <= Math.toRadians(112.5))
         arrow = "→"; // Right
      else if (angle > Math.toRadians(112.5) && angle < Math.toRadians(157.5))
         arrow = "↘"; // Right back
      else if (angle >= Math.toRadians(157.5) || angle <= Math.toRadians(-157.5))
         arrow = "↓"; // Behind
      else if (angle < Math.toRadians(-112.5) && angle > Math.toRadians(-157.5))
         arrow = "↙"; // Left back
      else if (angle <= Math.toRadians(-67.5) && angle >= Math.toRadians(-112.5))
         arrow = "←"; // Left
      else
         arrow = "↖"; // Left front

      return arrow;
   }

   /**
    * Run on logout so players from one session are not shown in the next.
    */
   public static void reset() {
      knownPlayers.clear();
   }

   @SubscribeEvent
   public static void onPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
      reset();
   }
}
