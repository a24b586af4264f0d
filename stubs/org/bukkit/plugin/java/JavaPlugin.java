// Game server API stand-in.
package org.bukkit.plugin.java;

import java.util.HashMap;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin
{
	private final Config config = new Config();

	public void onEnable()
	{ }

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{ return false; }

	/**
	 * A new object per call, not Bukkit's one server.
	 */
	public Bukkit getServer()
	{ return new Bukkit(); }

	public Config getConfig()
	{ return config; }

	public static class Config extends HashMap<String, Object>
	{
		public void set(String path, Object value)
		{ put(path, value); }

		public String getString(String path)
		{ return (String) get(path); }
	}
}
