/*
 * Mutable pair of ints. The no-argument constructor leaves both values at 0, and the other
 * constructor sets both at once.
 */
package net.velvovex.bean;

public final class IntPair
{
	public IntPair()
	{

	}

	public IntPair(int first, int second)
	{
		this.first = first;
		this.second = second;
	}

	private int first;

	private int second;

	public final int getFirst()
	{
		return first;
	}

	public final void setFirst(int first)
	{
		this.first = first;
	}

	public final int getSecond()
	{
		return second;
	}

	public final void setSecond(int second)
	{
		this.second = second;
	}
}
