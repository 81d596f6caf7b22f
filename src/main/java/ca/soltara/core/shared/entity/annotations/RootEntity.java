/*
 * Marks an entity type as a root. It is kept in class files but not readable through runtime
 * reflection.
 */
package ca.soltara.core.shared.entity.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RootEntity {

}
