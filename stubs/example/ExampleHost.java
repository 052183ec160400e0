// Example host: Forge, the game server and one game client, in one process, through the stand-ins.
package example;

import dev.zenribex.tracker.ZenribexTracker;
import dev.zenribex.tracker.server.PlayerTracker;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ExampleHost {
   private static final IEventBus FORGE_BUS = new IEventBus();
   private static final RegisterGuiOverlaysEvent OVERLAYS = new RegisterGuiOverlaysEvent(new ArrayList<>());

   static {
      new ZenribexTracker();
      FORGE_BUS.register(PlayerTracker.class);
      FORGE_BUS.register(dev.zenribex.tracker.client.PlayerTracker.class);
      IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
      // Both sides' setup events fire in one process here; Forge fires only the one matching the
      // running side.
      modBus.post(new FMLDedicatedServerSetupEvent());
      modBus.post(new FMLClientSetupEvent());
      modBus.post(OVERLAYS);
   }

   public static void main(String[] args) throws Exception {
      PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
      run(new String(System.in.readAllBytes()).lines().toList()).forEach(out::println);
   }

   public static List<String> run(List<String> input) {
      MinecraftServer server = new MinecraftServer(new PlayerList(new ArrayList<>()));
      List<ServerPlayer> online = server.m_6846_().m_11314_();
      Minecraft client = Minecraft.m_91087_();
      List<String> printed = new ArrayList<>();
      logout(); // each run starts with nobody online and no connection
      for (String line : input) {
         String[] w = line.trim().split("\\s+");
         String name = w.length > 1 ? w[1] : null;
         ServerPlayer player = online.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null);
         switch (w[0]) {
            case "join" -> {
               if (player == null)
                  online.add(player = new ServerPlayer(name));
               player.pos = new Vec3(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
               player.yaw = Float.parseFloat(w[5]);
               if (client.f_91074_ != null && client.f_91074_.name.equals(name))
                  follow(player, client.f_91074_);
            }
            case "connect" -> {
               if (PlayerTracker.NETCHANNEL.connect(w[2]))
                  follow(player, client.f_91074_ = new LocalPlayer(name));
               else
                  printed.add("refused");
            }
            // One post per tick with no phase; Forge posts each tick twice, for START and END.
            case "tick" -> FORGE_BUS.post(new TickEvent.ServerTickEvent(server));
            case "render" -> {
               GuiGraphics graphics = new GuiGraphics(new ArrayList<>());
               for (var overlay : OVERLAYS.overlays())
                  overlay.render(new ForgeGui(new Font()), graphics, 0, 320, 240);
               printed.addAll(graphics.lines());
            }
            case "leave" -> {
               online.remove(player);
               FORGE_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            }
            case "logout" -> logout();
         }
      }
      return printed;
   }

   private static void follow(ServerPlayer from, LocalPlayer to) {
      to.pos = from.pos;
      to.yaw = from.yaw;
   }

   private static void logout() {
      FORGE_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
      PlayerTracker.NETCHANNEL.disconnect();
      Minecraft.m_91087_().f_91074_ = null;
   }
}
