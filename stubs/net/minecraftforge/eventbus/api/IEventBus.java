// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
   private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();

   @SuppressWarnings("unchecked")
   public <T> void addListener(Consumer<T> listener) {
      listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Object>) listener));
   }

   public void register(Class<?> subscriber) {
      for (Method method : subscriber.getMethods())
         if (method.isAnnotationPresent(SubscribeEvent.class))
            listeners.add(Map.entry(method.getParameterTypes()[0], event -> {
               try {
                  method.invoke(null, event);
               } catch (ReflectiveOperationException e) {
                  throw new RuntimeException(e);
               }
            }));
   }

   /**
    * Calls listeners in the order added; Forge also orders them by priority.
    */
   public void post(Object event) {
      for (var listener : listeners)
         if (listener.getKey().isInstance(event))
            listener.getValue().accept(event);
   }
}
