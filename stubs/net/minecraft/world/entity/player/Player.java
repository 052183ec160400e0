// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class Player {
   public final String name;
   public Vec3 pos;
   public float yaw;

   public Player(String name) { this.name = name; }
   public UUID m_20148_() { return UUID.nameUUIDFromBytes(name.getBytes()); }
   public Component m_7755_() { return new Component(name); }
   public Vec3 m_20182_() { return pos; }
   public double m_20185_() { return pos.f_82479_; }
   public double m_20186_() { return pos.f_82480_; }
   public double m_20189_() { return pos.f_82481_; }
   /**
    * Uses yaw only, as if looking level; Minecraft also applies pitch.
    */
   public Vec3 m_20154_() { return new Vec3(-Math.sin(Math.toRadians(yaw)), 0, Math.cos(Math.toRadians(yaw))); }
}
