// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
   public final double f_82479_, f_82480_, f_82481_;

   public Vec3(double x, double y, double z) {
      f_82479_ = x;
      f_82480_ = y;
      f_82481_ = z;
   }

   public Vec3 m_82546_(Vec3 o) { return new Vec3(f_82479_ - o.f_82479_, f_82480_ - o.f_82480_, f_82481_ - o.f_82481_); }

   public double m_82554_(Vec3 o) {
      Vec3 d = m_82546_(o);
      return Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82480_ * d.f_82480_ + d.f_82481_ * d.f_82481_);
   }

   /**
    * Zero length gives NaN here; Minecraft returns the zero vector instead.
    */
   public Vec3 m_82541_() {
      double length = m_82554_(new Vec3(0, 0, 0));
      return new Vec3(f_82479_ / length, f_82480_ / length, f_82481_ / length);
   }
}
