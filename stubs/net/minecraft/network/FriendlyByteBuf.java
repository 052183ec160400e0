// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
   public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE); }

   /**
    * Writes the UUID as text; Minecraft writes it as two longs.
    */
   public void m_130077_(UUID uuid) { m_130070_(uuid.toString()); }
   public UUID m_130259_() { return UUID.fromString(m_130277_()); }

   public void m_130070_(String text) {
      byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      writeInt(bytes.length);
      writeBytes(bytes);
   }

   public String m_130277_() { return readCharSequence(readInt(), StandardCharsets.UTF_8).toString(); }
}
