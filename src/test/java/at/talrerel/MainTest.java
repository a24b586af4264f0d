/*
 * Tests the plugin end to end on the stub server: run feeds scripted "player text" lines through
 * standard input, starts three players and returns the captured "player: message" console lines
 * for assertions.
 */
package at.talrerel;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest
{
	private String run(String lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out));
		// alice holds both permissions, bob only Ask.listen and carol none.
		Bukkit.main(new String[] { "alice=Ask.question,Ask.listen", "bob=Ask.listen", "carol" });
		System.setOut(old);
		return out.toString();
	}

	@Test
	public void round() throws Exception
	{
		String o = run("alice /ask 2+2?\nalice Four\nbob 5\nalice /ask X\nbob FOUR\nalice /ask Y\n");
		assertTrue(o.startsWith("alice:  \n".repeat(20) + "alice: §aEnter the answer!"));
		assertTrue(o.contains("bob:  \n".repeat(20) + "bob: §a§l2+2?"));
		assertFalse(o.contains("carol: §a") || o.contains("> "));
		assertTrue(o.contains("alice: §cThere is already a game running!"));
		assertTrue(o.contains("bob: §a§lbob has solved the question!\nAnswer: §c§lFour\nalice:  "));
	}

	@Test
	public void refusals() throws Exception
	{
		String o = run("carol /ask Q\nalice /ask Q\nbob yo\nalice A\ncarol hm\nbob cancel\ncarol A\n");
		// Equal indexes mean carol's first output line is bob's chat "yo", so nothing reached her
		// earlier.
		assertEquals(o.indexOf("carol:"), o.indexOf("carol: <bob> yo"));
		assertTrue(o.contains("the moment\nalice:  "));
		assertTrue(o.contains("carol: §c§lThe game has been cancelled\nalice: <carol> A"));
	}
}
