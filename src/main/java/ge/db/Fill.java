/*
 * Reads an XML file of initial rows, preferring the platform-specific copy, and applies it to a
 * TData. Each element names a table; its attributes set columns after ${name} substitution, and
 * nested <if> elements filter rows by parameter values. Each row becomes a full value array, with
 * defaults for absent columns, plus a flag array that tells Table.fill which columns were given. A
 * missing or unparseable file leaves root null, so apply() does nothing.
 */
package ge.db;

import ge.annotation.Type;
import ge.log.Log;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 *	初始数据文件 dir/<platformId>/file（没有则 dir/file）：
 *	<fill> 下每个元素是一行（元素名 = Bean 名，属性 = 列），${p} 取自参数；
 *	<if k="v"> 只在参数 k 的值为 v 时生效。SyncKey 已存在的行只修改给出的列，否则插入。
 */
public class Fill {
	private static final Pattern PARAM = Pattern.compile("\\$\\{(\\w+)\\}");

	private final Element root;

	public Fill(String dir, String platformId, String file) {
		File f = new File(dir + File.separator + platformId, file);
		// A null platformId would make the first path "dir/null/file", so that path is skipped
		// explicitly.
		if (platformId == null || !f.isFile()) {
			f = new File(dir, file);
		}
		Element e = null;
		if (f.isFile()) {
			try {
				e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
			} catch (Exception ex) {
				Log.Error("Fill " + f + ": " + ex);
			}
		}
		root = e;
	}

	/** 字符串转成列类型（准确的包装类型）；空或不能解析 = 0 */
	public static Object valueOf(String value, Type type) {
		if (type == Type.String) {
			return value == null ? "" : value;
		}
		// Text is parsed as a long and then narrowed. For example, "3.9" fails Long.parseLong,
		// parses as a double and truncates to 3, and "300" for a Byte column becomes (byte) 300 =
		// 44.
		long l = 0;
		if (value != null && !(value = value.trim()).isEmpty()) {
			try {
				l = Long.parseLong(value);
			} catch (NumberFormatException e) {
				try {
					l = (long) Double.parseDouble(value);
				} catch (NumberFormatException e2) {
					// 0
				}
			}
		}
		switch (type) {
		case Byte: return (byte) l;
		case Short: return (short) l;
		// Int and every other non-String type besides Byte and Short yield an Integer.
		default: return (int) l;
		}
	}

	/** 任意值转成列类型 */
	static Object convert(Object v, Type type) {
		if (v instanceof Number) {
			Number n = (Number) v;
			switch (type) {
			case Byte: return n.byteValue();
			case Short: return n.shortValue();
			case Int: return n.intValue();
			// A number given for a String column, or for any type not listed, becomes its decimal
			// text.
			default: return String.valueOf(v);
			}
		}
		return valueOf(v == null ? null : v.toString(), type);
	}

	void apply(TData data, Map<String, Object> params) {
		if (root != null) {
			children(root, data, params);
		}
	}

	private void children(Element e, TData data, Map<String, Object> params) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element c = (Element) n;
				if (c.getTagName().equals("if")) {
					if (test(c, params)) {
						children(c, data, params);
					}
				} else {
					row(c, data, params);
				}
			}
		}
	}

	private static boolean test(Element e, Map<String, Object> params) {
		NamedNodeMap as = e.getAttributes();
		for (int i = 0; i < as.getLength(); i++) {
			Node a = as.item(i);
			// A missing parameter compares as the text "null". Every attribute must match, so an
			// <if> with no attributes always passes.
			if (!String.valueOf(params.get(a.getNodeName())).equals(a.getNodeValue())) {
				return false;
			}
		}
		return true;
	}

	private static void row(Element e, TData data, Map<String, Object> params) {
		Table<?> t = data.table(e.getTagName());
		if (t == null) {
			Log.Warn("Fill: no table " + e.getTagName());
			return;
		}
		Bean.Meta m = t.meta;
		Object[] v = new Object[m.fields.length];
		for (int i = 0; i < v.length; i++) {
			// Starts each column at its default, "" for strings and 0 for numbers, so absent
			// columns are never null.
			v[i] = valueOf(null, m.types[i]);
		}
		boolean[] given = new boolean[v.length];
		NamedNodeMap as = e.getAttributes();
		for (int i = 0; i < as.getLength(); i++) {
			Node a = as.item(i);
			Integer k = m.index.get(a.getNodeName());
			if (k == null) {
				Log.Warn("Fill: no column " + e.getTagName() + "." + a.getNodeName());
				// An unknown attribute is skipped, and the row is still filled from the other
				// columns.
				continue;
			}
			v[k] = valueOf(substitute(a.getNodeValue(), params), m.types[k]);
			given[k] = true;
		}
		t.fill(v, given);
	}

	private static String substitute(String s, Map<String, Object> params) {
		// Skips the regex when the text has no placeholder.
		if (s.indexOf("${") < 0) {
			return s;
		}
		Matcher mt = PARAM.matcher(s);
		StringBuffer sb = new StringBuffer();
		while (mt.find()) {
			Object p = params.get(mt.group(1));
			// quoteReplacement keeps any $ or \ in a parameter value literal. An unknown parameter
			// becomes empty, so "a${x}b" with no x gives "ab".
			mt.appendReplacement(sb, Matcher.quoteReplacement(p == null ? "" : String.valueOf(p)));
		}
		mt.appendTail(sb);
		return sb.toString();
	}
}
