/*
 * Factory contract that builds a list item holder from candidate holder classes and the item's
 * data.
 */
package net.velvovex.im.imkit.base;

/**
 * 创建ViewHolder的外观接口
 */
public interface ViewHolderCreator<T extends ViewHolder, S> {

    public ViewHolder onCreate(Class<T>[] viewHolderClazz, S itemData);

}
