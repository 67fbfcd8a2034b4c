package net.velvovex.web.scheme;

/**
 * 各类scheme跳转处理的标记接口
 */
public interface BaseScheme {

}
