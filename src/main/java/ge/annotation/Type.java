/*
 * Column value types, which Types annotations list one per column.
 */
package ge.annotation;

/** 字段类型 */
public enum Type {
	Byte, Short, Int, Float, Double, String
}
