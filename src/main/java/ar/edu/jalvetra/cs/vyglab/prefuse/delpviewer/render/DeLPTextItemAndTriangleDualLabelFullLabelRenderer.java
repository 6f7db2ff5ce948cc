package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.TextItemAndTriangleRendererMUV;
import ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse.render.MultiLineTextItemRendererFixed;

import edu.berkeley.guir.prefuse.VisualItem;

/**
 * Clase utilizada para el renderer de nodos literal.
 * 
 * 
 */
public class DeLPTextItemAndTriangleDualLabelFullLabelRenderer extends TextItemAndTriangleRendererMUV {

	protected String kindOfLabelNameVizAttr = "kind_of_label";

	/**
	 * Sobrecarga del método original para hacer el labeling de acuerdo a los nodos literales.
	 * 
	 * @see ar.edu.jalvetra.cs.vyglab.prefuse.muv.render.TextItemAndTriangleRendererMUV#getText(edu.berkeley.guir.prefuse.VisualItem, int)
	 */
	protected String getText(VisualItem item, int entry) {
		// The label from the kind-of-label attribute does not depend on entry. When it is present,
		// every entry returns the same text instead of its own attribute.
		String text;
		// Obtengo el texto del atributo indicado por el atributo visual del tipo de label
		String labelType = item.getAttribute((String) item.getVizAttribute(this.kindOfLabelNameVizAttr));
		if(labelType == null) { // Si el KIND_OF_LABEL no existe, recupero el texto asociado al atributo dado en el entry.
			// entry must be a valid index into m_attrList, and that element must be a
			// MultiLineTextItemRendererFixed.TextEntry, or the cast fails.
			String s = ((MultiLineTextItemRendererFixed.TextEntry) m_attrList.get(entry)).name;
			text = item.getAttribute(s);
		} else { // En caso de que la etiqueta se encuentre, devuelvo su texto.
			text = labelType;
		}
		if(text == null) // Si no encontré nada, devuelvo string vacio, para no llegar a tirar un NullPointerException.
			text = "";

		return text;
	}

	public String getKindOfLabelNameVizAttr() {
		return this.kindOfLabelNameVizAttr;
	}

	public void setKindOfLabelNameVizAttr(String kindOfLabelNameVizAttr) {
		this.kindOfLabelNameVizAttr = kindOfLabelNameVizAttr;
	}
}
