/*
 * Runtime class annotation holding a bean's SQL update statement; Bean binds non-key columns in
 * order and then the primary key last.
 */
package ge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 更新语句 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Update {
	String value();
}
