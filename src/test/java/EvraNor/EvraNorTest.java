/*
 * Drives the plug-in through Server.run with scripted player lines and checks what it prints. Each
 * test calls plays, which sends System.out to a buffer and replays the lines against a newly
 * enabled plug-in whose data folder lies in the per-test temporary folder. It then asserts that
 * each expected fragment occurs in the captured text. A config.yml left by one call is read again
 * by the next, and the config test relies on this.
 */
package EvraNor;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.Scanner;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class EvraNorTest {
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so no test sees
	 * another's config.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	// Types the lines into the stand-in server, which must print each of the texts.
	private void plays(String lines, String... texts) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		Server.run(plugins.getRoot(), new Scanner(lines));
		System.setOut(out);
		// On failure the assertion message is the whole captured output.
		for(String text : texts) assertTrue(printed + "", printed.toString().contains(text));
	}

	@Test
	public void enableWritesConfigUnlessVersionTwo() throws Exception {
		Path config = plugins.getRoot().toPath().resolve("EvraNor/config.yml");
		String bundled = "configversion: 2\nitemid: 368\nimbuedid: 381\nmaxlevel: 30\n";
		// An empty script only enables the plug-in, which must write the bundled config when none
		// exists.
		plays("");
		assertEquals(bundled, Files.readString(config));
		Files.writeString(config, "configversion: 2\nmaxlevel: 2\n");
		// With version 2 the edited file is kept, so maxlevel 2 caps the 31xp: bars of 7 and 10
		// points make 17xp for levels 0->2.
		plays("give 31\nhold 368\nleft", "17xp (level 0->2)!");
		Files.writeString(config, "configversion: 1\n");
		// A file with configversion 1 is replaced by the bundled one.
		plays("");
		assertEquals(bundled, Files.readString(config));
	}

	@Test
	public void charge() throws Exception {
		// 31xp is exactly bars 7+10+14, so level 3; after imbuing, the hand holds item 381 with
		// marker 3.
		plays("give 31\nhold 368\nleft", "Imbued this pearl with 31xp (level 0->3)!\neffect ENDER_SIGNAL\neffect EXTINGUISH",
				"total 0, hand 381 x1 marker 3");
		plays("hold 368\nleft\nhold 368 2\ngive 31\nleft", "x1 marker 0\nitem use", "unstack them!\nitem use DEFAULT, block use DEFAULT\nlevel 3");
	}

	@Test
	public void restoreGivesBackEveryPoint() throws Exception {
		// 214 splits into 187 for levels 0->9 plus 27 in the bar; only the 187 go into the pearl,
		// and all of it comes back, ending on 27/38.
		plays("give 214\nhold 368\nleft\nleft", "total 27, hand 381", "Restoring 187xp (level 0->9)!", "DEFAULT\nlevel 9, bar 27/38, total 214, hand 368");
	}

	@Test
	public void permissionsDenied() throws Exception {
		plays("give 31\nhold 368\ndeny evranor.imbue\nleft", "imbue XP into a pearl!\nitem use DEFAULT, block use DEFAULT\nlevel 3");
		plays("give 31\nhold 368\nleft\ndeny evranor.restore\nleft", "from an imbued pearl!\nitem use DEFAULT, block use DEFAULT\nlevel 0");
	}

	@Test
	public void inspect() throws Exception {
		plays("give 31\nhold 368\nleft\nright\nright ENDER_PORTAL_FRAME", "imbued with 31xp (level 0->3)!\nitem use DENY, block use DEFAULT",
				"Eye of Ender 9_9\nitem use DENY, block use DENY");
	}

	@Test
	public void throwGuard() throws Exception {
		plays("hold 368\nright STONE", "player> Throwing a pearl at your feet would hurt!\nitem use DENY");
	}

	@Test
	public void imbueCommand() throws Exception {
		// After /imbue 2 takes 17xp of the 31, 14 remain: the 7-point bar fills level 1, leaving
		// 7/10.
		plays("console /imbue 1\n/imbue 1\ngive 31\nhold 368 2\n/imbue 1\nhold 368\n/imbue\n/imbue x\n/imbue 0\n/imbue 2\n/imbue 2", "console> Console can't",
				"t holding a pearl.", "unstack them!\nlevel 3, bar 0/17, total 31, hand 368 x2", "<levels>\nlevel 3, bar 0/17, total 31, hand 368 x1 marker 0\nplayer> /imbue <levels>",
				"hardly worth storing.", "Imbued this pearl with 17xp", "This pearl is imbued with 17xp (level 0->2)!\nlevel 1, bar 7/10");
	}
}
