/*
 * Runtime class annotation with one flag per column, in column order, which Bean's metadata reads
 * at load time.
 */
package ge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 每列是否发送到客户端 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Map {
	boolean[] value();
}
