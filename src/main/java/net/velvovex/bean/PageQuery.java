/*
 * Mutable paging state whose defaults are page 1, pageSize 10, cursor 0 and total 0.
 */
package net.velvovex.bean;

public final class PageQuery
{
	public PageQuery()
	{

	}

	/** 游标 */
	public long cursor = 0;

	/** 页码 */
	public int page = 1;

	/** 每页数量 */
	public int pageSize = 10;

	/** 总数 */
	public int total = 0;
}
