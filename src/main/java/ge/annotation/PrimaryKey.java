/*
 * Runtime class annotation listing key column indexes; Bean's metadata uses only the first entry
 * as the primary key.
 */
package ge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 数据库主键的列 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PrimaryKey {
	int[] value();
}
