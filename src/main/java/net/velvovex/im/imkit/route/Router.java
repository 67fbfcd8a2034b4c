package net.velvovex.im.imkit.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.velvovex.im.imkit.base.ViewHolder;

/**
 * Names the view holder that shows a chat model; read by RouteRegister.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
	Class<? extends ViewHolder> value();
}
