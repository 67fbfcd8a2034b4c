package net.velvovex.im.imkit.route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.model.AudioReceiveMessage;
import net.velvovex.im.imkit.model.AudioSendMessage;
import net.velvovex.im.imkit.model.ImageReceiveMessage;
import net.velvovex.im.imkit.model.ImageSendMessage;
import net.velvovex.im.imkit.model.SysmsgMessage;
import net.velvovex.im.imkit.model.TextReceiveMessage;
import net.velvovex.im.imkit.model.TextSendMessage;

/**
 * Chat model -> view holder routes, taken from each model's @Router. Each distinct holder is one
 * list view type.
 */
public final class RouteRegister {

	private static final Map<Class<?>, Class<? extends ViewHolder>> routes = new HashMap<Class<?>, Class<? extends ViewHolder>>();

	private static final List<Class<? extends ViewHolder>> viewTypes = new ArrayList<Class<? extends ViewHolder>>();

	private RouteRegister() {
	}

	/**
	 * Registers the chat models; AppInit calls it once at start.
	 */
	public static void bootwrapped() {
		register(TextSendMessage.class);
		register(TextReceiveMessage.class);
		register(ImageSendMessage.class);
		register(ImageReceiveMessage.class);
		register(AudioSendMessage.class);
		register(AudioReceiveMessage.class);
		register(SysmsgMessage.class);
	}

	private static void register(Class<?> model) {
		Class<? extends ViewHolder> holder = model.getAnnotation(Router.class).value();
		routes.put(model, holder);
		if (!viewTypes.contains(holder)) {
			viewTypes.add(holder);
		}
	}

	public static Class<? extends ViewHolder> getViewHolder(Class<?> model) {
		return routes.get(model);
	}

	/**
	 * -1 for a model that has no route.
	 */
	public static int getViewType(Class<?> model) {
		return viewTypes.indexOf(routes.get(model));
	}

	public static int getViewTypeCount() {
		return viewTypes.size();
	}
}
