// Game server API stand-in.
package org.bukkit.command;

public interface CommandSender
{ }
