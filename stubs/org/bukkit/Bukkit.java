// Game server stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit
{
	private static final List<Player> players = new ArrayList<>();
	private static final List<Listener> listeners = new ArrayList<>();

	public static List<Player> getOnlinePlayers()
	{ return players; }

	/**
	 * Returns this server, unlike Bukkit's static getPluginManager.
	 */
	public Bukkit getPluginManager()
	{ return this; }

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{ listeners.add(listener); }

	public static void main(String[] args) throws Exception
	{
		players.clear();
		listeners.clear();
		for (String arg : args)
		{ players.add(new Player(arg)); }
		String yml = new String(Bukkit.class.getResourceAsStream("/plugin.yml").readAllBytes());
		String commands = yml.split("\ncommands:")[1].split("\n\\S")[0];
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.split("main:")[1].split("\n")[0].trim()).getConstructor().newInstance();
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();)
		{
			String[] line = in.nextLine().split(" ", 2), words = line[1].split(" ");
			Player p = players.stream().filter(o -> o.getName().equals(line[0])).findFirst().get();
			String label = words[0].startsWith("/") ? words[0].substring(1) : "";
			if (commands.contains("\n  " + label + ":\n"))
				plugin.onCommand(p, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
			else
			{
				AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, line[1]);
				// Invokes every @EventHandler method with the chat event, ignoring parameter type
				// and priority, which Bukkit uses to dispatch.
				for (Listener l : listeners)
					for (Method m : l.getClass().getMethods())
						if (m.isAnnotationPresent(EventHandler.class))
							m.invoke(l, e);
				if (!e.isCancelled())
					for (Player o : players)
						o.sendMessage("<" + p.getName() + "> " + e.getMessage());
			}
		}
	}
}
