/*
 * Describes one table column for BaseTable: a name, a SQL type string, and primary-key,
 * auto-increment and unique flags that createTable turns into DDL. The flags start false and can
 * only be switched on.
 */
package net.velvovex.database;

public final class Column {

	private String name;
	/**
	 * BaseTable compares this exactly against "INTEGER" and "SMALLINT" to choose int or string
	 * handling, so case matters.
	 */
	private String type;
	private boolean primaryKey = false;
	@SuppressWarnings("unused")
	private boolean reserved = false;
	private boolean autoIncrement = false;
	private boolean unique = false;

	public Column(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public final String getName() {
		return name;
	}

	public final String getType() {
		return type;
	}

	public final boolean isPrimaryKey() {
		return primaryKey;
	}

	public final void setPrimaryKey() {
		primaryKey = true;
	}
	
	public final boolean isAutoIncrement() {
		return autoIncrement;
	}

	public final void setAutoIncrement() {
		autoIncrement = true;
	}

	public final boolean isUnique() {
		return unique;
	}

	public final void setUnique() {
		unique = true;
	}

}
