package net.velvovex.im.imkit.base;

import net.velvovex.util.Logger;

public class DefaultViewHolderCreator implements ViewHolderCreator<ViewHolder, Object> {

    @SuppressWarnings("unchecked")
    @Override
    public ViewHolder onCreate(Class<ViewHolder>[] viewHolders, Object viewType) {
        try {
            // The class needs an accessible no-argument constructor; otherwise the exception is
            // logged and null is returned.
            return viewHolders[0].newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            Logger.log(DefaultViewHolderCreator.class.getSimpleName(),"creater viewholder error");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger.log(DefaultViewHolderCreator.class.getSimpleName(),"creater viewholder error");
        }
        return null;
    }
}
