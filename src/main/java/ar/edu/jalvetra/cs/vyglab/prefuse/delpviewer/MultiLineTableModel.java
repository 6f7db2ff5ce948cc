package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import javax.swing.table.AbstractTableModel;

/**
 * Read only table model over an array of rows, with its column names.
 */
public class MultiLineTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	protected Object[][] data = new Object[0][];
	protected String[] columnNames = new String[0];

	/** Sets the rows of the table; data[row][column]. */
	public void setData(Object[][] data) {
		this.data = data == null ? new Object[0][] : data;
		fireTableDataChanged();
	}

	/** Sets the column names, which also gives the number of columns. */
	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames == null ? new String[0] : columnNames;
		fireTableStructureChanged();
	}

	public int getRowCount() {
		return data.length;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		return column < data[row].length ? data[row][column] : null;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
