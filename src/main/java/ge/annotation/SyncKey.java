/*
 * Runtime class annotation listing the column indexes that form the key used to match rows between
 * memory and client.
 */
package ge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 内存与客户端同步用的键的列 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SyncKey {
	int[] value();
}
