// Game server API stand-in.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final List<String> permissions;

	public Player(String spec)
	{ String[] s = spec.split("[=,]"); name = s[0]; permissions = List.of(s).subList(1, s.length); }

	public String getName()
	{ return name; }

	public boolean hasPermission(String permission)
	{ return permissions.contains(permission); }

	/**
	 * Prints "name: message" to stdout instead of the player's client.
	 */
	public void sendMessage(String message)
	{ System.out.println(name + ": " + message); }
}
