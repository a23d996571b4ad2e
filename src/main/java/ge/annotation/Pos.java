/*
 * Runtime class annotation listing each column's byte offset within a record, in column order.
 */
package ge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 每列在记录中的位置（字节） */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Pos {
	int[] value();
}
