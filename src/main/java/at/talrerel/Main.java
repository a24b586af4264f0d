/*
 * Runs a chat quiz on a Bukkit server. The /ask command saves the question and the asker's name
 * and sets confirmAnswer. The asker's next chat message, handled in onChat, becomes the answer,
 * and the question is broadcast. While gameRunning holds, chat from players with Ask.listen is
 * hidden unless it matches the answer, which names the solver and ends the game. Other players are
 * told a game is running, and "cancel" clears both flags.
 */
package at.talrerel;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	private String question;
	private String answer;
	private boolean gameRunning = false;
	/**
	 * True only between an /ask and the asker's next chat message, which onChat takes as the
	 * answer.
	 */
	private boolean confirmAnswer;

	@Override
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * Twenty blank lines push earlier messages out of view.
	 */
	public void clearChat(Player p)
	{ for (int i = 0; i < 20; i++)
		  p.sendMessage(" "); }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("ask") && sender instanceof Player)
		{
			Player p = (Player) sender;
			if (p.hasPermission("Ask.question"))
			{
				if (gameRunning)
					p.sendMessage(ChatColor.RED + "There is already a game running!");
				else
				{
					try
					{
						question = "";
						for (int i = 0; i < args.length; i++)
						{ question += args[i] + ' '; }
						// Args are joined with single spaces and the trailing space is trimmed, so
						// ["Capital","of","France?"] gives "Capital of France?".
						question = question.trim();
						
						confirmAnswer = true;
						clearChat(p);
						p.sendMessage(ChatColor.GREEN + "Enter the answer!");
						getConfig().set("Ask.sender", p.getName());
						return true;
					}
					catch (Exception e)
					{ }					
				}				
			}
			else
				System.out.println("[Ask!] This command may only be performed by a player");
			return true;
		}
		return false;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public synchronized void onChat(AsyncPlayerChatEvent e)
	{
		if (e.getPlayer().hasPermission("Ask.listen"))
		{
			if (e.getMessage().equalsIgnoreCase("cancel"))
			{
				gameRunning = false;
				confirmAnswer = false;
				
				for (Player online : Bukkit.getOnlinePlayers())
				{ 
					clearChat(online);
					online.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "The game has been cancelled");
				 }
				e.setCancelled(true);
			}
			
			// The asker's next chat message is taken as the answer, then the question is broadcast
			if (confirmAnswer)
			{
				if (e.getPlayer().getName().equalsIgnoreCase(getConfig().getString("Ask.sender")))
				{
					answer = e.getMessage();
					// Blanking the message means the gameRunning check below sees "" rather than
					// the answer, so the asker's own message is hidden instead of counting as a
					// solve.
					e.setMessage("");
					confirmAnswer = false;
		
					for (Player online : Bukkit.getOnlinePlayers())
					{
						if (online.hasPermission("Ask.listen"))
						{
							clearChat(online);
							online.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + question);
							gameRunning = true;						
						}
					}
				}
			}
			
			if (gameRunning)
			{
				// The comparison ignores case, so answer "Paris" is solved by "paris"; wrong
				// guesses are cancelled and never shown.
				if (e.getMessage().equalsIgnoreCase(answer))
				{
					for (Player online : Bukkit.getOnlinePlayers())
					{
						if (online.hasPermission("Ask.listen"))
						{
							online.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + e.getPlayer().getName() + " has solved the question!" + "\n" + "Answer: " + ChatColor.RED + ChatColor.BOLD + answer);
							gameRunning = false;
							e.setCancelled(true);
						}
					}
				}
				else e.setCancelled(true);
			}			
		}
		else if (gameRunning)
		{
			e.getPlayer().sendMessage(ChatColor.RED + "There is a game of 'Ask' running at the moment");
			e.setCancelled(true);
		}
	}
}
