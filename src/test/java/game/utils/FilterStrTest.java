/*
 * Checks FilterStr's word matching against an inline list holding a '#' comment line, a blank line
 * and a word padded with spaces, then against the repo's word list through getInstance. A word is
 * expected to match anywhere in the text, ignoring case and whitespace, so " ab c " is found in
 * "xABCx". Partial words, empty or null text and comment lines never match, and an empty list lets
 * everything through.
 */
package game.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class FilterStrTest {

	private final FilterStr f = new FilterStr(Arrays.asList("# comment", "", "管理员", "Admin", " ab c "));

	@Test
	public void findsWordAnywhere() {
		assertTrue(f.isHaveFilterStr("管理员"));
		assertTrue(f.isHaveFilterStr("我是管理员啊"));
		assertTrue(f.isHaveFilterStr("xxadminxx"));
	}

	@Test
	public void ignoresCaseAndWhitespace() {
		assertTrue(f.isHaveFilterStr("ADMIN"));
		assertTrue(f.isHaveFilterStr("a d m i n"));
		assertTrue(f.isHaveFilterStr("xABCx"));
	}

	@Test
	public void cleanTextPasses() {
		assertFalse(f.isHaveFilterStr("勇者无敌"));
		assertFalse(f.isHaveFilterStr("管理"));
		assertFalse(f.isHaveFilterStr("adm"));
		assertFalse(f.isHaveFilterStr(""));
		assertFalse(f.isHaveFilterStr(null));
	}

	@Test
	public void commentsAreNotWords() {
		assertFalse(f.isHaveFilterStr("#comment"));
	}

	@Test
	public void emptyListAllowsAll() {
		assertFalse(new FilterStr(Arrays.<String>asList()).isHaveFilterStr("管理员"));
	}

	@Test
	public void repoWordListLoads() {
		// init/filter.txt of the repo (tests run in the repo root)
		assertTrue(FilterStr.getInstance().isHaveFilterStr("超级管理员"));
		assertFalse(FilterStr.getInstance().isHaveFilterStr("小明"));
	}
}
