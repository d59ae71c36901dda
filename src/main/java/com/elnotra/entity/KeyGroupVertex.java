/*
 * Plain holder of a key group's place on the grid, the row and column of its top-left cell, and
 * its size; the no-argument constructor leaves all three at zero for the setters to fill.
 */
package com.elnotra.entity;

/**
 * The top-left cell of a key group on the remote's grid (row, column) and the group's size.
 */
public class KeyGroupVertex {

	private int row;
	private int column;
	private int size;

	public KeyGroupVertex() {
	}

	public KeyGroupVertex(int row, int column, int size) {
		this.row = row;
		this.column = column;
		this.size = size;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
