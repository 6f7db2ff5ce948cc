package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import javax.swing.JTable;

/**
 * Table whose cells wrap their text over several lines, growing the rows to fit it.
 */
public class MultiLineTable extends JTable {

	private static final long serialVersionUID = 1L;

	public MultiLineTable(MultiLineTableModel model) {
		super(model);
		setDefaultRenderer(Object.class, new MultiLineCellRenderer());
	}
}
