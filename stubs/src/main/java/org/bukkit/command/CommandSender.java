// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public class CommandSender {
	private final String name;

	public CommandSender(String name){ this.name = name; }

	/**
	 * Prints the sender's name and the message to standard output instead of messaging a client as
	 * Bukkit does.
	 */
	public void sendMessage(String message){ System.out.println(name + "> " + message); }
}
