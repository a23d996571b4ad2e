/*
 * Runtime class annotation holding a bean's SQL delete statement; Bean binds the row key as its
 * single parameter.
 */
package ge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 删除语句 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Delete {
	String value();
}
