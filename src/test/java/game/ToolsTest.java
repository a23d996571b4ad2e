/*
 * Runs the three code-generation tools, CreateProtocol, InitBean and SystemTable, each as a
 * separate java process with the test's class path inside a JUnit temporary folder. It then
 * compares their output with the loaded classes or with what the server sends. run fails the test
 * on a non-zero exit code. scratch writes the project's config with the test's DBUrl appended, so
 * the tools use the test database.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.data.bean.S_skill_lv_active;
import game.utils.Protocol;

import ge.Config;
import ge.annotation.Delete;
import ge.annotation.Insert;
import ge.annotation.Pos;
import ge.annotation.PrimaryKey;
import ge.annotation.Size;
import ge.annotation.Types;
import ge.annotation.Update;
import ge.net.Buffer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.GameClient;

/** The three tools, each run in its own JVM from a scratch folder as the README says. */
class ToolsTest extends GameTest {

	@Test
	void createProtocol(@TempDir Path dir) throws Exception {
		// Where backslash is not a path separator, the whole Windows-style string is a single file
		// name inside the temp folder.
		Files.copy(Paths.get("src/main/java/game/utils/Protocol.java"), dir.resolve("G:\\game\\airgame\\server\\src\\game\\utils\\Protocol.java"));
		run(dir, "game.CreateProtocol");
		String as = read(dir.resolve("G:\\game\\airgame\\client\\src\\game\\utils\\Protocol.as"));
		// Splitting on the declaration gives one more piece than there are matches, so the count
		// must equal Protocol's public fields.
		assertEquals(Protocol.class.getFields().length, as.split("public static const ").length - 1);
		assertTrue(as.contains("/** 登陆 */\n\t\tpublic static const LOGIN:int = 11;"));
		assertTrue(as.contains("public static const GIFT_GROW_FUND:int = 203;"));
	}

	/**
	 * each table's Java bean has the tree bean's columns, types, sizes and SQL (the tree adds @SyncKey/@Map/@Exclude edits,
	 * and S_skill_lv_active's @Update matches its row by skillId too)
	 */
	@Test
	void initBean(@TempDir Path dir) throws Exception {
		run(scratch(dir), "game.InitBean");
		File[] beans = dir.resolve("G:\\game\\airgame\\server\\src\\game\\data\\bean\\").toFile().listFiles();
		// More than 150 bean files are expected from InitBean.
		assertTrue(beans.length > 150);
		for (File f : beans) {
			String java = read(f.toPath());
			// Each generated file must match a compiled bean class of the same name.
			Class<?> c = Class.forName("game.data.bean." + f.getName().replace(".java", ""));
			// Insert, Update and Delete lines are checked as prefixes because their closing quote
			// is left off; for S_skill_lv_active only the start of the Update statement is
			// checked.
			List<String> lines = new ArrayList<String>(Arrays.asList(
					"@Types({" + Arrays.stream(c.getAnnotation(Types.class).value()).map(t -> "Type." + t).collect(Collectors.joining(", ")) + "})",
					"@Pos({" + ints(c.getAnnotation(Pos.class).value()) + "})", "@Size({" + ints(c.getAnnotation(Size.class).value()) + "})",
					"@PrimaryKey(" + ints(c.getAnnotation(PrimaryKey.class).value()) + ")", "@Insert(\"" + c.getAnnotation(Insert.class).value(),
					"@Update(\"" + (c == S_skill_lv_active.class ? "update S_skill_lv_active " : c.getAnnotation(Update.class).value()), "@Delete(\"" + c.getAnnotation(Delete.class).value()));
			// Only public instance fields of the bean must appear as field declarations.
			for (Field x : c.getDeclaredFields()) {
				if (Modifier.isPublic(x.getModifiers()) && !Modifier.isStatic(x.getModifiers())) {
					lines.add("\tpublic " + x.getType().getSimpleName() + " " + x.getName() + ";");
				}
			}
			for (String line : lines) {
				assertTrue(java.contains(line), f.getName() + ": " + line);
			}
		}
		assertTrue(read(dir.resolve("G:\\game\\airgame\\client\\src\\game\\data\\bean\\/U_prop.as")).contains("public var propId:int;"));
	}

	/** the file holds what 17 sends to a client without it, and a client holding it gets 17 [0] */
	@Test
	void systemTable(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("init/1"));
		// system.xml is copied under init/1 of the working folder, and the tool writes
		// res/system.dat.
		Files.copy(Paths.get("init/1/system.xml"), dir.resolve("init/1/system.xml"));
		run(scratch(dir), "game.SystemTable", "res");
		byte[] file = Files.readAllBytes(dir.resolve("res/system.dat"));
		GameClient c = connect();
		// Without a held key, 17 answers 1, and the rest of the answer must equal the file byte
		// for byte.
		Buffer b = reply(c, 17, "");
		assertEquals(1, b.getByte());
		byte[] sent = new byte[b.remaining()];
		b.getData().get(sent);
		assertArrayEquals(sent, file);
		// The file's first 32 bytes, read as ASCII, are sent as the held key, and the answer is 0.
		assertEquals(0, reply(c, 17, new String(file, 0, 32, StandardCharsets.US_ASCII)).getByte());
		c.close();
	}

	private static String ints(int[] v) {
		return Arrays.stream(v).mapToObj(String::valueOf).collect(Collectors.joining(", "));
	}

	private static String read(Path f) throws Exception {
		return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
	}

	/** dir with the project's config.properties, on this test's database */
	private static Path scratch(Path dir) throws Exception {
		// DBUrl is appended after the copied config text.
		Files.write(dir.resolve(Config.FILE), (read(Paths.get(Config.FILE)) + "\nDBUrl=" + Config.get("DBUrl") + "\n").getBytes(StandardCharsets.UTF_8));
		return dir;
	}

	private static void run(Path dir, String main, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), main));
		cmd.addAll(Arrays.asList(args));
		// inheritIO shows the tool's output in the test log, and the main class name is the
		// failure message.
		assertEquals(0, new ProcessBuilder(cmd).directory(dir.toFile()).inheritIO().start().waitFor(), main);
	}
}
