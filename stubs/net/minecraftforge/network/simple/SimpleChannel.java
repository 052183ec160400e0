// Stand-in for Forge's SimpleChannel, between the server and the one client in this process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
   private final Predicate<String> pairs;
   private final Map<Class<?>, Consumer<Object>> messages = new HashMap<>();
   private boolean paired;

   public SimpleChannel(Predicate<String> pairs) { this.pairs = pairs; }

   public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
         BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
      messages.put(type, message -> {
         FriendlyByteBuf buf = new FriendlyByteBuf();
         encoder.accept(type.cast(message), buf);
         var context = new NetworkEvent.Context();
         handler.accept(decoder.apply(buf), () -> context);
      });
   }

   public boolean connect(String clientVersion) { return paired = pairs.test(clientVersion); }
   public void disconnect() { paired = false; }

   /**
    * Ignores the target and runs encode, decode and the handler at once in this process; Forge
    * sends to the players the target picks.
    */
   public void send(PacketDistributor target, Object message) {
      if (paired)
         messages.get(message.getClass()).accept(message);
   }
}
