package net.velvovex.wheel;

/**
 * 滚轮当前项改变时回调
 */
public interface WheelChangeListener {
	void onChanged(WheelView wheel);
}
