/*
 * Checks the tracker end to end by feeding scripted commands to the example host and matching the
 * strings the client's overlay draws, then checks the direction arrows by angle on their own.
 */
package dev.zenribex.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zenribex.tracker.client.PlayerTracker;
import example.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TrackerTest {
   static List<String> play(String... commands) {
      // Each scenario starts with Red, Blue and Green online, the client connected as Red on
      // channel version 1, and one server tick sent.
      List<String> input = new ArrayList<>(List.of("join Red 0 64 0 0", "join Blue 3 70 4 0", "join Green -10.9 64 0 0", "connect Red 1", "tick"));
      input.addAll(List.of(commands));
      return ExampleHost.run(input);
   }

   @Test
   void serverTickReachesTheHud() {
      String line = play("render").get(0);
      // Distance ignores height and is rounded down: Blue, 3 and 4 across, shows 5 despite the 6
      // block climb, Green's 10.9 shows 10, and Red, the client itself, is absent.
      assertTrue(line.startsWith("160 175 ffffffff ") && line.contains("§6Blue§r 5 ↖ ") && line.contains("§6Green§r 10 → ") && !line.contains("Red"), line);
   }

   @Test
   void serverLogoutDropsThePlayer() {
      String line = play("leave Blue", "tick", "render").get(0);
      assertTrue(line.contains("Green") && !line.contains("Blue"), line);
   }

   @Test
   void clientLogoutDrawsNothingAndForgets() {
      assertEquals(List.of(), play("logout", "render"));
      // Reconnecting without a tick draws an empty line, so logging out dropped the stored
      // players.
      assertEquals(List.of("160 175 ffffffff "), play("logout", "connect Red 1", "render"));
   }

   @Test
   void otherChannelVersionIsRefused() {
      assertEquals(List.of("refused"), ExampleHost.run(List.of("join Red 0 64 0 0", "connect Red 2", "render")));
   }

   @Test
   void playersPastSevenGoOnASecondLine() {
      List<String> lines = play("join A 1 0 0 0", "join B 2 0 0 0", "join C 3 0 0 0", "join D 4 0 0 0", "join E 5 0 0 0", "join F 6 0 0 0", "join G 7 0 0 0", "tick", "render");
      assertEquals(7, lines.get(0).split("§6").length - 1);
      assertEquals("160 185 ffffffff ", lines.get(1).replaceAll("§6\\w+§r \\d+ . ", ""));
   }

   @Test
   void arrowsByAngle() {
      String[] arrows = {"↑", "↗", "→", "↘", "↓", "↙", "←", "↖"};
      for (int i = 0; i < 8; i++)
         assertEquals(arrows[i], arrow(0, -Math.sin(i * Math.PI / 4), Math.cos(i * Math.PI / 4)));
      // 170° to the target less a -170° look wraps to -20°, and the mirror of it.
      assertEquals("↑", arrow(100, -Math.cos(0.17), Math.sin(0.17)));
      assertEquals("↑", arrow(80, -Math.cos(0.17), -Math.sin(0.17)));
   }

   /**
    * Puts the viewer at the origin with the given yaw; the target is level with it.
    */
   static String arrow(float yaw, double x, double z) {
      Player me = new Player("Me");
      me.pos = new Vec3(0, 0, 0);
      me.yaw = yaw;
      return PlayerTracker.getArrow(me, new Vec3(x, 0, z));
   }
}
