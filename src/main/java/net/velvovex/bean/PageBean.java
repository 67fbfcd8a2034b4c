/*
 * Mutable paging state shared between a list component and its request: pageIndex starts at 1,
 * pageSize at 10 and pageTotal at 0, and callers read and write the public fields directly.
 */
package net.velvovex.bean;

import java.io.Serializable;

public class PageBean implements Serializable{
	public final static String KEY_ID_INDEX = "id_index";
	public final static String KEY_PAGE_INDEX = "page_index";
	public final static String KEY_PAGE_SIZE = "page_size";
	public final static String KEY_PAGE_TOTAL = "page_total";
	
	public final static int DEFALUT_PAGE_INDEX = 1;
	public final static int VALUE_PAGE_SIZE = 10;
	private static final long serialVersionUID = 1L;

	public long idIndex = 0;
	public int pageIndex = DEFALUT_PAGE_INDEX;
	public int pageSize = VALUE_PAGE_SIZE;
	public int pageTotal = 0;
	@Override
	public String toString() {
		return "PageBean [idIndex=" + idIndex + ", pageIndex=" + pageIndex
				+ ", pageSize=" + pageSize + ", pageTotal=" + pageTotal + "]";
	}
	
	
}
