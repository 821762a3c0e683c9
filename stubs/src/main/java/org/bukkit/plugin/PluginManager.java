// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){ listeners.add(listener); }

	public void callEvent(Event event) throws ReflectiveOperationException {
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				// Handlers run in reflection order, without Bukkit's priorities.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
	}
}
