package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell as word wrapped text, raising the row height when the text
 * needs more room. The status column (column 0) is red for "Defeated" and
 * green for "Undefeated".
 */
public class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	protected Border noFocusBorder = new EmptyBorder(1, 2, 1, 2);

	public MultiLineCellRenderer() {
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		String text = value == null ? "" : value.toString();
		setText(text);
		setFont(table.getFont());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		if (table.convertColumnIndexToModel(column) == 0 && text.equalsIgnoreCase("Defeated")) {
			setBackground(Color.RED);
		} else if (table.convertColumnIndexToModel(column) == 0 && text.equalsIgnoreCase("Undefeated")) {
			setBackground(Color.GREEN);
		} else {
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		}
		Border focusBorder = UIManager.getBorder("Table.focusCellHighlightBorder");
		setBorder(hasFocus && focusBorder != null ? focusBorder : noFocusBorder);

		// wrap the text at the column width and grow (never shrink) the row to fit it
		setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
		int height = getPreferredSize().height;
		if (table.getRowHeight(row) < height) {
			table.setRowHeight(row, height);
		}
		return this;
	}
}
