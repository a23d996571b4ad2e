package ge.net;

import static org.junit.jupiter.api.Assertions.*;

import ge.GE;
import ge.net.app.Codes;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** GE.Protocol: AS3 constants in source order, each with the comment written above it in the Java file. */
class ProtocolTest {

	@Test
	void constantsKeepSourceOrderValuesAndTheirOwnComments(@TempDir Path dir) throws Exception {
		File java = dir.resolve("Codes.java").toFile();
		Files.write(java.toPath(), ("package ge.net.app;\npublic interface Codes {\n"
				+ "\t/**\n\t * 登陆\n\t */\n\tpublic final static int LOGIN = 11;\n\n"
				+ "\tpublic final static int GM = 10;\n"
				+ "\t// two-byte code\n\tpublic final static int BIG = 203;\n}\n").getBytes(StandardCharsets.UTF_8));
		// The out directory does not exist beforehand; the file must still be at this path for the
		// read below to succeed.
		File as = dir.resolve("out/Codes.as").toFile();
		GE.Protocol(Codes.class, java.getPath(), as.getPath());
		String s = new String(Files.readAllBytes(as.toPath()), StandardCharsets.UTF_8);
		assertTrue(s.startsWith("package ge.net.app"));
		int login = s.indexOf("/** 登陆 */\n\t\tpublic static const LOGIN:int = 11;");
		int gm = s.indexOf("\t\tpublic static const GM:int = 10;");
		int big = s.indexOf("/** two-byte code */\n\t\tpublic static const BIG:int = 203;");
		assertTrue(login > 0 && gm > login && big > gm, s);
		assertFalse(s.substring(login + 10, big).contains("/**"), "GM has no comment: " + s);
	}
}
